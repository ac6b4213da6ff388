/*
 * Lists, adds and reads stock checks. The list takes an optional day and a page number, the add
 * posts the counted lines as a JSON array, and the detail takes one check key. The list parses its
 * own reply into ResultPage<CheckBean> and passes it to mBaseNet.onRequestSuccess; the other two
 * give the inherited parse a label, the caller's requestCode and the type to read the reply as.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CheckBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for stock checks (盘点单).
 */
public class CommodityCheckPresenter extends BasePresenter {

    public CommodityCheckPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 盘点单列表: the checks of the day time ("yyyy-MM-dd"; blank: every day), 10 a page.
     */
    public void checkQuery(final Activity activity, String time, int page, final ZProgressHUD dialog,
                           final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // One day is sent as its first and last second.
        if (!StringUtil.isEmpty(time)) {
            map.put("startDate", time + " 00:00:00");
            map.put("endDate", time + " 23:59:59");
        }
        // Page size is fixed at 10 and the page number goes as text, so page 2 is sent as "2"; the
        // screen must count its pages the same way.
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.CHECKQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------盘点单列表-----", data);
                // A reply Gson cannot read as ResultPage<CheckBean> is only printed, and the
                // screen gets no callback.
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<CheckBean>>fromJson(data,
                                    new TypeToken<ResultPage<CheckBean>>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 新增盘点: a line ({pkey, stock}) a good, its counted stock.
     */
    public void checkAdd(final Activity activity, List<Map<String, String>> lines, final ZProgressHUD dialog,
                         final int requestCode) {
        // The lines go as the JSON body instead of form fields, and the reply is read as a bare
        // Result1 with no data type.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.CHECKADD, lines, dialog, requestCode, true,
                parse("新增盘点", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 盘点详情: the check pkey with its lines.
     */
    public void checkGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Only the check's key is sent; the lines come back inside the Result1<CheckBean>.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.CHECKGET, map, dialog, requestCode, true,
                parse("盘点详情", requestCode, new TypeToken<Result1<CheckBean>>() {
                }.getType()));
    }
}
