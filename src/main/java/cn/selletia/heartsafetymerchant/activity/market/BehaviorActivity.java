package cn.selletia.heartsafetymerchant.activity.market;

import android.view.View;

import cn.selletia.heartsafetymerchant.R;

/**
 * 行为预警: the merchants' behaviour warnings (商户行为异常, project 3 of 预警通知's list) that the
 * tile counts, whatever their feedback; listed and opened as 连续预警's, without its tabs.
 */
public class BehaviorActivity extends MonitorActivity {

    @Override
    protected void initView() {
        title(true, "行为预警");
        project = 3;
        result = 0;
        findViewById(R.id.ll_tabs).setVisibility(View.GONE);
    }
}
