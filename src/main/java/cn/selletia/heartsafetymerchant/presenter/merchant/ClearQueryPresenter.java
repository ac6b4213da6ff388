/*
 * Fetches the merchant's settlement records of one type between two days from a URL the caller
 * picks, widening the days to whole-day time bounds. The JSON reply is read into a ClearQuery and
 * handed to mBaseNet.onRequestSuccess under the caller's requestCode, so one screen can tell
 * several replies apart.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.merchant.ClearQuery;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant's settlements (佣金查询).
 */
public class ClearQueryPresenter extends BasePresenter {

    public ClearQueryPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * The settlements of the type from day start to day end ("yyyy-MM-dd", whole days), posted to
     * url.
     */
    public void getClearCommission(Activity activity, String start, String end, String type, ZProgressHUD dialog,
                                   final int requestCode, String url) {
        Map<String, String> map = new HashMap<>();
        // The start day gets midnight appended and the end day its last second, so a range from
        // day D to the same day D still covers all of day D.
        map.put("startDate", start + " 00:00:00");
        map.put("endDate", end + " 23:59:59");
        map.put("type", type);
        HttpUtil.getInstance().PostAppToken(activity, url, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------佣金查询-----", data);
                // If Gson cannot read the reply as ClearQuery, the exception is only printed and
                // the screen gets no callback for this requestCode.
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ClearQuery>fromJson(data,
                                    new TypeToken<ClearQuery>() {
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
}
