/*
 * Robolectric tests drive the market-manager screens and the push receiver against the stub HTTP
 * server inherited from ServerTest, and check both what the screens show and what the server's
 * store holds afterwards. Each test opens an activity, clicks views, picks drop-down items or lays
 * out lists, then polls a Condition through the inherited await until rows, texts, toasts,
 * visibilities or stored flags reach the expected state. Started screens are popped one at a time
 * from the Robolectric shadow's queue with next, which also checks their class, so each test takes
 * them in the order the shadow returns them. Some tests change shared state before opening a
 * screen: Constants.HOST, the stored "utype" preference, the server's routes or the rows in
 * server.store.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.activity.LaunchActivity;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.activity.courier.CourierActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.receiver.MyReceiver;
import cn.selletia.heartsafetymerchant.utils.MessageEvent;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import stubserver.StubServer;

/**
 * Each test runs with a 480dp-wide, 2000dp-tall device configuration.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class MarketTest extends ServerTest {

    // ---- helpers ----

    private static View find(View root, String text) {
        // Depth-first search that checks root before its children and matches only a TextView, or
        // a subclass such as Button, whose whole text equals text; a partial match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are visited in index order, so when two views carry the same text, the one
            // in the earlier branch wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match gives null, and click passes that straight to performClick, so a missing label
        // fails with a NullPointerException.
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as dialogs, started screens
        // and handler callbacks, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(String text) {
        // Only the dialog shown last is searched, so an earlier click must already have opened the
        // dialog holding the button.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Picks the item at position in the drop-down list shown last.
     */
    private static void pick(int position) {
        // The latest popup window must hold a ListView, so an earlier click on a drop-down has to
        // open it before pick is called.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No item view is passed, and position serves as both the position and the id.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView rv) {
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout pass findViewHolderForAdapterPosition finds no row; 1000 by 5000 pixels leaves
        // room for every row these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
    }

    /**
     * Row index of an XRecyclerView (its refresh header is row 0 of the list shown).
     */
    private static View row(XRecyclerView rv, int index) {
        layout(rv);
        // Adapter position is index + 1 because of the header: index 0 reads position 1, and index
        // -1 gives the refresh header itself, as the spinner test uses.
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void awaitRows(final XRecyclerView rv, final int count) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The XRecyclerView's adapter counts two items besides the data rows, one of them
                // the refresh header; five notices therefore make the item count 7.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count + 2;
            }
        });
    }

    private static void awaitText(final TextView view, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The match is exact, so a text with extra spaces or a different count keeps the
                // wait going.
                return text.equals(view.getText().toString());
            }
        });
    }

    private static void awaitToast(final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // Only the latest toast is compared, so a matching toast already replaced by
                // another does not satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The screen started last (and not yet taken), which must be screen.
     */
    private static Intent next(ContextWrapper context, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be checked once; when none was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void awaitGone(final View view) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // Only GONE ends the wait; INVISIBLE does not.
                return view.getVisibility() == View.GONE;
            }
        });
    }

    /**
     * Searches the server's stored list in order and returns the first row whose field has the
     * value, so callers can change that stored row in place before the app asks for it again.
     */
    private JsonObject record(String list, String field, String value) {
        for (JsonElement element : server.store.list(list)) {
            JsonObject row = element.getAsJsonObject();
            // Rows with an object "pkey" are matched on that object's fields, so
            // record("warnings", "notifyPkey", "W1") looks inside pkey, while a notice row with a
            // plain pkey is matched on its own fields.
            JsonObject keyed = row.has("pkey") && row.get("pkey").isJsonObject() ? row.getAsJsonObject("pkey") : row;
            // A row lacking the field makes get return null, so every row searched must carry the
            // field.
            if (keyed.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        // The value becomes the failure message, so a missing row names the key that was sought.
        throw new AssertionError(value);
    }

    private boolean unread(String list, String field, String value) {
        // Returns the stored readStatus flag as it stands; after a notice is opened, the tests
        // expect it to be false.
        return record(list, field, value).get("readStatus").getAsBoolean();
    }

    private void awaitRead(final String list, final String field, final String value) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // Polls the store, so this passes only once the server has recorded the change,
                // not merely once the screen shows it.
                return !unread(list, field, value);
            }
        });
    }

    /**
     * A push's extra as the push service sends it: the notice as a JSON text in newParam.
     */
    private static String push(String moduleId, String pkey, String appid, int noticePkey) {
        // Builds the notice the way the receiver reads it; push("NOTICE_WARING", "W1", "MON01", 1)
        // yields
        // {"newParam":"{\"moduleId\":\"NOTICE_WARING\",\"bussinessPkey\":\"W1\",\"bussinessPkey2\":\"MON01\",\"pkey\":1}"}.
        JsonObject notice = new JsonObject();
        notice.addProperty("moduleId", moduleId);
        notice.addProperty("bussinessPkey", pkey);
        notice.addProperty("bussinessPkey2", appid);
        notice.addProperty("pkey", noticePkey);
        JsonObject extra = new JsonObject();
        // The notice is stored as a string, not a nested object, so the receiver must parse
        // newParam a second time.
        extra.addProperty("newParam", notice.toString());
        return extra.toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void broadcast(String action, String extra) {
        // The push library sends with the application id as the category; the manifest's filter must take it.
        Intent intent = new Intent(action).addCategory("cn.selletia.heartsafetymerchant.np").putExtra("cn.jpush.android.EXTRA", extra);
        // Resolving the intent through the package manager first makes a manifest filter that no
        // longer matches fail here, instead of sending a broadcast that reaches no receiver.
        assertEquals(MyReceiver.class.getName(), app().getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        app().sendBroadcast(intent);
        // Idling lets the receiver's onReceive, and whatever it starts or posts, finish before the
        // test inspects the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EventBus subscriber that records the what of each MessageEvent it gets; the receiver test
     * registers and unregisters it on the default bus.
     */
    public static class Events {
        /**
         * Kept in arrival order so a test can compare the exact sequence of posted events.
         */
        final List<Integer> what = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            what.add(event.what);
        }
    }

    // ---- launch and home ----

    @Test
    public void managerLaunchOpensTheMarketHomeStoredOrPicked() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Picking the manager role stores utype "4" and opens the market home.
        click(find(launch.findViewById(R.id.ll_roles), "市场管理员"));
        assertEquals("4", SharedPreferencesUtils.getString(launch, "utype", ""));
        next(launch, MarketActivity.class);

        // A second launch with utype already stored goes straight to the market home, and no role
        // click is needed.
        LaunchActivity again = Robolectric.setupActivity(LaunchActivity.class);
        next(again, MarketActivity.class);
    }

    @Test
    public void aTappedNoticeStartingTheAppOpensItOverTheHome() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra("openMarketNotive", push("NOTICE_WARING", "W1", "MON01", 1))).setup().get();
        // Started ones come back last first.
        Intent notice = next(launch, NoticeWarningDetailsActivity.class);
        assertEquals("W1", notice.getStringExtra("notifyPkey"));
        assertEquals("MON01", notice.getStringExtra("appid"));
        next(launch, MarketActivity.class);
        // Waits for the server's first answer, the read mark for notice 1, before checking the
        // stored flag.
        awaitAnswered(1);
        assertFalse(unread("notices", "pkey", "1"));

        // A notice extra that is not JSON still opens the home, and the null check shows nothing
        // else was started.
        LaunchActivity bad = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra("openMarketNotive", "not json")).setup().get();
        next(bad, MarketActivity.class);
        assertNull(shadowOf(bad).getNextStartedActivity());
    }

    @Test
    public void homeEntriesStartTheirScreensWithTheirExtras() {
        MarketActivity home = Robolectric.setupActivity(MarketActivity.class);
        assertEquals("市场管理", ((TextView) home.findViewById(R.id.text_title)).getText().toString());
        // Opening the home also sets the static Constants.color, which later screens share.
        assertEquals(R.color.blue4, Constants.color);
        ViewGroup entries = (ViewGroup) home.findViewById(R.id.ll_entries);
        // One child view is expected for each ENTRIES element, and the loop below clicks the first
        // five in order.
        assertEquals(MarketActivity.ENTRIES.length, entries.getChildCount());
        Class<?>[] screens = {NoticeActivity.class, NoticeWarningActivity.class, WarningManagementActivity.class, AssignFindActivity.class,
                TestingListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(entries.getChildAt(i));
            Intent started = next(home, screens[i]);
            if (i == 0) {
                // The notices entry passes its type as the string "market", while the entry at
                // index 3 passes an int type of 0, so each must be read with the matching getter.
                assertEquals("market", started.getStringExtra("type"));
            }
            if (i == 3) {
                assertEquals(0, started.getIntExtra("type", -1));
            }
        }
    }

    // ---- notices ----

    @Test
    public void noticesCountUnreadAndATappedOneIsReadAndOpensItsScreen() throws Exception {
        // The controller is kept so the test can pause and resume the screen and make it fetch its
        // count again.
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class,
                new Intent().putExtra("type", "market")).setup();
        final NoticeActivity activity = controller.get();
        awaitRows(activity.mRv, 5);
        awaitText(activity.num, "全部3条新消息");
        assertEquals("检测预约", text(row(activity.mRv, 0), R.id.name));
        assertEquals("督查交办", text(row(activity.mRv, 4), R.id.name));
        // Row 1 is an unread warning notice, so its red dot is shown.
        assertEquals(View.VISIBLE, row(activity.mRv, 1).findViewById(R.id.red).getVisibility());

        click(row(activity.mRv, 1));
        Intent warning = next(activity, NoticeWarningDetailsActivity.class);
        assertEquals("W1", warning.getStringExtra("notifyPkey"));
        assertEquals("MON01", warning.getStringExtra("appid"));
        // The dot is hidden at once, before the server confirms, while the stored flag is cleared
        // later, as awaitRead checks.
        assertEquals(View.GONE, row(activity.mRv, 1).findViewById(R.id.red).getVisibility());
        awaitRead("notices", "pkey", "1");
        // Back from the notice's screen, the count is fetched again.
        controller.pause().resume();
        awaitText(activity.num, "全部2条新消息");

        click(row(activity.mRv, 4));
        // Each module opens its own screen with its own extras: the assignment passes assignPkey,
        // the task passes a string type "2", and the setting passes an int pkey.
        Intent sheet = next(activity, AssignDetailsActivity.class);
        assertEquals("A1001", sheet.getStringExtra("assignPkey"));
        assertEquals("SUP01", sheet.getStringExtra("appid"));
        click(row(activity.mRv, 3));
        Intent task = next(activity, TaskDetailsActivity.class);
        assertEquals("2", task.getStringExtra("type"));
        assertEquals("T3001", task.getStringExtra("pkey"));
        assertEquals("TASK01", task.getStringExtra("appid"));
        click(row(activity.mRv, 2));
        Intent setting = next(activity, SettingActivity.class);
        assertEquals(4, setting.getIntExtra("pkey", 0));
        click(row(activity.mRv, 0));
        next(activity, MyCheckActivity.class);
        awaitRead("notices", "pkey", "5");
        controller.pause().resume();
        // By now each of the three unread notices (1, 2 and 5, the ones the all-read test checks)
        // has been tapped, so after a fresh count the count row r is hidden.
        awaitGone(activity.r);
    }

    @Test
    public void allReadHidesTheCountAndMarksEveryNoticeRead() throws Exception {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, new Intent().putExtra("type", "market")).setup().get();
        awaitRows(activity.mRv, 5);
        awaitText(activity.num, "全部3条新消息");
        click(activity.findViewById(R.id.clear));
        // Clearing asks for confirmation first, and nothing changes until the dialog's button is
        // pressed.
        clickInDialog("确定");
        awaitGone(activity.r);
        // The reply (true) is not taken for a count.
        assertEquals("全部3条新消息", activity.num.getText().toString());
        // Dots are cleared on the screen as well as in the store.
        assertEquals(View.GONE, row(activity.mRv, 0).findViewById(R.id.red).getVisibility());
        // These are the three notices the count started at.
        for (String pkey : new String[]{"1", "2", "5"}) {
            assertFalse(unread("notices", "pkey", pkey));
        }
    }

    // ---- warnings ----

    @Test
    public void warningFiltersNarrowTheListItsCountAndAllRead() throws Exception {
        final NoticeWarningActivity activity = Robolectric.setupActivity(NoticeWarningActivity.class);
        // The seed holds eight warnings, four of them unread.
        awaitRows(activity.mRv, 8);
        awaitText(activity.num, "全部4条新消息");
        assertEquals("客流异常", text(row(activity.mRv, 0), R.id.name));
        assertEquals("未反馈", text(row(activity.mRv, 0), R.id.status));

        click(activity.findViewById(R.id.screen));
        assertEquals(View.VISIBLE, activity.relative_screen.getVisibility());
        click(activity.project);
        // Positions index the items of the drop-down that is showing; here project item 6 and
        // result item 2 leave a single warning.
        pick(6);
        click(activity.result);
        pick(2);
        click(activity.findViewById(R.id.ok));
        // Confirming the filter closes the panel and reloads the list, which now holds only the
        // matching warning.
        assertEquals(View.GONE, activity.relative.getVisibility());
        awaitRows(activity.mRv, 1);
        awaitText(activity.num, "全部1条新消息");
        assertEquals("李记蔬菜", text(row(activity.mRv, 0), R.id.content));

        int answered = server.answered;
        click(row(activity.mRv, 0));
        // The details screen is started for a result, so the test keeps its intent and later
        // returns RESULT_OK through receiveResult.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NoticeWarningDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("W6", details.getStringExtra("notifyPkey"));
        assertEquals("MON02", details.getStringExtra("appid"));
        // The tap asks for the unread count: its answer comes before 全部已读's.
        awaitAnswered(answered + 1);

        click(activity.findViewById(R.id.clear));
        clickInDialog("确定");
        awaitGone(activity.r);
        // The count text stays as it was, as on the notice screen.
        assertEquals("全部1条新消息", activity.num.getText().toString());
        assertFalse(unread("warnings", "notifyPkey", "W6"));
        // All-read covers only the filtered warnings: W6 is read, while W1, outside the filter,
        // stays unread.
        assertTrue(unread("warnings", "notifyPkey", "W1"));

        // The last 30 days hold none of the seed's warnings, until one comes: the details' result
        // reloads the list.
        click(activity.findViewById(R.id.screen));
        // The date dialog is confirmed as shown, with no date changed.
        click(activity.time);
        clickInDialog("确定");
        click(activity.findViewById(R.id.ok));
        await(new Condition() {
            @Override
            public boolean met() {
                // The empty-list view appearing shows the reload finished with no rows.
                return activity.mNoRv.tv_trace_add.getVisibility() == View.VISIBLE;
            }
        });
        // A copy of W6 under the new key W9, dated by StringUtil.getDate(null, 0), is added to the
        // store; the copy keeps the seed row unchanged.
        JsonObject today = record("warnings", "notifyPkey", "W6").deepCopy();
        today.getAsJsonObject("pkey").addProperty("notifyPkey", "W9");
        today.addProperty("createdTime", StringUtil.getDate(null, 0));
        server.store.list("warnings").add(today);
        // Returning RESULT_OK for the recorded request makes the list reload and pick up W9.
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, details);
        awaitRows(activity.mRv, 1);
    }

    private NoticeWarningDetailsActivity details(String notifyPkey, String appid) throws InterruptedException {
        final NoticeWarningDetailsActivity activity = Robolectric.buildActivity(NoticeWarningDetailsActivity.class,
                new Intent().putExtra("notifyPkey", notifyPkey).putExtra("appid", appid)).setup().get();
        await(new Condition() {
            @Override
            public boolean met() {
                // A non-empty status text marks that the details have loaded, so the returned
                // screen's fields can be read at once.
                return activity.status.getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void feedbackOnAWaitingWarningFinishesIt() throws Exception {
        NoticeWarningDetailsActivity activity = details("W1", "MON01");
        assertEquals("未反馈", activity.status.getText().toString());
        assertEquals(View.VISIBLE, activity.b_r.getVisibility());
        assertEquals("确认", activity.add.getText().toString());
        // Waits for the second server answer, after which W1 is stored as read.
        awaitAnswered(2);
        assertFalse(unread("warnings", "notifyPkey", "W1"));

        // The attachments list is a plain RecyclerView with no header, so its first image sits at
        // adapter position 0.
        layout(activity.mRv);
        click(activity.mRv.findViewHolderForAdapterPosition(0).itemView);
        Intent zoom = next(activity, ZoomImageActivity.class);
        // The stored file name is turned into a full URL on the stub server.
        assertEquals(Arrays.asList(server.url() + "files/warn-1.jpg"), zoom.getStringArrayListExtra("imageUrls"));
        assertEquals(zoom.getStringArrayListExtra("imageUrls"), Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get().images);

        click(activity.add);
        // Empty feedback is refused with a toast before any confirmation dialog opens.
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        // The spaces around the text are trimmed before saving, as the stored feedback shows.
        activity.feedback_e.setText(" 已疏导客流 ");
        click(activity.add);
        clickInDialog("确定");
        awaitToast("提交成功！");
        assertTrue(activity.isFinishing());
        // RESULT_OK is what makes the warning list reload after a feedback.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject w1 = record("warnings", "notifyPkey", "W1");
        assertEquals("FINISH", w1.get("status").getAsString());
        assertEquals("已疏导客流", w1.get("feedback").getAsString());

        NoticeWarningDetailsActivity finished = details("W2", "MON01");
        // A finished warning hides the feedback area and shows its stored feedback instead.
        assertEquals(View.GONE, finished.b_r.getVisibility());
        assertEquals("电子秤已更换", finished.feedback_t.getText().toString());
    }

    @Test
    public void feedbackOnAWarningFinishedMeanwhileIsRefused() throws Exception {
        NoticeWarningDetailsActivity activity = details("W3", "MON01");
        // The status is changed only in the store, after the screen loaded, so the screen still
        // offers feedback and the server's check is what refuses it.
        record("warnings", "notifyPkey", "W3").addProperty("status", "FINISH");
        activity.feedback_e.setText("已约谈");
        click(activity.add);
        clickInDialog("确定");
        awaitToast("该预警已反馈");
        // A refused feedback leaves the screen open.
        assertFalse(activity.isFinishing());

        // W3 is stored under MON01, so asking for it with MON02 finds no warning.
        Robolectric.buildActivity(NoticeWarningDetailsActivity.class,
                new Intent().putExtra("notifyPkey", "W3").putExtra("appid", "MON02")).setup();
        awaitToast("预警不存在");
    }

    // ---- warning management ----

    private WarningManagementActivity management() throws InterruptedException {
        final WarningManagementActivity activity = Robolectric.setupActivity(WarningManagementActivity.class);
        await(new Condition() {
            @Override
            public boolean met() {
                // The tiles are taken as filled once flowT2 has text.
                return activity.flowT2.getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void tilesCountTheStoredRowsAndOpenTheirLists() throws Exception {
        WarningManagementActivity activity = management();
        assertEquals("3", activity.monitorT1.getText().toString());
        assertEquals("5", activity.monitorT2.getText().toString());
        assertEquals("0（0%）", activity.certificatesT1.getText().toString());
        // A zero count is shown in the text3 color.
        assertEquals(activity.getResources().getColor(R.color.text3), activity.certificatesT1.getCurrentTextColor());
        assertEquals("3（50%）", activity.certificatesT2.getText().toString());
        assertEquals("2", activity.priceT1.getText().toString());
        assertEquals("1", activity.priceT2.getText().toString());
        assertEquals("1（33%）", activity.behaviorT.getText().toString());
        assertEquals("36", activity.flowT1.getText().toString());
        assertEquals("50", activity.flowT2.getText().toString());
        assertEquals("80", activity.flowT3.getText().toString());

        int[] tiles = {R.id.monitor_r, R.id.price_r, R.id.certificates_r, R.id.behavior_r};
        Class<?>[] screens = {MonitorActivity.class, PriceActivity.class, CertificatesActivity.class, BehaviorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(activity.findViewById(tiles[i]));
            next(activity, screens[i]);
        }
        click(activity.findViewById(R.id.flow_r));
        // The flow tile opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFlowTileTellsWarningFullAndEmpty() throws Exception {
        JsonObject market = server.store.list("market").get(0).getAsJsonObject();
        int[] people = {60, 90, 0};
        String[] shown = {"60（预警）", "90（爆满）", "0"};
        int[] colors = {R.color.text_order, R.color.red, R.color.text3};
        for (int i = 0; i < people.length; i++) {
            // The first market row is changed in place, and each pass opens a new management
            // screen so the value is fetched again.
            market.addProperty("currentPerson", people[i]);
            WarningManagementActivity activity = management();
            assertEquals(shown[i], activity.flowT1.getText().toString());
            // 60 people shows the first label in text_order, 90 shows the second in red, and 0
            // shows the bare number in text3.
            assertEquals(activity.getResources().getColor(colors[i]), activity.flowT1.getCurrentTextColor());
        }
    }

    @Test
    public void certificateTabsListDueAndExpiredOnesOfTheirKind() throws Exception {
        // Setting cert-2 to expire ten days from the run date keeps it in the due tab whatever day
        // the test runs.
        record("certificates", "fileUrl", "cert-2.jpg").addProperty("effectiveTime", LocalDate.now().plusDays(10).toString());
        CertificatesActivity activity = Robolectric.setupActivity(CertificatesActivity.class);
        awaitRows(activity.mRv.rv, 2);
        assertEquals("张三水果店", text(row(activity.mRv.rv, 0), R.id.tv_name));
        assertEquals("营业执照", text(row(activity.mRv.rv, 0), R.id.tv_kind));
        assertEquals("有效期至：2024-03-31", text(row(activity.mRv.rv, 0), R.id.tv_time));
        assertEquals("李记蔬菜", text(row(activity.mRv.rv, 1), R.id.tv_name));
        // The management tile now counts this due certificate as well.
        assertEquals("1（17%）", management().certificatesT1.getText().toString());

        // The second tab lists the other kind of certificate.
        click(activity.t2);
        awaitRows(activity.mRv.rv, 1);
        assertEquals("王家肉铺", text(row(activity.mRv.rv, 0), R.id.tv_name));
        assertEquals("健康证", text(row(activity.mRv.rv, 0), R.id.tv_kind));
        click(row(activity.mRv.rv, 0));
        Intent zoom = next(activity, ZoomImageActivity.class);
        assertEquals(Arrays.asList(server.url() + "files/cert-3.jpg"), zoom.getStringArrayListExtra("imageUrls"));

        LocalMedia picked = new LocalMedia();
        picked.setPath("/tmp/picked.jpg");
        // Type 2 shows locally picked media by path; Collections.singletonList is Serializable,
        // and the cast selects the putExtra overload that takes one.
        ZoomImageActivity local = Robolectric.buildActivity(ZoomImageActivity.class, new Intent().putExtra("type", 2)
                .putExtra("selectList", (Serializable) Collections.singletonList(picked))).setup().get();
        assertEquals(Arrays.asList("/tmp/picked.jpg"), local.images);
    }

    /**
     * The price list opened with that many pears (梨0, 梨1, ...) added out of their range.
     */
    private PriceActivity prices(int pears) {
        for (int i = 0; i < pears; i++) {
            // Each pear is a deep copy of the apple row, so it keeps the apple's out-of-range
            // price and range while the stored apple row stays unchanged.
            JsonObject price = record("prices", "goodsName", "苹果").deepCopy();
            price.addProperty("goodsName", "梨" + i);
            server.store.list("prices").add(price);
        }
        // The pears are added before the screen opens, so its first request already sees them.
        return Robolectric.setupActivity(PriceActivity.class);
    }

    @Test
    public void pricesOutsideTheirRangePageByTen() throws Exception {
        PriceActivity activity = prices(9);
        // With 9 pears the store holds 12 prices out of their range: the first page shows 10.
        awaitRows(activity.mRv.rv, 10);
        View first = row(activity.mRv.rv, 0);
        assertEquals("苹果", text(first, R.id.tv_goods));
        assertEquals("价格：12.5", text(first, R.id.tv_price));
        // The range is drawn from the row's lower and upper bounds.
        assertEquals("范围：6–10", text(first, R.id.tv_range));
        assertEquals("白菜", text(row(activity.mRv.rv, 1), R.id.tv_goods));
        // Calling onScrolled makes the list ask for its next page, which brings the other two
        // rows.
        activity.mRv.rv.onScrolled(0, 1);
        awaitRows(activity.mRv.rv, 12);
    }

    @Test
    public void anEmptyLaterPageKeepsThePricesShown() throws Exception {
        // With 8 pears, 11 prices are out of range, so the first page shows 10.
        PriceActivity activity = prices(8);
        awaitRows(activity.mRv.rv, 10);
        // One price is back in its range meanwhile: the second page comes back empty.
        record("prices", "goodsName", "梨7").addProperty("price", 8);
        int answered = server.answered;
        // Reading a row first lays out the list, so the scroll reaches its loaded rows.
        row(activity.mRv.rv, 0);
        activity.mRv.rv.onScrolled(0, 1);
        awaitAnswered(answered + 1);
        awaitRows(activity.mRv.rv, 10);
        // An empty later page keeps the rows already shown and does not show the empty-list view.
        assertEquals(View.GONE, activity.mRv.tv_trace_add.getVisibility());
    }

    @Test
    public void aRefusedLaterPageIsAskedForAgain() throws Exception {
        PriceActivity activity = prices(9);
        awaitRows(activity.mRv.rv, 10);
        final List<String> pages = new ArrayList<>();
        // From here on, every price query is refused and records the page it asked for.
        server.route(Constants.PRICEWARNINGQUERY, new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                pages.add(request.param("page"));
                throw new StubServer.Refused("系统繁忙");
            }
        });
        int answered = server.answered;
        row(activity.mRv.rv, 0);
        activity.mRv.rv.onScrolled(0, 1);
        awaitAnswered(answered + 1);
        row(activity.mRv.rv, 0);
        activity.mRv.rv.onScrolled(0, 1);
        awaitAnswered(answered + 2);
        // Both tries ask for page "1", so a refused page does not move the page counter on and the
        // same page is asked for again.
        assertEquals(Arrays.asList("1", "1"), pages);
        awaitRows(activity.mRv.rv, 10);
    }

    @Test
    public void aCertificatePageThatGotNoReplyIsAskedForAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            JsonObject certificate = record("certificates", "fileUrl", "cert-1.jpg").deepCopy();
            certificate.addProperty("merchantName", "商户" + i);
            server.store.list("certificates").add(certificate);
        }
        CertificatesActivity activity = Robolectric.setupActivity(CertificatesActivity.class);
        awaitRows(activity.mRv.rv, 10);
        // Port 1 on localhost takes no connection, so the next page gets no reply.
        Constants.HOST = "http://localhost:1/";
        row(activity.mRv.rv, 0);
        activity.mRv.rv.onScrolled(0, 1);
        awaitToast("网络连接失败");
        // Pointing HOST back at the stub server lets the retried page load.
        Constants.HOST = server.url();
        row(activity.mRv.rv, 0);
        activity.mRv.rv.onScrolled(0, 1);
        // The retry brings the same page, and two more rows appear.
        awaitRows(activity.mRv.rv, 12);
    }

    @Test
    public void aListWhoseFirstPageGotNoReplyStopsItsRefreshSpinner() throws Exception {
        // Every list below opens with no server reachable.
        Constants.HOST = "http://localhost:1/";
        Intent market = new Intent().putExtra("type", "market");
        Class<?>[] screens = {CertificatesActivity.class, PriceActivity.class, ATurnoverListActivity.class, NucleicAcidActivity.class,
                ReportingRecordsActivity.class, NoticeActivity.class, NoticeWarningActivity.class, TestingListActivity.class};
        for (Class<?> screen : screens) {
            // Each screen is given the type extra "market"; the screens that do not read it open
            // as usual.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), market).setup().get();
            // Row -1 is the XRecyclerView's refresh header, read here as a TextView.
            final TextView header = (TextView) row(list(activity.getWindow().getDecorView()), -1);
            await(new Condition() {
                @Override
                public boolean met() {
                    // The header returning to its idle text shows that refreshing stopped after
                    // the failed first page.
                    return "下拉刷新".equals(header.getText().toString());
                }
            });
        }
    }

    /**
     * The first XRecyclerView under the view.
     */
    private static XRecyclerView list(View view) {
        // Checks the view itself before its children, and returns the first match in depth-first
        // order.
        if (view instanceof XRecyclerView) {
            return (XRecyclerView) view;
        }
        // The instanceof check in the loop condition lets a plain View end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            XRecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null means no list was found, and row(null, ...) then fails.
        return null;
    }

    // ---- the push receiver ----

    @Test
    public void anOpenedPushIsReadAndOpensItsScreenOverTheHome() throws Exception {
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", push("NOTICE_SUPERVISE", "A1001", "SUP01", 2));
        // An opened push also starts the push library's service.
        assertEquals("cn.jpush.android.service.PushService", shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Started ones come back last first.
        Intent sheet = next(app(), AssignDetailsActivity.class);
        assertEquals("A1001", sheet.getStringExtra("assignPkey"));
        Intent home = next(app(), MarketActivity.class);
        // The home is started from the application context, and starting an activity from outside
        // an activity needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The first server answer is the read mark for notice 2.
        awaitAnswered(1);
        assertFalse(unread("notices", "pkey", "2"));

        // A courier gets its own home as well.
        SharedPreferencesUtils.saveString(app(), "utype", "2");
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", push("NOTICE_SYS", "", "", 4));
        Intent courier = next(app(), CourierActivity.class);
        // A courier's home is started with receiver "1", and the system notice opens a screen with
        // the int pkey 4.
        assertEquals("1", courier.getStringExtra("receiver"));
        // This screen's class is not checked, only its extra.
        assertEquals(4, shadowOf(app()).getNextStartedActivity().getIntExtra("pkey", 0));
        next(app(), MarketActivity.class);

        // Not running: the launch screen is started with the push.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        SharedPreferencesUtils.saveString(app(), "utype", "4");
        String json = push("NOTICE_TESTAPPOINT", "", "", 5);
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", json);
        Intent launch = next(app(), LaunchActivity.class);
        // The launch screen is given the push's whole JSON, which LaunchActivity reads as in the
        // tapped-notice test.
        assertEquals(json, launch.getStringExtra("openMarketNotive"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anUnknownModuleOrABadPushOpensNothing() throws Exception {
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", push("NOTICE_OTHER", "", "", 3));
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "not json");
        // Here newParam is a string but not valid JSON.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"newParam\":\"{\"}");
        // None of the three pushes starts a screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        awaitAnswered(1);
        // Across the three pushes, the server answers once in all.
        assertEquals(1, server.answered);
    }

    @Test
    public void aReceivedPushPostsItsEventsExceptToCouriers() {
        Events events = new Events();
        // Unregistering in finally keeps the subscriber off the default bus for later tests, even
        // when an assertion fails.
        EventBus.getDefault().register(events);
        try {
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"1\"}");
            // A type "1" push posts two events, 5658147 and then 123, in that order.
            assertEquals(Arrays.asList(5658147, 123), events.what);
            events.what.clear();
            SharedPreferencesUtils.saveString(app(), "utype", "2");
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"2\"}");
            // With utype "2" no event is posted at all.
            assertTrue(events.what.isEmpty());
            SharedPreferencesUtils.saveString(app(), "utype", "4");
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"2\"}");
            // A type "2" push to a manager posts only 123.
            assertEquals(Arrays.asList(123), events.what);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
