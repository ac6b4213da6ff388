package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

/**
 * 巡检员: the patrol inspector's home, a list of entries to the inspector's screens.
 */
public class CheckPersonActivity extends MyBaseActivity {
    /**
     * Each entry's text and the screen it starts (with no extras). 签到 opens the scanner in its
     * sign-in mode.
     */
    private static final Object[][] ENTRIES = {
            {"签到", CaptureActivity.class},
            {"巡检", CheckProActivity2.class},
            {"足迹", FootprintActivity.class},
            {"维修记录", RepairRecordActivity.class},
            {"商户考评", MerchantEvaluationActivity.class},
    };

    @Override
    public int getView() {
        return R.layout.activity_check_person;
    }

    @Override
    protected void initView() {
        title(false, "巡检员");
        LinearLayout entries = (LinearLayout) findViewById(R.id.ll_entries);
        for (final Object[] entry : ENTRIES) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_entry, entries, false);
            item.setText((String) entry[0]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry[1] == CaptureActivity.class) {
                        CaptureActivity.flagStr = "1";
                    }
                    startActivity(new Intent(CheckPersonActivity.this, (Class<?>) entry[1]));
                }
            });
            entries.addView(item);
        }
    }
}
