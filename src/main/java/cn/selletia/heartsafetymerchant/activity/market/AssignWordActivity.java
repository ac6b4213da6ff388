package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 交办文书: the supervision document of a sheet, known here only by the keys it is opened with.
 */
public class AssignWordActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "交办文书");
        ((TextView) findViewById(R.id.tv_content)).setText("交办单：" + getIntent().getStringExtra("assignPkey") + "（" + getIntent().getStringExtra("appid") + "）");
    }
}
