package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 反馈记录: the feedback records of a sheet, known here only by the keys it is opened with.
 */
public class AssignfeedbackWordListActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "反馈记录");
        ((TextView) findViewById(R.id.tv_content)).setText("交办单：" + getIntent().getStringExtra("assignPkey") + "（" + getIntent().getStringExtra("appid") + "）");
    }
}
