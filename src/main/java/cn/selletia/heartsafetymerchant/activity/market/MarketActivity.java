/*
 * Builds the market manager's home screen by inflating one row per ENTRIES element into
 * ll_entries; a tap on a row starts that element's screen with its extras. Two elements, 订单详情 and
 * 溯源详情, are caught by class before any intent is built. They go through the dialogs in order() and
 * stockIn() instead, which ask for the key those detail screens are started with.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;

import java.util.ArrayList;
import java.util.Arrays;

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
            {"交易额录入", ATurnoverListActivity.class},
            {"重要商品采价", CommodityPriceListActivity.class},
            {"商户账单", BillActivity.class},
            {"入场预约", ReservationActivity.class},
            {"订单详情", TransactionDetailsActivity.class},
            {"溯源详情", TraceabilityDetailsActivity.class},
            {"市场信息", MarketDetailsActivity.class},
            {"市场今日概况", MarketTodayActivity.class},
            {"图表示例", ChartActivity.class},
            {"图表示例2", ChartActivity2.class},
            {"商户巡查", MerchantInspectionListActivity.class},
            {"核酸上报记录", NucleicAcidActivity.class},
            {"上报记录", ReportingRecordsActivity.class},
    };

    @Override
    public int getView() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        title(false, "市场管理");
        // Writes blue4 into the static Constants.color, a value held for the whole process rather
        // than for this screen.
        Constants.color = R.color.blue4;
        LinearLayout entries = (LinearLayout) findViewById(R.id.ll_entries);
        for (final Object[] entry : ENTRIES) {
            // Inflating with the parent but with attachToRoot false gives the row layout params
            // from ll_entries without adding it; the addView call below adds it once.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_entry, entries, false);
            item.setText((String) entry[0]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matched by class, not by label, so these two entries ignore any extras
                    // listed for them in ENTRIES.
                    if (entry[1] == TransactionDetailsActivity.class) {
                        order();
                        return;
                    }
                    if (entry[1] == TraceabilityDetailsActivity.class) {
                        stockIn();
                        return;
                    }
                    Intent intent = new Intent(MarketActivity.this, (Class<?>) entry[1]);
                    // Extras are read in name, value pairs from index 2, so an entry must have an
                    // even length and each value must be an Integer or a String, or the cast
                    // throws. For {"交办单", AssignFindActivity.class, "type", 0} the loop runs once
                    // with i = 2 and puts the int extra type = 0. {"通知", NoticeActivity.class,
                    // "type", "market"} puts the String "market".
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
            entries.addView(item);
        }
    }

    /**
     * No list here holds the orders: 订单详情 asks for the kind of order, then its number.
     */
    private void order() {
        // Position 0 of the picker is 线上订单 and position 1 is 线下订单. The chosen position is final so
        // that the inner dialog can read it.
        MyDialog.Dialog_Picker_One(this, "订单类型", new ArrayList<>(Arrays.asList("线上订单", "线下订单")), new MyDialog.ItemClick() {
            @Override
            public void Item(final int position) {
                MyDialog.Dialog_EditText(MarketActivity.this, "订单详情", "请输入订单编号", "", R.color.blue4, new MyDialog.Text() {
                    @Override
                    public void Text(String string) {
                        // offlineTrade is sent as the String "true" or "false", not as a boolean.
                        // pkey is sent as the trimmed text with no further check, so an empty
                        // entry starts the screen with an empty key.
                        startActivity(new Intent(MarketActivity.this, TransactionDetailsActivity.class)
                                .putExtra("pkey", string.trim()).putExtra("offlineTrade", String.valueOf(position == 1)));
                    }
                });
            }
        }, 0);
    }

    /**
     * No list here holds the stock-in records: 溯源详情 asks for the record's number.
     */
    private void stockIn() {
        MyDialog.Dialog_EditText(this, "溯源详情", "请输入入库记录编号", "", R.color.blue4, new MyDialog.Text() {
            @Override
            public void Text(String string) {
                int pkey;
                try {
                    // Trims before parsing: " 42 " gives pkey 42. "4a" or an empty entry throws
                    // NumberFormatException, which only shows the toast, so the screen is not
                    // opened.
                    pkey = Integer.parseInt(string.trim());
                } catch (NumberFormatException e) {
                    MyToast.showShort(MarketActivity.this, "请输入正确的编号");
                    return;
                }
                // pkey goes out as an int extra, unlike order(), which sends its key as a String.
                startActivity(new Intent(MarketActivity.this, TraceabilityDetailsActivity.class).putExtra("pkey", pkey));
            }
        });
    }
}
