package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 设置: opened from a system notice (its pkey), known here only by that key.
 */
public class SettingActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "设置");
        ((TextView) findViewById(R.id.tv_content)).setText("系统消息：" + getIntent().getIntExtra("pkey", 0));
    }
}
