package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the market manager's screens.
 */
public class MarketPresenter extends BasePresenter {

    public MarketPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 市场商户列表
     */
    public void testManageListByMerchant(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGELISTBYMERCHANT, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------市场商户列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<Merchant>>fromJson(data,
                                    new TypeToken<ResultList1<Merchant>>() {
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
