/*
 * Reads the merchant's credit evaluation: a batch of score records, one record's detail, and the
 * rules text. Each call posts a small form with HttpUtil and hands the inherited parse a label,
 * the caller's requestCode and the Result1 type to read the reply as.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.Evaluation;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant's own records.
 */
public class MerchantPresenter extends BasePresenter {

    public MerchantPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 信用考评: the score and 10 records from the offset start.
     */
    public void evaluationQuery(Activity activity, int start, ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Paging here is by offset, not page number: start 0 asks for the first ten records and
        // start 10 for the next ten.
        map.put("start", start + "");
        map.put("limit", "10");
        HttpUtil.getInstance().PostAppToken(activity, Constants.EVALUATIONQUERY, map, dialog, requestCode, true,
                parse("信用考评", requestCode, new TypeToken<Result1<Evaluation>>() {
                }.getType()));
    }

    /**
     * 考评详情: the record foreginPkey with its 加减分项, remark and photos.
     */
    public void evaluationGet(Activity activity, String foreginPkey, ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The server's key is pkey, whatever name the caller uses for the value.
        map.put("pkey", foreginPkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.EVALUATIONGET, map, dialog, requestCode, true,
                parse("考评详情", requestCode, new TypeToken<Result1<Evaluation.EvaluationData>>() {
                }.getType()));
    }

    /**
     * 考评规则: the rules' text.
     */
    public void evaluationRule(Activity activity, ZProgressHUD dialog, final int requestCode) {
        // No parameters are needed, but an empty form is still posted; the rules are read as a
        // plain string inside Result1.
        HttpUtil.getInstance().PostAppToken(activity, Constants.EVALUATIONRULE, new HashMap<String, String>(), dialog,
                requestCode, true, parse("考评规则", requestCode, new TypeToken<Result1<String>>() {
                }.getType()));
    }
}
