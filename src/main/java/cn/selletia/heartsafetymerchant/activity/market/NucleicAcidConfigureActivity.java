package cn.selletia.heartsafetymerchant.activity.market;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 核酸配置: the nucleic-acid report settings, opened from the records' 设置 with no extras, known
 * here only by its name.
 */
public class NucleicAcidConfigureActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "核酸配置");
    }
}
