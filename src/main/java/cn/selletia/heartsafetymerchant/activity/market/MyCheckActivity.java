package cn.selletia.heartsafetymerchant.activity.market;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 我的检测: opened from a test appointment notice, known here only by its name.
 */
public class MyCheckActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "我的检测");
    }
}
