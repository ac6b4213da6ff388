package cn.selletia.heartsafetymerchant.activity.market;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 新增巡查: adding a patrol plan, opened from the plans' 新增 with no extras, known here only
 * by its name.
 */
public class MerchantInspectionAddActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "新增巡查");
    }
}
