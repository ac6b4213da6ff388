/*
 * Loads the credit-evaluation rules with one server call (code 10) and shows the returned text.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.presenter.merchant.MerchantPresenter;

/**
 * 考评规则: the rules of the credit evaluation, as the server holds them.
 */
public class RuleActivity extends MyBaseActivity {

    private MerchantPresenter merchantPresenter = new MerchantPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "考评规则");
        // The reply arrives in onRequestDataSuccess under code 10.
        merchantPresenter.evaluationRule(this, zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<String> rule = (Result1<String>) data;
        // Only a successful code-10 reply changes the text; otherwise the content keeps its layout
        // default.
        if (requestCode == 10 && rule.success) {
            ((TextView) findViewById(R.id.tv_content)).setText(rule.result);
        }
    }
}
