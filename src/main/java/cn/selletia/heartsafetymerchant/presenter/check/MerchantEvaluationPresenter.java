/*
 * Sends the merchant-evaluation requests and hands each parsed reply to the presenter's mBaseNet
 * under the caller's requestCode. The three read calls post a form through the private post
 * helper, and each differs only in its endpoint, its fields and the Gson Type the reply is read
 * into. The submission posts its whole list of items as a JSON body instead. A reply that Gson
 * cannot read is only printed, so no onRequestSuccess follows for that requestCode.
 */
package cn.selletia.heartsafetymerchant.presenter.check;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import cn.selletia.heartsafetymerchant.model.check.UpEvaluation;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant evaluation (商户考评).
 */
public class MerchantEvaluationPresenter extends BasePresenter {

    public MerchantEvaluationPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 加减分项
     */
    public void getMercantEvaluation(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // The empty HashMap means the form has no fields. The TypeToken is an anonymous subclass
        // so that Gson still sees ResultList1<MerchantEvaluation2> at run time, which a plain
        // class literal would lose to erasure.
        post(activity, Constants.GETMERCANTEVALUATION, new HashMap<String, String>(), dialog, requestCode,
                new TypeToken<ResultList1<MerchantEvaluation2>>() {
                }.getType());
    }

    /**
     * 加减分对话框的开关
     */
    public void enableGet(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // This is the same empty form as above; only the endpoint and the Result1<Boolean> reply
        // type differ.
        post(activity, Constants.ENABLEGET, new HashMap<String, String>(), dialog, requestCode,
                new TypeToken<Result1<Boolean>>() {
                }.getType());
    }

    /**
     * 商户列表：名称含 name 的商户，第 page 页（每页 10 个）
     */
    public void getMerchantInfo(final Activity activity, String name, String page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // name and page go in as given, so a null name puts a null value in the map.
        map.put("name", name);
        map.put("page", page);
        map.put("pagesize", "10");
        post(activity, Constants.GETMERCHANTINFO, map, dialog, requestCode,
                new TypeToken<Result1<MerchantInfo>>() {
                }.getType());
    }

    /**
     * 提交考评：每个加减分项一条
     */
    public void addMercantEvaluation(final Activity activity, ArrayList<UpEvaluation> upEvaluations, final ZProgressHUD dialog, final int requestCode) {
        // The ArrayList itself is the body, one element per UpEvaluation. The flag passed here is
        // true, while post passes false.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.ADDMERCANTEVALUATION, upEvaluations, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------提交考评-----", data);
                try {
                    // The reply is read as the raw Result1 with no type argument, so Gson is given
                    // no class for its payload.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1>fromJson(data,
                                    new TypeToken<Result1>() {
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
     * A form post whose reply is parsed as type.
     */
    private void post(Activity activity, final String url, Map<String, String> map, ZProgressHUD dialog, final int requestCode, final Type type) {
        // url and type are final because the anonymous HttpCall uses them after this method
        // returns: url as the log tag and type for parsing.
        HttpUtil.getInstance().PostAppToken(activity, url, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------" + url + "-----", data);
                try {
                    // fromJson(String, Type) builds whatever the Type names, so the caller's
                    // TypeToken alone decides what onRequestSuccess receives. A malformed body
                    // throws and is caught below.
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(data, type));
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
