package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 任务详情: a task of a notice, known here only by the keys it is opened with.
 */
public class TaskDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "任务详情");
        ((TextView) findViewById(R.id.tv_content)).setText("任务：" + getIntent().getStringExtra("pkey") + "（" + getIntent().getStringExtra("appid") + "），类型 " + getIntent().getStringExtra("type"));
    }
}
