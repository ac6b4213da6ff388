/*
 * Fetches the merchant's fee records between two days from a URL the caller gives, widens the days
 * to whole-day time bounds, reads the JSON reply as a CostBean and hands it to mBaseNet under the
 * caller's requestCode.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.merchant.CostBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant's fees (费用管理).
 */
public class CostPresenter extends BasePresenter {

    /**
     * The BaseNet passed here is the one whose onRequestSuccess receives the parsed fees.
     */
    public CostPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * The fees from day start to day end ("yyyy-MM-dd", whole days), posted to url.
     */
    public void clearFee(Activity activity, String start, String end, ZProgressHUD dialog, final int requestCode, String url) {
        Map<String, String> map = new HashMap<>();
        // Start gets 00:00:00 and end 23:59:59 appended, so passing the same day twice asks for
        // that single full day.
        map.put("startDate", start + " 00:00:00");
        map.put("endDate", end + " 23:59:59");
        HttpUtil.getInstance().PostAppToken(activity, url, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------费用查询-----", data);
                // A reply that Gson cannot read as CostBean is only printed and never reaches the
                // screen.
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<CostBean>fromJson(data,
                                    new TypeToken<CostBean>() {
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
