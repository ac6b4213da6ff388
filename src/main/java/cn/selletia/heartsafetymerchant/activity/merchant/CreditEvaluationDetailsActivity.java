package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 考评详情: the evaluation record it was started with ("foreginPkey", as the caller spells it) and
 * the merchant's phone; no server call gives more.
 */
public class CreditEvaluationDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "考评详情");
        ((TextView) findViewById(R.id.tv_content)).setText("考评编号：" + StringUtil.setIsEmpty(getIntent().getStringExtra("foreginPkey"))
                + "\n手机号：" + StringUtil.setIsEmpty(getIntent().getStringExtra("mobile")));
    }
}
