package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;

/**
 * 市场管理: the market manager's home, a list of entries to the market screens.
 */
public class MarketActivity extends MyBaseActivity {
    /**
     * Each entry: its label, its screen, then the extras it is started with (name, value pairs).
     */
    static final Object[][] ENTRIES = {
            {"通知", NoticeActivity.class, "type", "market"},
            {"预警通知", NoticeWarningActivity.class},
            {"预警管理", WarningManagementActivity.class},
            {"交办单", AssignFindActivity.class, "type", 0},
            {"检测管理", TestingListActivity.class},
    };

    @Override
    public int getView() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        title(false, "市场管理");
        Constants.color = R.color.blue4;
        LinearLayout entries = (LinearLayout) findViewById(R.id.ll_entries);
        for (final Object[] entry : ENTRIES) {
            Button button = (Button) getLayoutInflater().inflate(R.layout.item_role, entries, false);
            button.setText((String) entry[0]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MarketActivity.this, (Class<?>) entry[1]);
                    for (int i = 2; i < entry.length; i += 2) {
                        if (entry[i + 1] instanceof Integer) {
                            intent.putExtra((String) entry[i], (Integer) entry[i + 1]);
                        } else {
                            intent.putExtra((String) entry[i], (String) entry[i + 1]);
                        }
                    }
                    startActivity(intent);
                }
            });
            entries.addView(button);
        }
    }
}
