package cn.selletia.heartsafetymerchant.activity.merchant;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 考评规则: started with no extras, and no server call gives the rules, so only its title shows.
 */
public class RuleActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "考评规则");
    }
}
