/*
 * Robolectric tests for the market home's other entries: turnover entry and sync, important goods
 * prices, merchant bills, entry reservations, and the order and stock-in lookups. Each test starts
 * a screen either from the home, through fromHome, or directly, then follows the intents it
 * launches with started or getNextStartedActivity and builds the next screen from those intents,
 * handing results back with receiveResult. Clicks idle the main looper, and the await helpers
 * block until rows, text, toasts or store changes appear, because the server in ServerTest answers
 * asynchronously. record looks up rows in any store list by a string field, and day gives ISO
 * dates relative to today, so that seed data can be moved into the screens' default ranges.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.fragment.market.ReservationFragment;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * Every test here runs under a 480dp wide, 2000dp tall device configuration.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class TradeTest extends ServerTest {

    // ---- helpers ----

    private static View find(View root, String text) {
        // Depth-first search for the first TextView whose text equals text exactly, or null; the
        // loop's condition also stops at views that are not groups.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, Class<?> type) {
        // The root itself counts, so this returns the first instance of type in depth-first order,
        // or null.
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static View dialogView() {
        // This is always the most recently shown dialog, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void clickInDialog(String text) {
        click(find(dialogView(), text));
    }

    /**
     * Types text into the text dialog shown last and confirms it.
     */
    private static void typeInDialog(String text) {
        ((EditText) dialogView().findViewById(R.id.et_text)).setText(text);
        // The latest dialog must be the text dialog, with an EditText whose id is et_text.
        clickInDialog("确定");
    }

    private static View row(RecyclerView rv, int index) {
        // Forces a measure and layout at 1000 by 3000 pixels so that holders get bound; a position
        // not laid out gives a null holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * A text of the record at index of a list with a header row.
     */
    private static String rowText(XRecyclerView rv, int index, int id) {
        return ((TextView) row(rv, index + 1).findViewById(id)).getText().toString();
    }

    private static void awaitRows(final XRecyclerView rv, final int rows) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The adapter may still be null while the screen waits for its first answer, so it
                // is checked before counting header, records and footer.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows + 2;
            }
        });
    }

    private static void awaitText(final Activity activity, final int id, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    private static void awaitToast(final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void awaitFinished(final Activity activity) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
        // Finishing must come with RESULT_OK, or the assertion fails.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * The screen that the home's entry label starts, as the home starts it.
     */
    private static <T extends Activity> T fromHome(String label, Class<T> screen) {
        // A fresh home is built on each call, and the entry is found by its label inside
        // ll_entries; the screen is then built from the very intent the home sent, so it gets the
        // same extras.
        MarketActivity home = Robolectric.setupActivity(MarketActivity.class);
        click(find(home.findViewById(R.id.ll_entries), label));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen, boolean forResult) {
        // Takes the last intent the from screen sent, through startActivityForResult when
        // forResult is true, and fails if it targets another class.
        Intent intent = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private JsonObject record(String list, String field, String value) {
        // Values are compared as strings, so a pkey of "1" matches a numeric 1; a row without the
        // field throws, and no match gives null.
        for (JsonElement row : server.store.list(list)) {
            if (value.equals(row.getAsJsonObject().get(field).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String day(int offset) {
        // LocalDate.toString gives yyyy-MM-dd, so day(-2) is the date two days before today.
        return LocalDate.now().plusDays(offset).toString();
    }

    /**
     * Moves the entered turnover into the list's default range (the last 30 days): JY00000n
     * n + 1 days back.
     */
    private void recentTurnover() {
        for (int n = 1; n <= 4; n++) {
            // n = 1 gives day(-2) and n = 4 gives day(-5), so JY000001 is the newest and shows
            // first.
            record("tradeAmts", "pkey", "JY00000" + n).addProperty("date", day(-n - 1));
        }
    }

    // ---- turnover (交易额录入) ----

    @Test
    public void turnoverIsEnteredAndListedNewestFirst() throws Exception {
        recentTurnover();
        ATurnoverListActivity list = fromHome("交易额录入", ATurnoverListActivity.class);
        awaitRows(list.mRv, 4);
        assertEquals(day(-2), rowText(list.mRv, 0, R.id.tv_name));
        assertEquals("交易额：15800.00 元", rowText(list.mRv, 0, R.id.tv_value));

        click(list, R.id.add);
        ATurnoverAddActivity add = started(list, ATurnoverAddActivity.class, true);
        // Confirming the date dialog unchanged picks today.
        click(add, R.id.tv_time);
        clickInDialog("确定");
        assertEquals(day(0), add.time.getText().toString());
        // An empty amount saves nothing.
        click(add, R.id.add);
        assertEquals("请录入完整信息！", ShadowToast.getTextOfLatestToast());
        // The empty amount was refused before any request, so the store still holds four rows.
        assertEquals(4, server.store.list("tradeAmts").size());

        add.amt.setText("8888.8");
        click(add, R.id.add);
        clickInDialog("确定");
        awaitFinished(add);
        JsonObject saved = record("tradeAmts", "pkey", "JY000005");
        // The amount is stored with two decimals: 8888.8 becomes 8888.80.
        assertEquals("8888.80", saved.get("amt").getAsString());
        assertEquals(0, saved.get("syncStatus").getAsInt());
        // Robolectric matches a result to its request by intent filter equality, so a fresh intent
        // for the same component finds the original request code.
        shadowOf(list).receiveResult(new Intent(list, ATurnoverAddActivity.class), Activity.RESULT_OK, new Intent());
        awaitRows(list.mRv, 5);
        assertEquals(day(0), rowText(list.mRv, 0, R.id.tv_name));
    }

    @Test
    public void turnoverSyncSendsTheNewDaysAndIsDoneAMinuteLater() throws Exception {
        ATurnoverListActivity list = Robolectric.setupActivity(ATurnoverListActivity.class);
        // Three answers mark the end of the list's loading.
        awaitAnswered(3);
        assertEquals(View.VISIBLE, list.synchronization.getVisibility());
        click(list.synchronization);
        clickInDialog("确定");
        awaitToast("数据同步中，请等待");
        // A record being sent is marked with syncStatus -1 until the delayed check 60 seconds
        // later.
        assertEquals(-1, record("tradeAmts", "pkey", "JY000003").get("syncStatus").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitToast("所有数据已同步！");
        assertEquals(1, record("tradeAmts", "pkey", "JY000004").get("syncStatus").getAsInt());
    }

    @Test
    public void theTurnoverListKeepsItsRangeSortsPagesAndTurnsItsSwitch() throws Exception {
        recentTurnover();
        // n = 5 to 11 lie 6 to 12 days back and n = 12 lies 40 days back, so 11 records fall in
        // range; keys are zero-padded to JY000005 through JY000012, with amounts n00.00.
        for (int n = 5; n <= 12; n++) {
            JsonObject row = record("tradeAmts", "pkey", "JY000001").deepCopy();
            row.addProperty("pkey", "JY0000" + (n < 10 ? "0" : "") + n);
            row.addProperty("amt", n + "00.00");
            row.addProperty("date", day(n == 12 ? -40 : -n - 1));
            server.store.list("tradeAmts").add(row);
        }
        record("enableStatus", "key", "tradeAmt").addProperty("enable", false);
        ATurnoverListActivity list = Robolectric.setupActivity(ATurnoverListActivity.class);
        // The first page holds ten records.
        awaitRows(list.mRv, 10);
        // Switched off: no sync button.
        assertEquals(View.INVISIBLE, list.synchronization.getVisibility());
        // The next page; the day 40 days back is out of range.
        row(list.mRv, 0);
        list.mRv.onScrolled(0, 10);
        // The second page adds only the eleventh record in range, since the one 40 days back is
        // left out.
        awaitRows(list.mRv, 11);
        assertEquals(day(-12), rowText(list.mRv, 10, R.id.tv_name));

        click(list, R.id.screen);
        click(list.sort);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 4, 0);
        assertEquals("交易额从低到高", list.sort.getText().toString());
        list.mSbVoice.setChecked(true);
        click(list, R.id.ok);
        // Applying the filter also saves the notice switch to the store, so the test waits for it
        // there.
        await(new Condition() {
            @Override
            public boolean met() {
                return record("enableStatus", "key", "tradeAmtNotice").get("enable").getAsBoolean();
            }
        });
        awaitRows(list.mRv, 10);
        // Ascending, the first row is n = 5 at 500.00.
        assertEquals("交易额：500.00 元", rowText(list.mRv, 0, R.id.tv_value));
    }

    @Test
    public void aTurnoverPageThatComesBackEmptyKeepsTheRowsShown() throws Exception {
        recentTurnover();
        // Keys here are JY00005 through JY000011, all 6 to 12 days back, which gives 11 records in
        // range.
        for (int n = 5; n <= 11; n++) {
            JsonObject row = record("tradeAmts", "pkey", "JY000001").deepCopy();
            row.addProperty("pkey", "JY0000" + n);
            row.addProperty("date", day(-n - 1));
            server.store.list("tradeAmts").add(row);
        }
        ATurnoverListActivity list = Robolectric.setupActivity(ATurnoverListActivity.class);
        awaitRows(list.mRv, 10);
        // One is deleted meanwhile: the next page holds none.
        server.store.list("tradeAmts").remove(0);
        int answered = server.answered;
        row(list.mRv, 0);
        list.mRv.onScrolled(0, 10);
        awaitAnswered(answered + 1);
        // Ten records plus header and footer: an empty page leaves the shown rows as they are.
        assertEquals(10 + 2, list.mRv.getAdapter().getItemCount());
    }

    // ---- important goods prices (重要商品采价) ----

    @Test
    public void pricesAreSearchedAddedEditedAndDeleted() throws Exception {
        CommodityPriceListActivity list = fromHome("重要商品采价", CommodityPriceListActivity.class);
        awaitRows(list.mRv, 3);
        assertEquals("大白菜（500g）", rowText(list.mRv, 0, R.id.tv_name));
        // The third seed price is switched off, which its row shows as 已停用.
        assertEquals("4.50 ~ 5.50 元  已停用", rowText(list.mRv, 2, R.id.tv_value));
        list.mEtFind.setText("猪");
        list.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(list.mRv, 1);

        click(row(list.mRv, 1));
        CommodityPriceAddEditActivity edit = started(list, CommodityPriceAddEditActivity.class, true);
        assertEquals("猪肉", edit.name.getText().toString());
        // The new minimum of 18 lies above the stored maximum, so saving is refused until the
        // maximum is raised.
        edit.min_price.setText("18");
        click(edit, R.id.add);
        assertEquals("最高价格应该大于最低价格！", ShadowToast.getTextOfLatestToast());
        edit.max_price.setText("19.5");
        click(edit, R.id.add);
        awaitFinished(edit);
        // The price rows are keyed by "Pkey", with a capital P, unlike the other lists.
        assertEquals("19.5", record("goodsPrices", "Pkey", "2").get("maxPrice").getAsString());

        click(list, R.id.add);
        CommodityPriceAddEditActivity add = started(list, CommodityPriceAddEditActivity.class, true);
        add.name.setText("鸡肉");
        add.max_price.setText("12");
        add.min_price.setText("10");
        // The switch turned on is stored as status true on the new row, Pkey 4.
        add.mSb1.setChecked(true);
        click(add, R.id.add);
        awaitFinished(add);
        assertTrue(record("goodsPrices", "Pkey", "4").get("status").getAsBoolean());

        list.mEtFind.setText("");
        list.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search is cleared, position 3 is the third record, the one deleted next.
        click(row(list.mRv, 3));
        CommodityPriceAddEditActivity del = started(list, CommodityPriceAddEditActivity.class, true);
        assertEquals("鸡蛋", del.name.getText().toString());
        // On this screen the right title button deletes.
        click(del, R.id.rightbutton);
        clickInDialog("确定");
        awaitFinished(del);
        assertNull(record("goodsPrices", "Pkey", "3"));
        shadowOf(list).receiveResult(new Intent(list, CommodityPriceAddEditActivity.class), Activity.RESULT_OK, new Intent());
        // The list already shows three rows before the reload: wait for the reloaded ones.
        final XRecyclerView rv = list.mRv;
        await(new Condition() {
            @Override
            public boolean met() {
                // Three rows remain (Pkeys 1, 2 and 4), which is five items with header and
                // footer, and the new record at index 2 proves the reload.
                return rv.getAdapter().getItemCount() == 5 && "鸡肉".equals(rowText(rv, 2, R.id.tv_name));
            }
        });
    }

    @Test
    public void pricesAreSentOnceADayAndTodaysRecordShowsThem() throws Exception {
        CommodityPriceListActivity list = Robolectric.setupActivity(CommodityPriceListActivity.class);
        // Two answers mark the end of the list's loading.
        awaitAnswered(2);
        click(list.synchronization);
        clickInDialog("确定");
        awaitToast("数据同步中，请等待");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the delayed check, the result shows as a dialog rather than a toast.
        await(new Condition() {
            @Override
            public boolean met() {
                return find(dialogView(), "今日数据已同步！") != null;
            }
        });
        // Once sent, the day's copy no longer follows the samples.
        record("goodsPrices", "Pkey", "1").addProperty("maxPrice", "9.99");
        // 查看 in that dialog starts today's record screen with a plain start.
        clickInDialog("查看");
        CommodityPriceRecordActivity record = started(list, CommodityPriceRecordActivity.class, false);
        awaitRows(record.mRv, 3);
        // The first row still shows the range sent earlier, not the 9.99 changed afterwards.
        assertEquals("1.20 ~ 1.80 元", rowText(record.mRv, 0, R.id.tv_value));
        assertEquals(StringUtil.getDate(null, 5), record.tv_time.getText().toString());
        // The previous day has no record, so its list is empty and the forward button appears.
        click(record.mTvBefore);
        awaitRows(record.mRv, 0);
        assertEquals(View.VISIBLE, record.mTvAfter.getVisibility());
    }

    // ---- bills (商户账单) ----

    @Test
    public void billsShowTotalsRemindAndOpen() throws Exception {
        BillActivity bills = fromHome("商户账单", BillActivity.class);
        // All five bills total 6356.80, of which 4156.80 is in the unpaid amount.
        awaitText(bills, R.id.all_amt, "￥6356.80");
        assertEquals("共5笔账单", bills.num.getText().toString());
        assertEquals("￥4156.80", bills.amt.getText().toString());
        awaitText(bills, R.id.t1, "未缴账单 3");
        assertEquals("已缴账单 2", bills.t2.getText().toString());
        awaitRows(bills.mRv1, 3);
        assertEquals("租金 · 2024-05   ￥2000.00", rowText(bills.mRv1, 0, R.id.tv_value));

        // One, asked first; 不再提示 lets the next go at once.
        click(row(bills.mRv1, 1).findViewById(R.id.call));
        ((CheckBox) dialogView().findViewById(R.id.cb_notice)).setChecked(true);
        clickInDialog("确定");
        awaitToast("短信发送成功！");
        // Sending stores call as true, and the row's button then reads 已催缴.
        assertTrue(record("bills", "pkey", "ZD000005").get("call").getAsBoolean());
        assertEquals("已催缴", rowText(bills.mRv1, 0, R.id.call));
        // Ticking the checkbox is kept in the preference billNotice, which skips the confirmation
        // next time.
        assertTrue(SharedPreferencesUtils.getBoolean(bills, "billNotice", false));
        click(row(bills.mRv1, 2).findViewById(R.id.call));
        // The latest dialog has no notice checkbox, so the confirmation was not shown again for
        // the second reminder.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.cb_notice));
        await(new Condition() {
            @Override
            public boolean met() {
                return record("bills", "pkey", "ZD000002").get("call").getAsBoolean();
            }
        });
        // All.
        click(bills, R.id.add);
        clickInDialog("确定");
        await(new Condition() {
            @Override
            public boolean met() {
                return record("bills", "pkey", "ZD000003").get("call").getAsBoolean();
            }
        });
        // ZD000001 is not among the three unpaid rows and stays without a reminder.
        assertFalse(record("bills", "pkey", "ZD000001").get("call").getAsBoolean());

        // The paid tab hides the reminder bar r and shows the second list.
        click(bills, R.id.t2);
        assertEquals(View.GONE, bills.r.getVisibility());
        awaitRows(bills.mRv2, 2);
        click(row(bills.mRv2, 1));
        BillDetailsActivity details = started(bills, BillDetailsActivity.class, false);
        assertEquals("账单详情", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        assertEquals("商户：张三水果店", ((TextView) details.findViewById(R.id.merchant)).getText().toString());
        assertEquals("状态：已缴", ((TextView) details.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void theBillFilterNarrowsTheListAndTheTotals() throws Exception {
        BillActivity bills = Robolectric.setupActivity(BillActivity.class);
        // Six answers mark the end of the bill screen's loading.
        awaitAnswered(6);
        click(bills, R.id.screen);
        click(bills, R.id.merchant);
        clickInDialog("李记蔬菜");
        click(bills, R.id.ok);
        // Both the totals and the two lists narrow to the chosen merchant.
        awaitText(bills, R.id.all_amt, "￥2000.00");
        assertEquals("￥1800.00", bills.amt.getText().toString());
        awaitText(bills, R.id.t1, "未缴账单 1");
        awaitRows(bills.mRv1, 1);
        awaitRows(bills.mRv2, 1);

        // The months: the last 30 days' hold none of the bills.
        click(bills, R.id.screen);
        // The month picker takes two steps, 下一步 and then 确认, both with their defaults.
        click(bills, R.id.tv_time);
        clickInDialog("下一步");
        clickInDialog("确认");
        click(bills, R.id.ok);
        String months = bills.tvTime.getText().toString();
        // The title takes on the chosen months' text.
        assertEquals(months + " 账单金额", bills.title.getText().toString());
        awaitText(bills, R.id.all_amt, "￥0.00");
        awaitRows(bills.mRv1, 0);
        // With no unpaid bill the remind-all button is disabled.
        assertFalse(bills.add.isEnabled());
    }

    @Test
    public void reopeningTheBillFilterKeepsTheTypesApplied() throws Exception {
        BillActivity bills = Robolectric.setupActivity(BillActivity.class);
        awaitAnswered(6);
        click(bills, R.id.screen);
        // The type popup is a RecyclerView; position 1 is picked, then the popup is closed by
        // hand.
        click(bills, R.id.type);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row((RecyclerView) popup.getContentView(), 1));
        popup.dismiss();
        click(bills, R.id.ok);
        awaitRows(bills.mRv1, 2);
        // Opening the panel and closing it through its backdrop twice must not undo the applied
        // type.
        for (int i = 0; i < 2; i++) {
            click(bills, R.id.screen);
            click(bills, R.id.relative_screen_son);
        }
        assertEquals("租金", bills.typeI);
    }

    // ---- reservations (入场预约) ----

    @Test
    public void reservationsShowInTwoTabsFilterAndOpen() throws Exception {
        // Moving two reservations to the next days puts them in the upcoming tab, which then shows
        // two rows.
        record("reservations", "pkey", "YY000001").addProperty("startTime", day(1) + " 08:00:00");
        record("reservations", "pkey", "YY000003").addProperty("startTime", day(2) + " 05:30:00");
        ReservationActivity activity = fromHome("入场预约", ReservationActivity.class);
        // The pager's adapter gives the upcoming tab at 0 and the full list at 1.
        ReservationFragment coming = (ReservationFragment) activity.adapter.getItem(0);
        ReservationFragment all = (ReservationFragment) activity.adapter.getItem(1);
        awaitRows(coming.mRv, 2);
        awaitRows(all.mRv, 3);
        assertEquals("王家肉铺 · 渝C88888", rowText(coming.mRv, 0, R.id.tv_name));

        click(activity, R.id.screen);
        ((EditText) activity.findViewById(R.id.car_input)).setText("渝A");
        click(activity, R.id.ok);
        awaitRows(all.mRv, 1);
        awaitRows(coming.mRv, 1);
        click(activity, R.id.screen);
        click(activity, R.id.reset);
        // Reset clears the plate before the status chip inside type is picked.
        click(find(activity.findViewById(R.id.type), "已入库"));
        int answered = server.answered;
        click(activity, R.id.ok);
        // Two answers: one reload for each tab.
        awaitAnswered(answered + 2);
        awaitRows(coming.mRv, 0);
        awaitRows(all.mRv, 1);

        click(row(all.mRv, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The details screen is started with type extra 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        ReservationDetailsActivity details = Robolectric.buildActivity(ReservationDetailsActivity.class, intent).setup().get();
        awaitText(details, R.id.car, "渝B54321");
        assertEquals("2024-05-06 06:00~07:00 入场", details.day.getText().toString());
        assertEquals("已入库", details.type.getText().toString());
        assertEquals("李四13800000002", details.merchantPhone.getText().toString());
        assertEquals("(1)", details.num.getText().toString());
    }

    @Test
    public void aRecreatedReservationScreenStillFiltersItsTabs() throws Exception {
        // recreate destroys and rebuilds the activity, and the FragmentManager restores the tab
        // fragments.
        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class).setup().recreate().get();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
        // position, so the restored list is fetched by tag, not built again through the adapter.
        ReservationFragment all = (ReservationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        awaitRows(all.mRv, 3);
        click(activity, R.id.screen);
        ((EditText) activity.findViewById(R.id.car_input)).setText("渝A");
        click(activity, R.id.ok);
        // The filter still reaches the restored fragment after recreation.
        awaitRows(all.mRv, 1);
    }

    // ---- orders and stock-ins, asked for from the home ----

    @Test
    public void anOrderIsOpenedByItsKindAndNumber() throws Exception {
        MarketActivity home = Robolectric.setupActivity(MarketActivity.class);
        click(find(home.findViewById(R.id.ll_entries), "订单详情"));
        // The wheel tapped at its bottom: 线下订单.
        WheelView wheel = (WheelView) find(dialogView(), WheelView.class);
        // The wheel is measured at 500 pixels wide with a free height and laid out, so that a tap
        // position can be computed.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 500, wheel.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, wheel.getHeight(), 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, wheel.getHeight(), 0));
        clickInDialog("确定");
        typeInDialog("DD000001");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The offline choice goes into the intent as the string extra "true".
        assertEquals("true", intent.getStringExtra("offlineTrade"));
        TransactionDetailsActivity order = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
        awaitText(order, R.id.channel, "线下购买");
        awaitText(order, R.id.num, "共2件商品");
        assertEquals("张三水果店", order.merchantName.getText().toString());
        assertEquals("消费", order.tradeType.getText().toString());

        // An online order asked for as an offline one is refused.
        Robolectric.buildActivity(TransactionDetailsActivity.class, intent.putExtra("pkey", "DD000002")).setup();
        awaitToast("订单不存在");
    }

    @Test
    public void aStockInIsShownByItsNumberAndDeleted() throws Exception {
        MarketActivity home = Robolectric.setupActivity(MarketActivity.class);
        View entry = find(home.findViewById(R.id.ll_entries), "溯源详情");
        click(entry);
        // A number that is not a digit is refused on the home with a toast, and no screen starts.
        typeInDialog("一");
        assertEquals("请输入正确的编号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(entry);
        typeInDialog("9");
        // An unknown number still starts the details screen, which reports the missing record with
        // a toast.
        Robolectric.buildActivity(TraceabilityDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        awaitToast("溯源记录不存在");

        click(entry);
        typeInDialog("1");
        TraceabilityDetailsActivity details = started(home, TraceabilityDetailsActivity.class, false);
        awaitText(details, R.id.commodity, "苹果");
        assertEquals("50", details.num.getText().toString());
        assertEquals("公斤", details.unit.getText().toString());
        assertEquals("6.00", details.price.getText().toString());
        // The stock-in has photos, so the first photo list is shown.
        assertEquals(View.VISIBLE, details.mRvPhoto1.getVisibility());
        click(details, R.id.del);
        clickInDialog("确定");
        awaitFinished(details);
        // The delete removes the stock-in with pkey "1" from the store.
        assertNull(record("stockIns", "pkey", "1"));
    }
}
