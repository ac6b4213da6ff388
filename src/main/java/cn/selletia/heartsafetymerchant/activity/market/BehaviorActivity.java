package cn.selletia.heartsafetymerchant.activity.market;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 行为预警: opened from the warning management tile, known here only by its name.
 */
public class BehaviorActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "行为预警");
    }
}
