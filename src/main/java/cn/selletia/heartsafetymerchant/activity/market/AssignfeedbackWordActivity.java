package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 反馈文书: the feedback document of one process of a sheet, known here only by the key it is
 * opened with.
 */
public class AssignfeedbackWordActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "反馈文书");
        ((TextView) findViewById(R.id.tv_content)).setText("反馈：" + getIntent().getStringExtra("pkey"));
    }
}
