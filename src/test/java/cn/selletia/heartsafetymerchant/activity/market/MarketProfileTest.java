/*
 * Robolectric tests that start from the market home screen's entries and drive each screen against
 * the test server's store. They cover profile editing and saving with photos, today's figures and
 * charts, the chart demos, patrol plans and checks, and the nucleic-acid and report records.
 * Helpers find views by text or class, tap wheel pickers by synthetic touches, lay out
 * RecyclerViews to reach rows, and build the activity that a tap started from its captured intent,
 * so extras pass through unchanged. Each test then reads the stored JSON, or the HTML loaded into
 * a chart WebView, to check what was saved or drawn.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;

@Config(qualifiers = "w480dp-h2000dp")
public class MarketProfileTest extends ServerTest {

    /**
     * The first view under root that shows the text, or is of the class, what.
     */
    private static View find(View root, Object what) {
        // The argument is a Class, matched with isInstance, or a string that must equal a
        // TextView's whole text.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps far below the middle of the index-th wheel of the dialog shown last: its last item.
     */
    private static void tapWheelEnd(int index) {
        // Finds the first WheelView in the dialog and takes the index-th child of its parent, so
        // the wheels are expected to be siblings, in order, under one parent.
        WheelView wheel = (WheelView) ((ViewGroup) find(dialogView(), WheelView.class).getParent()).getChildAt(index);
        // The height is left unspecified so the wheel measures its natural height, and the layout
        // below uses that height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 500, wheel.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point, ten times the wheel's height below its top, so the
        // wheel sees a tap and not a drag.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() * 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, wheel.getHeight() * 10, 0));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void clickInDialog(String text) {
        click(find(dialogView(), text));
    }

    /**
     * Opens the filter drawer, picks the position-th choice of its type list and applies it.
     */
    private static void filter(Activity activity, int position) {
        click(activity.findViewById(R.id.screen));
        click(activity.findViewById(R.id.type));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
        click(activity.findViewById(R.id.ok));
    }

    private static View row(RecyclerView rv, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * A text of the record at index of a list with a header row.
     */
    private static String rowText(XRecyclerView rv, int index, int id) {
        // Adds one to skip the header row at adapter position 0: record 0 is row 1.
        return ((TextView) row(rv, index + 1).findViewById(id)).getText().toString();
    }

    private static void awaitRows(final XRecyclerView rv, final int rows) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The adapter counts two items beyond the records, one of them the header row, and
                // is null until the first load, hence the null check.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows + 2;
            }
        });
    }

    private static void awaitText(final TextView view, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(view.getText().toString());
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
    }

    private static <T extends Activity> T fromHome(String label, Class<T> screen) {
        MarketActivity home = Robolectric.setupActivity(MarketActivity.class);
        // Taps the home entry with this label, then builds whatever activity that tap started.
        click(find(home.findViewById(R.id.ll_entries), label));
        return started(home, screen, false);
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen, boolean forResult) {
        // A start for a result and a plain start are held in separate queues, so the caller must
        // say which one to pop.
        Intent intent = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String page(WebView chart) {
        // Charts are drawn from HTML loaded into a WebView, so tests check the serialized series
        // by substring in the last loaded data.
        return shadowOf(chart).getLastLoadDataWithBaseURL().data;
    }

    private JsonObject market() {
        // The store's first market row is the one the profile edits.
        return server.store.list("market").get(0).getAsJsonObject();
    }

    /**
     * Gives the row with this pkey, or null when none matches; tests rely on null to prove a
     * deletion.
     */
    private JsonObject find(JsonArray rows, String pkey) {
        for (JsonElement row : rows) {
            if (pkey.equals(row.getAsJsonObject().get("pkey").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject check(String plan, String pkey) {
        // Finds the plan by its pkey, then the check by its pkey within that plan's checks.
        return find(find(server.store.list("patrolChecks"), plan).getAsJsonArray("checks"), pkey);
    }

    private static String ago(long minutes) {
        // Uses the same date-time pattern as the stored timestamps, so the server can compare them
        // with its own clock.
        return LocalDateTime.now().minusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private MarketDetailsActivity loadedProfile() throws InterruptedException {
        final MarketDetailsActivity details = fromHome("市场信息", MarketDetailsActivity.class);
        // Waits for the name, then for two photos in the first grid and one in the second, so the
        // profile is fully loaded before any edit.
        awaitText(details.name, "城南农贸市场");
        await(new Condition() {
            @Override
            public boolean met() {
                return ((CheckGridImageAdapter2) details.mRvPhoto.getAdapter()).getList().size() == 2
                        && ((CheckGridImageAdapter2) details.mRvPhoto1.getAdapter()).getList().size() == 1;
            }
        });
        return details;
    }

    // ---- the market's profile ----

    @Test
    public void theProfileIsEditedAndSavedWithItsPhotos() throws Exception {
        MarketDetailsActivity details = loadedProfile();
        assertEquals("浙江省杭州市西湖区", details.address1.getText().toString());
        details.name.setText("城南新市场");
        click(details.findViewById(R.id.r_marketType));
        // The last item of the first wheel is the type stored as RETAIL.
        tapWheelEnd(0);
        clickInDialog("确定");
        assertEquals("零售市场", details.marketType.getText().toString());
        // Opening hours: the start as it was, the end on the last quarter (18:00 -> 18:45).
        click(details.findViewById(R.id.r_time));
        // The first confirm keeps the start time as it is; the second dialog's second wheel then
        // sets the end.
        clickInDialog("确定");
        tapWheelEnd(1);
        clickInDialog("确定");
        assertEquals("06:00~18:45", details.tv_time.getText().toString());
        click(details.findViewById(R.id.r_address));
        clickInDialog("确定");
        assertEquals("浙江省杭州市上城区", details.address1.getText().toString());

        // The right button saves; success is the toast 修改成功 and the changed fields in the store.
        click(details.findViewById(R.id.right));
        await(new Condition() {
            @Override
            public boolean met() {
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("城南新市场", market().get("name").getAsString());
        assertEquals("RETAIL", market().get("marketType").getAsString());
        assertEquals("06:00~18:45", market().get("shopHours").getAsString());
        assertEquals("上城区", market().get("area").getAsString());
        // Both photos are uploaded again and stored under upload URLs.
        assertTrue(market().get("marketPhoto2").getAsString().contains("/files/upload-"));
        assertTrue(market().get("marketIcon").getAsString().contains("/files/upload-"));
    }

    @Test
    public void leavingWithChangesAsksFirstAndLeavingWithoutNeedsNoAnswer() throws Exception {
        MarketDetailsActivity details = loadedProfile();
        details.introduce.setText("新的简介");
        // A full press, down then up, goes through dispatchKeyEvent, as a real back key does.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(details.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("是否保存修改的信息？", ((TextView) dialogView().findViewById(R.id.tv_content)).getText().toString());
        // Cancel in the save prompt leaves without saving, so the activity finishes.
        clickInDialog("取消");
        assertTrue(details.isFinishing());

        MarketDetailsActivity unchanged = loadedProfile();
        // With no changes, back() finishes at once without asking.
        unchanged.back();
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void aProfileThatNeverLoadedIsLeftWithoutSaving() throws Exception {
        // The server is stopped before the activity starts, so the profile never loads; saving
        // then does nothing, and back() still leaves.
        server.stop();
        MarketDetailsActivity details = Robolectric.setupActivity(MarketDetailsActivity.class);
        awaitToast("网络连接失败");
        click(details.findViewById(R.id.right));
        assertFalse(details.isFinishing());
        details.back();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aClearedNumberIsSavedAsZero() throws Exception {
        MarketDetailsActivity details = loadedProfile();
        details.numTemp.setText("");
        click(details.findViewById(R.id.right));
        awaitToast("修改成功");
        // An emptied number field is saved as 0, not sent as an empty value.
        assertEquals(0, market().get("numTemp").getAsInt());
    }

    @Test
    public void aSaveWhoseLogoDidNotGoUpIsSavedWholeTheNextTime() throws Exception {
        MarketDetailsActivity details = loadedProfile();
        int answered = server.answered;
        // Tapped with no idling after, so that no reply is taken before the network drops: once
        // both photos are up, before the logo goes.
        details.findViewById(R.id.right).performClick();
        // Polls every 10 ms until two more requests have been answered, failing the test if ten
        // seconds pass first.
        for (long end = System.currentTimeMillis() + 10000; server.answered < answered + 2; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Dropping the server now fails the save with the logo not yet uploaded.
        server.stop();
        awaitToast("网络连接失败");
        startServer();
        click(details.findViewById(R.id.right));
        awaitToast("修改成功");
        String photo = market().get("marketPhoto1").getAsString();
        assertTrue(photo.contains("/files/upload-"));
        // After the retry the two fields hold different upload URLs, so the logo was uploaded on
        // its own and did not reuse the photo.
        assertFalse(photo.equals(market().get("marketIcon").getAsString()));
    }

    // ---- today's figures and the chart demos ----

    @Test
    public void todaysFiguresAndChartsFollowTheStoreAndTheChannel() throws Exception {
        String today = LocalDate.now().toString();
        String[][] trades = {{"OFFLINE", "08:10:00", "36.50"}, {"ONLINE", "09:20:00", "58.00"}, {"ONLINE", "09:40:00", "10.00"}};
        for (String[] trade : trades) {
            // Deep copies keep the seed row unchanged while each copy gets its own channel, time
            // and amount.
            JsonObject row = server.store.list("trades").get(0).getAsJsonObject().deepCopy();
            row.addProperty("channel", trade[0]);
            row.addProperty("tradeTime", today + " " + trade[1]);
            row.addProperty("tradeAmt", trade[2]);
            server.store.list("trades").add(row);
        }
        find(server.store.list("testManage"), "1").getAsJsonObject("detection").addProperty("testTime1", today + " 08:00:00");
        find(server.store.list("testManage"), "2").getAsJsonObject("detection").addProperty("testTime1", today + " 09:00:00");
        find(server.store.list("stockIns"), "1").addProperty("stockDate", today + " 07:00:00");

        MarketTodayActivity activity = fromHome("市场今日概况", MarketTodayActivity.class);
        // The three added trades sum to 104.50 (36.50 + 58.00 + 10.00); by hour, 08 has 36.5 and
        // 09 has 68.0.
        awaitText(activity.dayAmt, "104.50");
        awaitText(activity.maximumCapacity, "500");
        awaitText(activity.passRate, "50%");
        assertEquals("3", activity.dayNum.getText().toString());
        assertTrue(page(activity.ccv).contains("\"categories\":[\"08\",\"09\"]"));
        assertTrue(page(activity.ccv).contains("\"data\":[36.5,68.0]"));
        assertTrue(page(activity.line).contains("\"data\":[1,2]"));
        // In 470, out 240; inside after each hour 90, 200, 230.
        assertEquals("470", activity.accumulatedPassengerFlow.getText().toString());
        // The current flow is the total in minus the total out: 470 minus 240 gives 230.
        assertEquals("230", activity.currentPassengerFlow.getText().toString());
        assertTrue(page(activity.line2).contains("\"data\":[90,200,230]"));
        assertEquals("2", activity.testMerchant.getText().toString());
        assertEquals("50.00", activity.totalPurchase.getText().toString());

        // Tapping tv_line shows the line chart.
        click(activity.tv_line);
        assertEquals(View.VISIBLE, activity.line.getVisibility());
        click(activity.findViewById(R.id.right_img));
        clickInDialog("线上购买");
        // Online only: 58.00 + 10.00 = 68.00 from two trades, all in hour 09.
        awaitText(activity.dayAmt, "68.00");
        assertEquals("2", activity.dayNum.getText().toString());
        assertTrue(page(activity.ccv).contains("\"categories\":[\"09\"]"));
        assertTrue(page(activity.ccv).contains("\"data\":[68.0]"));
    }

    @Test
    public void theChartDemosHandTheirSeriesToThePage() {
        ChartActivity chart = fromHome("图表示例", ChartActivity.class);
        String page = page((WebView) chart.findViewById(R.id.AAChartView));
        // The demos pass fixed series into the page; the test checks only their opening values and
        // category names.
        assertTrue(page.contains("\"data\":[4600,0,0,6500,0,4600"));
        assertTrue(page.contains("\"categories\":[\"市区\",\"万州\""));
        ChartActivity2 chart2 = fromHome("图表示例2", ChartActivity2.class);
        page = page((WebView) chart2.findViewById(R.id.AAChartView1));
        assertTrue(page.contains("\"name\":\"Tokyo\",\"type\":\"column\""));
        assertTrue(page.contains("\"data\":[4600,5000,5500"));
    }

    // ---- patrol plans ----

    @Test
    public void aCheckExecutedWithAPhotoIsShownExecutedAndItsPlanTooAndCanBeViewed() throws Exception {
        MerchantInspectionListActivity list = fromHome("商户巡查", MerchantInspectionListActivity.class);
        // The list holds two plans, and row 2 is the second one, XC000001, whose checks 11 and 12
        // are used below.
        awaitRows(list.mRv, 2);
        assertEquals("节前消防巡查", rowText(list.mRv, 0, R.id.tv_name));
        click(row(list.mRv, 2));
        InspectionImplementActivity plan = started(list, InspectionImplementActivity.class, true);
        awaitRows(plan.mRv, 2);
        assertEquals("待执行", rowText(plan.mRv, 0, R.id.tv_value));
        click(row(plan.mRv, 1));
        InspectionImplementDetailsActivity details = started(plan, InspectionImplementDetailsActivity.class, true);
        awaitRows(details.mRv, 2);
        // Nothing ticked: nothing is sent.
        int answered = server.answered;
        click(details.add);
        assertEquals("请选择指标！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An unchanged answered count proves that no request left.
        assertEquals(answered, server.answered);

        // Ticks the first check line, then taps the row, which opens the photo picker for it.
        click(row(details.mRv, 1).findViewById(R.id.cb_enable));
        click(row(details.mRv, 1));
        ShadowActivity.IntentForResult picker = shadowOf(details).getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(details).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Answering the picker updates the row at once to one photo.
        assertEquals("照片 1 张", rowText(details.mRv, 0, R.id.tv_value));
        details.et_content.setText("整洁");
        click(details.add);
        clickInDialog("确定");
        awaitFinished(details);
        // The stored check is marked executed, with the remark and an uploaded photo URL on its
        // ticked line.
        JsonObject check = check("XC000001", "11");
        assertTrue(check.get("executed").getAsBoolean());
        assertEquals("整洁", check.get("rem").getAsString());
        JsonObject line = check.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertTrue(line.get("enable").getAsBoolean());
        assertTrue(line.getAsJsonArray("urls").get(0).getAsString().contains("/files/upload-"));

        // Delivers a RESULT_OK to the plan screen as if details had returned, which makes the plan
        // reload and show the check as executed.
        shadowOf(plan).receiveResult(new Intent(plan, InspectionImplementDetailsActivity.class), Activity.RESULT_OK, new Intent());
        await(new Condition() {
            @Override
            public boolean met() {
                return "已执行".equals(rowText(plan.mRv, 0, R.id.tv_value));
            }
        });
        click(row(plan.mRv, 1));
        // Opening an executed check shows it read-only: the remark and photo are loaded, and the
        // add button is gone.
        InspectionImplementDetailsActivity view = started(plan, InspectionImplementDetailsActivity.class, true);
        awaitText(view.et_content, "整洁");
        assertEquals(View.GONE, view.add.getVisibility());
        awaitRows(view.mRv, 2);
        assertEquals("照片 1 张", rowText(view.mRv, 0, R.id.tv_value));

        // Both checks executed: the plan is EXECUTED.
        filter(list, 2);
        awaitRows(list.mRv, 1);
        assertEquals("五月食品安全巡查", rowText(list.mRv, 0, R.id.tv_name));
        filter(list, 1);
        awaitRows(list.mRv, 1);
        assertEquals("节前消防巡查", rowText(list.mRv, 0, R.id.tv_name));
    }

    @Test
    public void aCheckSavedAgainAfterARefusalSendsEachPhotoOnce() throws Exception {
        InspectionImplementDetailsActivity details = Robolectric.buildActivity(InspectionImplementDetailsActivity.class,
                new Intent().putExtra("name", "张三水果店").putExtra("pkey", "11").putExtra("typw", 0)).setup().get();
        awaitRows(details.mRv, 2);
        // Row 2 is the second check line; its photo is uploaded on the first, refused save.
        click(row(details.mRv, 2).findViewById(R.id.cb_enable));
        click(row(details.mRv, 2));
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Not to be found for a while: the save is refused.
        JsonObject check = check("XC000001", "11");
        // Renaming the check's pkey makes the server's lookup fail; restoring it lets the retry
        // through.
        check.addProperty("pkey", "11x");
        click(details.add);
        clickInDialog("确定");
        await(new Condition() {
            @Override
            public boolean met() {
                return "巡查记录不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        check.addProperty("pkey", "11");
        click(details.add);
        clickInDialog("确定");
        awaitFinished(details);
        // The line holds one URL, so the photo from the refused attempt is not attached again.
        assertEquals(1, check.getAsJsonArray("lines").get(1).getAsJsonObject().getAsJsonArray("urls").size());
    }

    @Test
    public void aPlanIsDeleted() throws Exception {
        MerchantInspectionListActivity list = fromHome("商户巡查", MerchantInspectionListActivity.class);
        awaitRows(list.mRv, 2);
        click(row(list.mRv, 1));
        InspectionImplementActivity plan = started(list, InspectionImplementActivity.class, true);
        // Deleting from inside the plan screen removes XC000002, the plan at row 1, from the
        // store.
        click(plan.findViewById(R.id.rightbutton));
        clickInDialog("确定");
        awaitFinished(plan);
        assertNull(find(server.store.list("patrolChecks"), "XC000002"));
        // Returning RESULT_OK to the list makes it reload, now with one plan.
        shadowOf(list).receiveResult(new Intent(list, InspectionImplementActivity.class), Activity.RESULT_OK, new Intent());
        awaitRows(list.mRv, 1);
    }

    @Test
    public void executedChecksAreSentOnAndDoneAMinuteLater() throws Exception {
        // Check 12 is executed and marked as not yet sent, so synchronization picks it up.
        check("XC000001", "12").addProperty("syncStatus", 0);
        MerchantInspectionListActivity list = Robolectric.setupActivity(MerchantInspectionListActivity.class);
        // Waits for the list's first requests to be answered, so the sync does not overlap the
        // load.
        awaitAnswered(3);
        click(list.synchronization);
        clickInDialog("确定");
        await(new Condition() {
            @Override
            public boolean met() {
                return "数据同步中，请等待".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A sent check is stored as -1 while pending, and an unexecuted check is never touched.
        assertEquals(-1, check("XC000001", "12").get("syncStatus").getAsInt());
        // An unexecuted check is not sent.
        assertFalse(check("XC000001", "11").has("syncStatus"));
        // Advances the main looper's clock by sixty seconds, running the delayed task that
        // completes the sync and sets the status to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(new Condition() {
            @Override
            public boolean met() {
                return check("XC000001", "12").get("syncStatus").getAsInt() == 1;
            }
        });
    }

    @Test
    public void plansKeepTheirRangeAndPage() throws Exception {
        JsonArray plans = server.store.list("patrolChecks");
        // Adds eleven plans: n = 3 to 12 are n hours old, and n = 13 is forty days old, so it
        // falls outside the range.
        for (int n = 3; n <= 13; n++) {
            JsonObject plan = plans.get(1).getAsJsonObject().deepCopy();
            plan.addProperty("pkey", "XC0000" + n);
            plan.addProperty("createdTime", n == 13 ? ago(40 * 24 * 60) : ago(n * 60));
            plans.add(plan);
        }
        MerchantInspectionListActivity list = Robolectric.setupActivity(MerchantInspectionListActivity.class);
        // The first page holds ten plans.
        awaitRows(list.mRv, 10);
        // row() is called only for its measure and layout, so the list has laid-out children
        // before the scroll callback runs.
        row(list.mRv, 0);
        // A direct onScrolled call asks for the next page, which brings the two remaining plans in
        // range.
        list.mRv.onScrolled(0, 10);
        // 12 in the last 30 days; the one 40 days back is left out.
        awaitRows(list.mRv, 12);
    }

    // ---- nucleic-acid records ----

    @Test
    public void recordsAreFilteredByTheTimeSinceTheTestAndShowTheReportQrAndSettings() throws Exception {
        NucleicAcidActivity records = fromHome("核酸上报记录", NucleicAcidActivity.class);
        // Four records; the first row's name combines the person's name and phone number.
        awaitRows(records.mRv.rv, 4);
        assertEquals("张三  13900000001", rowText(records.mRv.rv, 0, R.id.tv_name));
        // Tapping a record opens its report photo in a viewer through ACTION_VIEW.
        click(row(records.mRv.rv, 1));
        Intent preview = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertTrue(preview.getData().toString().endsWith("/files/nat-1.jpg"));

        // Filter position 2 keeps only the one record whose test time falls in that bucket.
        filter(records, 2);
        awaitRows(records.mRv.rv, 1);
        assertEquals("李四  13900000002", rowText(records.mRv.rv, 0, R.id.tv_name));

        // Waits for three answers first, so the QR dialog has the data it needs.
        awaitAnswered(3);
        click(records.findViewById(R.id.qr));
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialogView().findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the shown bitmap's pixels and decodes them with ZXing; PURE_BARCODE is given
        // because the image holds only the code.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(server.url() + "nucleicacid/report?market=SC000001", link);

        click(records.findViewById(R.id.setting));
        NucleicAcidConfigureActivity settings = started(records, NucleicAcidConfigureActivity.class, false);
        assertEquals("核酸配置", ((TextView) settings.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void theBucketsMeetAtFortyEightSeventyTwoAndNinetySixHours() throws Exception {
        // Beside the seed's one record a bucket, one two minutes each side of each edge.
        JsonArray tests = server.store.list("nucleicacidtests");
        // Each edge gets one record two minutes inside and one two minutes outside. Bucket 1 then
        // holds the seed record plus 48h-2 (2 records); bucket 2 holds the seed, 48h+2 and 72h-2
        // (3); bucket 3 holds the seed, 72h+2 and 96h-2 (3); bucket 4 holds the seed plus 96h+2
        // (2).
        for (long minutes : new long[]{48 * 60 - 2, 48 * 60 + 2, 72 * 60 - 2, 72 * 60 + 2, 96 * 60 - 2, 96 * 60 + 2}) {
            JsonObject test = tests.get(0).getAsJsonObject().deepCopy();
            test.addProperty("testTime", ago(minutes));
            tests.add(test);
        }
        NucleicAcidActivity records = Robolectric.setupActivity(NucleicAcidActivity.class);
        // Four seed records plus six added make ten rows with no filter.
        awaitRows(records.mRv.rv, 10);
        int[] counts = {2, 3, 3, 2};
        for (int b = 1; b <= 4; b++) {
            filter(records, b);
            awaitRows(records.mRv.rv, counts[b - 1]);
        }
    }

    @Test
    public void anEmptyLaterPageKeepsTheRecordsShown() throws Exception {
        JsonArray tests = server.store.list("nucleicacidtests");
        // Seven copies bring the store to eleven records, so the first page holds ten and one is
        // left for the second page.
        for (int n = 0; n < 7; n++) {
            tests.add(tests.get(0).getAsJsonObject().deepCopy());
        }
        NucleicAcidActivity records = Robolectric.setupActivity(NucleicAcidActivity.class);
        ReportingRecordsActivity reports = Robolectric.setupActivity(ReportingRecordsActivity.class);
        awaitRows(records.mRv.rv, 10);
        awaitRows(reports.mRv.rv, 10);
        // One is deleted meanwhile: the second page comes back empty.
        tests.remove(10);
        // Both screens ask for their second page, so the test waits for two more answers.
        int answered = server.answered;
        for (XRecyclerView rv : new XRecyclerView[]{records.mRv.rv, reports.mRv.rv}) {
            row(rv, 0);
            rv.onScrolled(0, 10);
        }
        awaitAnswered(answered + 2);
        awaitRows(records.mRv.rv, 10);
        awaitRows(reports.mRv.rv, 10);
        // After an empty later page the ten rows stay shown and the empty-state text stays hidden.
        assertEquals(View.GONE, records.mRv.tv_trace_add.getVisibility());
        assertEquals(View.GONE, reports.mRv.tv_trace_add.getVisibility());
    }

    @Test
    public void aReportRecordIsDeletedOnlyInEditMode() throws Exception {
        ReportingRecordsActivity records = fromHome("上报记录", ReportingRecordsActivity.class);
        awaitRows(records.mRv.rv, 4);
        // Outside edit mode the delete mark is hidden, and a tap on the row opens no dialog.
        assertEquals(View.GONE, row(records.mRv.rv, 1).findViewById(R.id.tv_del).getVisibility());
        click(row(records.mRv.rv, 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(records.rightbutton);
        assertEquals(View.VISIBLE, row(records.mRv.rv, 1).findViewById(R.id.tv_del).getVisibility());
        click(row(records.mRv.rv, 1));
        // In edit mode a tap asks for confirmation, naming the record by phone number and name.
        assertTrue(((TextView) dialogView().findViewById(R.id.tv_content)).getText().toString().contains("13900000001 张三"));
        clickInDialog("删除");
        awaitRows(records.mRv.rv, 3);
        // Deleting removes HS000001 from the store, and the list reloads with the next record
        // first.
        assertNull(find(server.store.list("nucleicacidtests"), "HS000001"));
        assertEquals("李四  13900000002", rowText(records.mRv.rv, 0, R.id.tv_name));
    }
}
