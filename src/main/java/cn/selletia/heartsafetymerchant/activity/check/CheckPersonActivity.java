/*
 * Builds the inspector's home from ENTRIES: one inflated row per entry, in array order, each
 * starting that entry's screen. Two entries are handled differently. The scanner entry first sets
 * CaptureActivity's static flagStr to "1". The merchant list is started for a result, which
 * onActivityResult turns into the merchant file screen keyed by the picked merchant's pkey.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

/**
 * 巡检员: the patrol inspector's home, a list of entries to the inspector's screens.
 */
public class CheckPersonActivity extends MyBaseActivity {
    /**
     * Each entry's text and the screen it starts (with no extras). 签到 opens the scanner in its
     * sign-in mode; 商户详情 opens the merchant picker, then the file of the merchant picked.
     */
    private static final Object[][] ENTRIES = {
            {"签到", CaptureActivity.class},
            {"巡检", CheckProActivity2.class},
            {"足迹", FootprintActivity.class},
            {"维修记录", RepairRecordActivity.class},
            {"商户考评", MerchantEvaluationActivity.class},
            {"商户详情", MerchantEvaluationListActivity.class},
    };
    /**
     * Request code that marks the merchant picker's reply in onActivityResult.
     */
    private static final int MERCHANT_FILE = 1;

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
                    // flagStr is static and is set just before the start, so the scanner sees the
                    // sign-in mode when it opens.
                    if (entry[1] == CaptureActivity.class) {
                        CaptureActivity.flagStr = "1";
                    }
                    Intent intent = new Intent(CheckPersonActivity.this, (Class<?>) entry[1]);
                    if (entry[1] == MerchantEvaluationListActivity.class) {
                        startActivityForResult(intent, MERCHANT_FILE);
                    } else {
                        startActivity(intent);
                    }
                }
            });
            entries.addView(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result but RESULT_OK, starts nothing.
        if (requestCode == MERCHANT_FILE && resultCode == RESULT_OK) {
            MerchantInfo.Content merchant = (MerchantInfo.Content) data.getSerializableExtra("merchant");
            // The reply's "merchant" extra must be a MerchantInfo.Content, and its pkey is passed
            // on as a string; for example, pkey 42 becomes "42".
            startActivity(new Intent(this, MerchantDetailsActivity.class).putExtra("pkey", String.valueOf(merchant.pkey)));
        }
    }
}
