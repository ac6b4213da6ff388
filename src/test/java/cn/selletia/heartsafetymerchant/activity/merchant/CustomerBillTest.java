/*
 * Robolectric tests cover customer bills: their totals, adding on-account and cash bills,
 * recording a collection, filtering bills and their lines, opening details, and the credit score
 * screens. The tests drive real activities and check both the rendered text and the entries
 * written to server.store's customerLines list, which holds five entries before any bill is added.
 * When one screen opens another for a result, the started intent is peeked first and the child's
 * result is passed back with receiveResult, as the real return would do. List access and dialog
 * clicks reuse CommodityActivityTest's rows and clickText.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class CustomerBillTest extends SaleScreenTest {

    /**
     * 李四's bill lines, as 客户账单 opens them.
     */
    private static CustomerBillListActivity lines() {
        // Builds the lines screen straight from the extras the bills list would pass for 李四. The
        // 110.00 receivable matches that customer's row in the bills test.
        return Robolectric.buildActivity(CustomerBillListActivity.class, new Intent().putExtra("pkey", "KH000003")
                .putExtra("name", "李四").putExtra("receivableAmt", "110.00").putExtra("uncollectedAmt", "30.00")).setup().get();
    }

    private static RecyclerView rows(CustomerBillListActivity lines) {
        // On this screen the nested list has id recyclerView, not rv.
        return ((NoDataXRecyclerView) lines.findViewById(R.id.recyclerView)).rv;
    }

    private static void awaitNames(final RecyclerView rows, final String... names) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The names must match exactly and in order, so an extra, missing or reordered row
                // keeps the test waiting.
                return texts(rows, R.id.tv_name).equals(Arrays.asList(names));
            }
        });
    }

    /**
     * Option indexes are zero-based positions in the view's ts array.
     */
    private static void choose(Activity activity, int id, int option) {
        ((SingleChooseView) activity.findViewById(id)).ts[option].performClick();
    }

    /**
     * This only sets the text. Nothing is filtered until the ok button is clicked.
     */
    private static void filter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anOnAccountBillRaisesWhatIsUncollectedAndACollectionLowersIt() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "客户账单");
        CustomerBillActivity bills = next(home, CustomerBillActivity.class);
        View screen = bills.getWindow().getDecorView();
        RecyclerView rows = CommodityActivityTest.rows(bills);
        awaitRows(rows, 4);
        // The gap between the two totals, 376.60 - 296.60 = 80.00, is what has already been
        // received.
        assertEquals("应收总额 376.60 元", text(screen, R.id.receivable));
        assertEquals("未收总额 296.60 元", text(screen, R.id.uncollected));
        assertEquals("应收 ￥66.60  未收 ￥66.60", text(row(rows, 3), R.id.tv_value));

        click(bills, R.id.add);
        // The intent is captured now because receiveResult later needs this same intent to deliver
        // the add screen's result to the bills list.
        Intent started = shadowOf(bills).peekNextStartedActivityForResult().intent;
        CustomerBillAddActivity add = CustomerTest.forResult(bills, CustomerBillAddActivity.class);
        click(add, R.id.r_merchant);
        Intent picking = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectCustomerActivity select = CustomerTest.forResult(add, SelectCustomerActivity.class);
        awaitRows(CommodityActivityTest.rows(select), 4);
        // Row 3 is the customer 周记餐馆, contact 周老板; choosing it and clicking add returns it to the
        // bill form.
        row(CommodityActivityTest.rows(select), 3).performClick();
        click(select, R.id.add);
        shadowOf(add).receiveResult(picking, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("周记餐馆", text(add.getWindow().getDecorView(), R.id.merchant));
        assertEquals("周老板", text(add.getWindow().getDecorView(), R.id.customer_name));
        // Option 1 is on-account (挂账). It hides the payment row, so the saved line records 0.00
        // received.
        choose(add, R.id.collection, 1);
        assertEquals(View.GONE, add.findViewById(R.id.payment_r).getVisibility());
        filter(add, R.id.price, "40");
        click(add, R.id.add);
        awaitFinishing(add);
        // Index 5 is the first entry added after the five that were already stored.
        assertEquals("0.00", server.store.list("customerLines").get(5).getAsJsonObject().get("receivedAmt").getAsString());
        shadowOf(bills).receiveResult(started, shadowOf(add).getResultCode(), null);
        // The uncollected total becomes 296.60 + 40 = 336.60 once the list reloads with the
        // result.
        awaitText(screen, R.id.uncollected, "未收总额 336.60 元");

        // The row's action opens the collection form with that customer already filled in.
        row(rows, 3).findViewById(R.id.tv_action).performClick();
        started = shadowOf(bills).peekNextStartedActivityForResult().intent;
        CustomerBillListAddActivity collect = CustomerTest.forResult(bills, CustomerBillListAddActivity.class);
        assertEquals("周记餐馆", text(collect.getWindow().getDecorView(), R.id.name));
        click(collect, R.id.r_date);
        // The date dialog is confirmed with its default, which is saved as today at 00:00:00.
        assertTrue(CommodityActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        filter(collect, R.id.price, "100");
        // Payment option 3 is saved as 银行转账.
        choose(collect, R.id.payment, 3);
        click(collect, R.id.add);
        awaitFinishing(collect);
        shadowOf(bills).receiveResult(started, shadowOf(collect).getResultCode(), null);
        // The totals now read 336.60 - 100 = 236.60. The row reads receivable 66.60 + 40 = 106.60
        // and uncollected 106.60 - 100 = 6.60.
        awaitText(screen, R.id.uncollected, "未收总额 236.60 元");
        assertEquals("应收 ￥106.60  未收 ￥6.60", text(row(rows, 3), R.id.tv_value));
        JsonObject line = server.store.list("customerLines").get(6).getAsJsonObject();
        assertEquals("银行转账", line.get("paymentMethodName").getAsString());
        assertEquals(StringUtil.getDate(null, 1) + " 00:00:00", line.get("collectionDate").getAsString());
    }

    @Test
    public void customerBillsFilterByNameAndInclusiveAmounts() throws Exception {
        CustomerBillActivity bills = Robolectric.setupActivity(CustomerBillActivity.class);
        RecyclerView rows = CommodityActivityTest.rows(bills);
        awaitRows(rows, 4);
        click(bills, R.id.screen);
        // The s_ and e_ fields are lower and upper bounds. Three of the four bills pass, and the
        // uncollected total is unchanged at 296.60, so the dropped bill had nothing uncollected.
        filter(bills, R.id.s_uncollected, "30");
        filter(bills, R.id.e_received, "80");
        click(bills, R.id.ok);
        awaitRows(rows, 3);
        assertEquals(Arrays.asList("鲜果超市", "李四", "周记餐馆"), texts(rows, R.id.tv_name));
        assertEquals("未收总额 296.60 元", text(bills.getWindow().getDecorView(), R.id.uncollected));
        click(bills, R.id.screen);
        // The name filter matches by substring. 李 leaves only 李四, whose receivable is 110.00.
        filter(bills, R.id.supplier_input, "李");
        click(bills, R.id.ok);
        awaitRows(rows, 1);
        assertEquals("应收总额 110.00 元", text(bills.getWindow().getDecorView(), R.id.receivable));
    }

    @Test
    public void linesFilteredByCollectionOpenTheirDetailsAndASalesLineOpensItsSale() throws Exception {
        CustomerBillActivity bills = Robolectric.setupActivity(CustomerBillActivity.class);
        awaitRows(CommodityActivityTest.rows(bills), 4);
        row(CommodityActivityTest.rows(bills), 2).performClick();
        CustomerBillListActivity lines = next(bills, CustomerBillListActivity.class);
        View screen = lines.getWindow().getDecorView();
        assertEquals("联系方式：李四13900000002", text(screen, R.id.phone));
        awaitRows(rows(lines), 3);
        // The line count is shown in parentheses.
        assertEquals("(3)", text(screen, R.id.num));
        click(lines, R.id.screen);
        // Source option 2 leaves only the collection (收款) line.
        choose(lines, R.id.source, 2);
        click(lines, R.id.ok);
        awaitRows(rows(lines), 1);
        row(rows(lines), 0).performClick();
        CustomerBillListDetailsActivity details = next(lines, CustomerBillListDetailsActivity.class);
        assertEquals("收款", text(details.getWindow().getDecorView(), R.id.type));
        assertEquals("2024-05-05", text(details.getWindow().getDecorView(), R.id.collection_date));
        assertEquals("￥50.00", text(details.getWindow().getDecorView(), R.id.received));

        click(lines, R.id.screen);
        choose(lines, R.id.source, 0);
        click(lines, R.id.ok);
        // The result is again a single row, so awaiting a row count would pass on the old list.
        // Waiting on the name proves the reload happened.
        awaitNames(rows(lines), "XS000002");
        row(rows(lines), 0).performClick();
        details = next(lines, CustomerBillListDetailsActivity.class);
        assertEquals("销售出库单", text(details.getWindow().getDecorView(), R.id.type));
        click(details, R.id.order);
        SaleDetailsActivity sale = next(details, SaleDetailsActivity.class);
        awaitText(sale.getWindow().getDecorView(), R.id.tv_pkey, "单号：XS000002");
    }

    @Test
    public void linesFilterByPaymentWithNoCollectionByInclusiveAmountsAndByWholeDays() throws Exception {
        CustomerBillListActivity lines = lines();
        awaitRows(rows(lines), 3);
        click(lines, R.id.screen);
        choose(lines, R.id.payment, 1);
        click(lines, R.id.ok);
        awaitNames(rows(lines), "ZD000003", "ZD000002");
        // 挂账 hides the payment methods: the one chosen is no longer sent.
        click(lines, R.id.screen);
        choose(lines, R.id.collection, 1);
        click(lines, R.id.ok);
        awaitNames(rows(lines), "ZD000003", "XS000002");

        click(lines, R.id.screen);
        // Reset clears the earlier choices, so only the 30 to 80 receivable bounds apply, and both
        // ends are inclusive.
        click(lines, R.id.reset);
        filter(lines, R.id.s_receivables, "30");
        filter(lines, R.id.e_receivables, "80");
        click(lines, R.id.ok);
        awaitNames(rows(lines), "ZD000002", "XS000002");

        Calendar day = Calendar.getInstance();
        // Adds lines D0, D30 and D31 for today, 30 days back and 31 days back. All three carry a
        // 50.00 receivable that lies inside the bounds set above.
        for (int days : new int[]{0, -30, -31}) {
            day.setTimeInMillis(System.currentTimeMillis());
            day.add(Calendar.DAY_OF_MONTH, days);
            JsonObject line = new JsonObject();
            line.addProperty("pkey", "D" + -days);
            line.addProperty("customer", "KH000003");
            line.addProperty("receivableAmt", "50.00");
            line.addProperty("receivedAmt", "0.00");
            // The times sit at the edges of each day: today at 23:59:59, 30 days back at 00:00:00,
            // and 31 days back at 23:59:59. D31 being left out shows that the default date range
            // covers whole days from 30 days back through today.
            line.addProperty("createdTime", StringUtil.getDate(day.getTime(), 1) + (days == 0 ? " 23:59:59" : days == -30 ? " 00:00:00" : " 23:59:59"));
            server.store.list("customerLines").add(line);
        }
        click(lines, R.id.screen);
        confirmDates(lines);
        click(lines, R.id.ok);
        awaitNames(rows(lines), "D0", "D30");
    }

    @Test
    public void aCashBillIsReceivedAtOnceAndOneWithNoCustomerIsRefused() throws Exception {
        CustomerBillAddActivity add = Robolectric.setupActivity(CustomerBillAddActivity.class);
        filter(add, R.id.price, "25");
        click(add, R.id.add);
        awaitAnswered(1);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Refusing a bill with no customer leaves the stored lines at five and keeps the screen
        // open.
        assertEquals(5, server.store.list("customerLines").size());

        CustomerBean customer = new CustomerBean();
        customer.pkey = "KH000002";
        customer.name = "鲜果超市";
        // The customer is delivered under request code 2, which the add screen takes as its
        // customer pick.
        add.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("customerBean", customer));
        click(add, R.id.add);
        awaitFinishing(add);
        JsonObject line = server.store.list("customerLines").get(5).getAsJsonObject();
        // When no collection option is chosen, the bill is cash: the whole 25.00 counts as
        // received and the payment is 现金.
        assertEquals("25.00", line.get("receivedAmt").getAsString());
        assertEquals("现金", line.get("paymentMethodName").getAsString());
    }

    @Test
    public void creditShowsTheServersScoreAndRecordsTheirDetailsAndTheRules() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "信用考评");
        CreditEvaluationActivity credit = next(home, CreditEvaluationActivity.class);
        RecyclerView rows = CommodityActivityTest.rows(credit);
        awaitRows(rows, 3);
        assertEquals("92", text(credit.getWindow().getDecorView(), R.id.amt));
        // Each record shows its signed score change. The 92 above comes from the server and is not
        // summed from these rows.
        assertEquals(Arrays.asList("考评分值：+1", "考评分值：-5", "考评分值：+2"), texts(rows, R.id.tv_name));
        row(rows, 1).performClick();
        CreditEvaluationDetailsActivity details = next(credit, CreditEvaluationDetailsActivity.class);
        // The detail joins its fields with newlines and the score items with 、.
        awaitText(details.getWindow().getDecorView(), R.id.tv_content, "考评分值：-5\n考评时间：2024-05-06 09:30:00"
                + "\n加减分项：-3、-2\n备注：占道经营，价格标签不全");
        final RecyclerView photos = (RecyclerView) details.findViewById(R.id.rv_photo);
        // Photos are bound after the text, so the test waits until the adapter holds two items.
        await(new Condition() {
            @Override
            public boolean met() {
                return photos.getAdapter().getItemCount() == 2;
            }
        });
        click(credit, R.id.rule);
        RuleActivity rule = next(credit, RuleActivity.class);
        assertEquals("考评规则", text(rule.getWindow().getDecorView(), R.id.text_title));
        awaitQuiet();
        // The rule text loads asynchronously, hence awaitQuiet first. The pattern needs four
        // numbered sections, one per line, because . does not match a newline.
        assertTrue(text(rule.getWindow().getDecorView(), R.id.tv_content).matches("一、信用考评满分100分.*\n二、.*\n三、.*\n四、.*"));
    }
}
