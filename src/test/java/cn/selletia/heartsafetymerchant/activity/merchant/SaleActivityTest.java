/*
 * Exercises the sales screen, whose pager holds three tab fragments, each with its own list and
 * count line. Tab 0 lists all six seeded sales, tab 1 trade-order sales and tab 2 manual entries.
 * Filters go through the screen's panel: filter() picks collection and payment options by index,
 * and the date test sets the panel's calendars directly. Amounts are checked in list order, while
 * the count line sums every matching sale rather than only the loaded page. An added sale reaches
 * the list only when the add screen's result is passed back with the original request intent.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.LaunchActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class SaleActivityTest extends SaleScreenTest {

    private static String count(SaleActivity activity, int tab) {
        return text(activity.getSupportFragmentManager().getFragments().get(tab).getView(), R.id.t2);
    }

    /**
     * Opens the filter panel, picks the collection and payment options (-1: leave as they are)
     * and applies it.
     */
    private static void filter(SaleActivity activity, int collection, int payment) {
        click(activity, R.id.screen);
        // Indexes follow each chooser's ts array. A value of -1 leaves that chooser untouched, so
        // an earlier pick stays selected underneath.
        if (collection >= 0) ((SingleChooseView) activity.findViewById(R.id.collection)).ts[collection].performClick();
        if (payment >= 0) ((SingleChooseView) activity.findViewById(R.id.payment)).ts[payment].performClick();
        click(activity, R.id.ok);
    }

    private static Calendar day(int dayOfMay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MAY, dayOfMay, 12, 0, 0);
        return calendar;
    }

    @Test
    public void merchantHomeOpensSalesWithTheSeededSalesAndTheirCount() throws Exception {
        // A stored utype of 1 is what the launch screen is expected to route to the merchant home.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "utype", "1");
        MerchantActivity home = next(Robolectric.setupActivity(LaunchActivity.class), MerchantActivity.class);
        assertEquals("商家", text(home.getWindow().getDecorView(), R.id.text_title));
        ((LinearLayout) home.findViewById(R.id.ll_entries)).getChildAt(0).performClick();

        final SaleActivity sales = next(home, SaleActivity.class);
        RecyclerView all = list(sales, 0);
        awaitRows(all, 6);
        assertEquals(Arrays.asList("￥15.00", "￥66.60", "￥30.00", "￥45.20", "￥80.00", "￥120.50"), texts(all, R.id.tv_amt));
        // The count line covers all six sales: 15.00+66.60+30.00+45.20+80.00+120.50 = 357.30.
        awaitText(sales.getSupportFragmentManager().getFragments().get(0).getView(), R.id.t2, "订单数 6 笔 金额 357.30 元");
    }

    @Test
    public void onAccountFilterLeavesOnlyOnAccountSalesAndTheirCount() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 0), 6);
        // Collection option 1 (挂账) keeps the two on-account sales, and 66.60+80.00 = 146.60.
        filter(sales, 1, -1);

        awaitRows(list(sales, 0), 2);
        assertEquals(Arrays.asList("￥66.60", "￥80.00"), texts(list(sales, 0), R.id.tv_amt));
        awaitText(sales.getSupportFragmentManager().getFragments().get(0).getView(), R.id.t2, "订单数 2 笔 金额 146.60 元");
    }

    @Test
    public void aFilterAppliedAfterTheScreenIsRecreatedReloadsTheTabs() throws Exception {
        ActivityController<SaleActivity> controller = Robolectric.buildActivity(SaleActivity.class).setup();
        awaitRows(list(controller.get(), 0), 6);
        // After recreate, the tab fragments are restored by the fragment manager, and the filter
        // must still reach and reload them.
        SaleActivity sales = controller.recreate().get();
        awaitRows(list(sales, 0), 6);
        filter(sales, 1, -1);
        awaitRows(list(sales, 0), 2);
    }

    @Test
    public void addedSaleShowsOnTheManualEntryTab() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 2), 3);
        ((android.support.v4.view.ViewPager) sales.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The manual entry tab is shown first; add then starts the add screen for a result.
        click(sales, R.id.add);
        Intent started = shadowOf(sales).peekNextStartedActivityForResult().intent;

        SaleAddActivity add = next(sales, SaleAddActivity.class);
        // Submit stays off until customer name and price are both filled.
        assertFalse(add.findViewById(R.id.add).isEnabled());
        ((android.widget.EditText) add.findViewById(R.id.customer_name)).setText("周八");
        ((android.widget.EditText) add.findViewById(R.id.price)).setText("25");
        assertTrue(add.findViewById(R.id.add).isEnabled());
        SingleChooseView payment = (SingleChooseView) add.findViewById(R.id.payment);
        // Picking payment option 0 turns submit off again. The collection pick at index 1 turns it
        // back on, and that pick is stored as 挂账 with no payment method.
        payment.ts[0].performClick();
        assertFalse("现收 needs a payment method", add.findViewById(R.id.add).isEnabled());
        ((SingleChooseView) add.findViewById(R.id.collection)).ts[1].performClick();
        assertTrue(add.findViewById(R.id.add).isEnabled());
        click(add, R.id.add);
        awaitFinishing(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonObject stored = server.store.list("sales").get(6).getAsJsonObject();
        // As the seventh sale after six seeded ones, it gets XS000007 and is tagged as a manual
        // entry.
        assertEquals("XS000007", stored.get("pkey").getAsString());
        assertEquals("MANUAL_ENTRY", stored.get("sourceSale").getAsString());
        assertEquals("挂账", stored.get("collectionMethodName").getAsString());
        assertFalse(stored.has("paymentMethod"));

        shadowOf(sales).receiveResult(started, Activity.RESULT_OK, null);
        awaitRows(list(sales, 2), 4);
        // The new sale heads the manual tab, which now has four rows.
        assertEquals("周八", text(row(list(sales, 2), 0), R.id.tv_name));
        assertEquals("￥25.00", text(row(list(sales, 2), 0), R.id.tv_amt));
    }

    @Test
    public void rowOpensTheSaleDetails() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 0), 6);
        row(list(sales, 0), 0).performClick();

        SaleDetailsActivity details = next(sales, SaleDetailsActivity.class);
        // Row 0 of tab 0 is XS000006, the 15.00 manual sale.
        awaitText(details.getWindow().getDecorView(), R.id.tv_pkey, "单号：XS000006");
        assertEquals("来源：手动录入", text(details.getWindow().getDecorView(), R.id.tv_source));
        assertEquals("顾客：孙七", text(details.getWindow().getDecorView(), R.id.tv_customer));
        assertEquals("支付方式：支付宝", text(details.getWindow().getDecorView(), R.id.tv_payment));
        assertEquals("金额：￥15.00", text(details.getWindow().getDecorView(), R.id.tv_amt));
    }

    @Test
    public void paymentFiltersOnlyWithCashReceipt() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 0), 6);
        // With collection option 0 the payment pick is applied, and only the 45.20 sale matches
        // both.
        filter(sales, 0, 1);
        awaitRows(list(sales, 0), 1);
        assertEquals(Arrays.asList("￥45.20"), texts(list(sales, 0), R.id.tv_amt));

        // 挂账 with 微信 still chosen underneath: the payment is not sent.
        filter(sales, 1, -1);
        awaitRows(list(sales, 0), 2);
        assertEquals(Arrays.asList("￥66.60", "￥80.00"), texts(list(sales, 0), R.id.tv_amt));
    }

    @Test
    public void eachTabListsItsSource() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 1), 3);
        awaitRows(list(sales, 2), 3);
        assertEquals(Arrays.asList("￥66.60", "￥45.20", "￥120.50"), texts(list(sales, 1), R.id.tv_amt));
        assertEquals(Arrays.asList("￥15.00", "￥30.00", "￥80.00"), texts(list(sales, 2), R.id.tv_amt));
        // Each row's method text begins with the name of its source.
        assertTrue(text(row(list(sales, 1), 0), R.id.tv_method).startsWith("交易订单"));
        assertTrue(text(row(list(sales, 2), 0), R.id.tv_method).startsWith("手动录入"));
    }

    @Test
    public void dateBoundsTakeWholeDaysAndAReversedRangeIsIgnored() throws Exception {
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 0), 6);
        click(sales, R.id.screen);
        // The calendars are set directly instead of through the picker, and confirmDates then
        // confirms them into the range label.
        sales.resetCalendar1 = day(3);
        sales.resetCalendar2 = day(3);
        confirmDates(sales);
        assertEquals("2024-05-03 至 2024-05-03", text(sales.getWindow().getDecorView(), R.id.tv_time));
        click(sales, R.id.ok);
        // 23:59:59 on the end day is in, 08:00 on the next day is out.
        awaitRows(list(sales, 0), 2);
        // Only the 30.00 and 45.20 sales fall on that day.
        assertEquals(Arrays.asList("￥30.00", "￥45.20"), texts(list(sales, 0), R.id.tv_amt));

        click(sales, R.id.screen);
        // A start after the kept end is a reversed range, so confirming leaves the label as it
        // was.
        sales.resetCalendar1 = day(5);
        confirmDates(sales);
        assertEquals("2024-05-03 至 2024-05-03", text(sales.getWindow().getDecorView(), R.id.tv_time));
    }

    @Test
    public void countSpansEveryPageAndALoadMoreThatFailsIsAskedForAgain() throws Exception {
        // Six 1.00 manual sales bring the total to twelve: a page of ten plus two. The count still
        // covers all twelve, 357.30 + 6 × 1.00 = 363.30. For i=0 the key is XS100000.
        for (int i = 0; i < 6; i++) {
            JsonObject sale = new JsonObject();
            sale.addProperty("pkey", "XS10000" + i);
            sale.addProperty("sourceSale", "MANUAL_ENTRY");
            sale.addProperty("receivableAmt", "1.00");
            sale.addProperty("createdTime", "2024-04-0" + (i + 1) + " 10:00:00");
            server.store.list("sales").add(sale);
        }
        SaleActivity sales = Robolectric.setupActivity(SaleActivity.class);
        awaitRows(list(sales, 0), 10);
        awaitText(sales.getSupportFragmentManager().getFragments().get(0).getView(), R.id.t2, "订单数 12 笔 金额 363.30 元");
        // With HOST moved off the test server this load-more fails. After HOST is restored, the
        // next load-more must ask for the same page and bring in the last two rows.
        Constants.HOST = "http://localhost:1/";
        loadMore(list(sales, 0));
        awaitQuiet();
        Constants.HOST = server.url();
        loadMore(list(sales, 0));
        awaitRows(list(sales, 0), 12);
    }
}
