/*
 * Robolectric tests for the patrol-plan, warning and assignment-document screens, run against the
 * test server kept by the superclass. Each test opens a screen, waits for its data, and checks
 * both the rendered rows and the server's stored records. A screen opened by a click is rebuilt
 * from the Intent its caller actually recorded, so every hop also checks the target class and the
 * extras sent. The helpers find views by exact text, flush the main looper after clicks, and force
 * a list layout so its rows can be read.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;

/**
 * 新增巡查, 连续预警, 行为预警, 交办文书, 反馈记录 and 反馈文书, each opened as its caller opens it.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class PlanWarningAndWordTest extends ServerTest {

    // ---- helpers ----

    private static View find(View root, String text) {
        // Depth-first pre-order search: the root is checked before its children and the first
        // exact text match wins. It returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs the loop zero times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so dialogs and started activities
        // exist before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(String text) {
        // Only the most recently shown dialog is searched, which is the one the previous click
        // opened.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View row(RecyclerView rv, int index) {
        // Exact 1000 by 3000 measure and layout make the list bind its visible rows; without them
        // findViewHolderForAdapterPosition finds no holder. The index is an adapter position, so
        // on an XRecyclerView position 0 is the header and the first record is at 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The screen that from started (for a result or not), set up with the Intent it was sent.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen, boolean forResult) {
        // Both branches take the next recorded start from the matching queue, so a wrong forResult
        // flag reads a different queue. The class is asserted before the screen is built.
        Intent intent = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the list (with its header and footer rows) holds that many records.
     */
    private static void awaitRows(final XRecyclerView rv, final int rows) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The count includes the header and footer rows, so 2 records means 4 items. The
                // adapter is null until the screen sets it.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows + 2;
            }
        });
    }

    private static void awaitText(final TextView view) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // Any non-empty text counts as loaded.
                return view.getText().length() > 0;
            }
        });
    }

    private JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            JsonObject object = row.getAsJsonObject();
            // Keys live either in a nested "pkey" object or at the top level. A patrol check's
            // "pkey" is a plain string, so it is matched at the top level; a warning's notifyPkey
            // sits inside its pkey object.
            JsonObject keyed = object.get("pkey").isJsonObject() ? object.getAsJsonObject("pkey") : object;
            if (value.equals(keyed.get(field).getAsString())) {
                return object;
            }
        }
        // When no record matches, the test fails and the error names the value that was searched
        // for.
        throw new AssertionError(value);
    }

    private MerchantInspectionAddActivity addScreen(MerchantInspectionListActivity list) throws InterruptedException {
        // The list must show its two stored plans before add is tapped.
        awaitRows(list.mRv, 2);
        // The count is taken before the click, so the wait below is for exactly one more answer.
        int answered = server.answered;
        click(list.findViewById(R.id.add));
        MerchantInspectionAddActivity add = started(list, MerchantInspectionAddActivity.class, true);
        // The market's merchants come in.
        awaitAnswered(answered + 1);
        add.et_name.setText("六月卫生巡查");
        // Confirming the date dialog fills the start field; the first test then expects the end
        // field to show the same text.
        click(add.tv_start);
        clickInDialog("确定");
        return add;
    }

    // ---- 新增巡查 ----

    @Test
    public void aPlanAddedIsListedWithAWaitingCheckForEachMerchantPicked() throws Exception {
        MerchantInspectionListActivity list = Robolectric.setupActivity(MerchantInspectionListActivity.class);
        final MerchantInspectionAddActivity add = addScreen(list);
        assertEquals(add.tv_start.getText().toString(), add.tv_end.getText().toString());
        // 李记蔬菜 is picked twice, so the second pick removes it and leaves two merchants in pick
        // order.
        for (String merchant : new String[]{"张三水果店", "李记蔬菜", "王家肉铺", "李记蔬菜"}) {
            click(add.tv_merchant);
            clickInDialog(merchant);
        }
        // Picked again, 李记蔬菜 is taken off.
        assertEquals("张三水果店、王家肉铺", add.tv_merchant.getText().toString());
        click(add.findViewById(R.id.save));
        // Saving finishes the screen asynchronously, so the test waits for finishing instead of
        // checking at once.
        await(new Condition() {
            @Override
            public boolean met() {
                return add.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The store held two plans before this one, and the new plan is looked up under the key
        // XC000003.
        JsonObject plan = find(server.store.list("patrolChecks"), "pkey", "XC000003");
        assertEquals("六月卫生巡查", plan.get("name").getAsString());
        assertEquals(3, plan.getAsJsonArray("checks").get(1).getAsJsonObject().getAsJsonArray("lines").size());

        // Returning RESULT_OK to the list makes it reload, after which it shows three records with
        // the new one first.
        shadowOf(list).receiveResult(new Intent(list, MerchantInspectionAddActivity.class), Activity.RESULT_OK, new Intent());
        awaitRows(list.mRv, 3);
        assertEquals("六月卫生巡查", text(row(list.mRv, 1), R.id.tv_name));
        click(row(list.mRv, 1));
        InspectionImplementActivity checks = started(list, InspectionImplementActivity.class, true);
        awaitRows(checks.mRv, 2);
        // Position 2 is the second record, the second merchant kept from the picks.
        assertEquals("王家肉铺", text(row(checks.mRv, 2), R.id.tv_name));
        assertEquals("待执行", text(row(checks.mRv, 2), R.id.tv_value));
    }

    @Test
    public void aPlanWithNoMerchantPickedIsNotSent() throws Exception {
        MerchantInspectionAddActivity add = addScreen(Robolectric.setupActivity(MerchantInspectionListActivity.class));
        int answered = server.answered;
        click(add.findViewById(R.id.save));
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        // Waiting for the unchanged count and then asserting it shows that no request went out
        // after the failed validation.
        awaitAnswered(answered);
        assertEquals(answered, server.answered);
        assertFalse(add.isFinishing());
        assertEquals(2, server.store.list("patrolChecks").size());
    }

    // ---- 连续预警 and 行为预警 ----

    private WarningManagementActivity management() throws InterruptedException {
        WarningManagementActivity activity = Robolectric.setupActivity(WarningManagementActivity.class);
        // A non-empty behaviour tile means the tile counts have loaded.
        awaitText(activity.behaviorT);
        return activity;
    }

    @Test
    public void theMonitorTabsListAsManyAsTheTileCountsAndReloadAfterAFeedback() throws Exception {
        WarningManagementActivity tiles = management();
        click(tiles.findViewById(R.id.monitor_r));
        MonitorActivity monitor = started(tiles, MonitorActivity.class, false);
        // The default tab lists as many records as the monitorT2 tile shows, and its rows read
        // 未反馈. Tab t2 matches the monitorT1 count with rows that read 已反馈.
        awaitRows(monitor.mRv.rv, Integer.parseInt(tiles.monitorT2.getText().toString()));
        assertEquals("未反馈", text(row(monitor.mRv.rv, 1), R.id.status));
        click(monitor.t2);
        awaitRows(monitor.mRv.rv, Integer.parseInt(tiles.monitorT1.getText().toString()));
        assertEquals("已反馈", text(row(monitor.mRv.rv, 1), R.id.status));

        click(monitor.t1);
        // Back on the default tab there are 5 records, and the first one opens its details for a
        // result with notifyPkey W1 and appid MON01.
        awaitRows(monitor.mRv.rv, 5);
        click(row(monitor.mRv.rv, 1));
        ShadowActivity.IntentForResult details = shadowOf(monitor).getNextStartedActivityForResult();
        assertEquals(NoticeWarningDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals("W1", details.intent.getStringExtra("notifyPkey"));
        assertEquals("MON01", details.intent.getStringExtra("appid"));
        // W1 is marked finished in the store before the result comes back, so the reload drops it
        // from 5 rows to 4.
        find(server.store.list("warnings"), "notifyPkey", "W1").addProperty("status", "FINISH");
        shadowOf(monitor).receiveResult(details.intent, Activity.RESULT_OK, new Intent());
        awaitRows(monitor.mRv.rv, 4);
    }

    @Test
    public void behaviourRowsAreTheTilesWhateverTheirFeedback() throws Exception {
        // The deep copy leaves W3 untouched; the copy gets the new key W9 and a finished status.
        JsonObject finished = find(server.store.list("warnings"), "notifyPkey", "W3").deepCopy();
        finished.getAsJsonObject("pkey").addProperty("notifyPkey", "W9");
        finished.addProperty("status", "FINISH");
        finished.addProperty("statusName", "已反馈");
        server.store.list("warnings").add(finished);
        WarningManagementActivity tiles = management();
        // The tile counts both W3 and its finished copy, whatever their feedback state.
        assertEquals("2（33%）", tiles.behaviorT.getText().toString());
        click(tiles.findViewById(R.id.behavior_r));
        BehaviorActivity behavior = started(tiles, BehaviorActivity.class, false);
        // The behaviour screen hides the tabs, so a single list shows every record.
        assertEquals(View.GONE, behavior.findViewById(R.id.ll_tabs).getVisibility());
        awaitRows(behavior.mRv.rv, 2);
        for (int i = 1; i <= 2; i++) {
            assertEquals("测评异常", text(row(behavior.mRv.rv, i), R.id.name));
            assertEquals("李记蔬菜", text(row(behavior.mRv.rv, i), R.id.content));
        }
        click(row(behavior.mRv.rv, 1));
        // The first row opens the original W3.
        assertEquals("W3", shadowOf(behavior).getNextStartedActivityForResult().intent.getStringExtra("notifyPkey"));
    }

    // ---- 交办文书, 反馈记录 and 反馈文书 ----

    private AssignDetailsActivity sheet(String pkey, String appid) throws InterruptedException {
        // The sheet is opened with the assignPkey and appid extras its caller sends, and it counts
        // as loaded once the violation count shows.
        AssignDetailsActivity activity = Robolectric.buildActivity(AssignDetailsActivity.class,
                new Intent().putExtra("assignPkey", pkey).putExtra("appid", appid)).setup().get();
        awaitText(activity.violation_num);
        return activity;
    }

    @Test
    public void theSheetsDocumentShowsItAndEachViolationWithItsPhotos() throws Exception {
        AssignDetailsActivity details = sheet("A1001", "SUP01");
        click(details.findViewById(R.id.r_supervision_look));
        AssignWordActivity word = started(details, AssignWordActivity.class, false);
        TextView content = (TextView) word.findViewById(R.id.tv_content);
        awaitText(content);
        assertEquals("编号：JB20240501\n单位：城南农贸市场\n交办时间：2024-05-01 09:00:00\n期限：2024-05-01 至 2099-05-10"
                + "\n状态：正常\n违规事项：共2项", content.getText().toString());
        // Position 1 is the second violation in this list.
        View line = row((RecyclerView) word.findViewById(R.id.rv), 1);
        assertEquals("价格标签不全", text(line, R.id.tv_sub_cate));
        assertEquals("2024-04-29 16:05:00", text(line, R.id.tv_time));
        // Tapping a violation photo starts an ACTION_VIEW intent on the server file URL, not the
        // zoom screen.
        click(row((RecyclerView) line.findViewById(R.id.rv_pic), 0).findViewById(R.id.grid_image));
        Intent preview = shadowOf(word).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(server.url() + "files/assign-2.jpg", preview.getData().toString());
    }

    @Test
    public void theFeedbackRecordsListTheProcessesAndEachOpensItsDocument() throws Exception {
        AssignDetailsActivity details = sheet("A1003", "SUP02");
        click(details.findViewById(R.id.look));
        AssignfeedbackWordListActivity records = started(details, AssignfeedbackWordListActivity.class, false);
        awaitText((TextView) records.findViewById(R.id.tv_content));
        // Searching the whole window finds the first view with that id.
        assertEquals("交办单编号：JB20240503\n共1条反馈记录", text(records.getWindow().getDecorView(), R.id.tv_content));
        View record = row((RecyclerView) records.findViewById(R.id.rv), 0);
        assertEquals("王家肉铺", text(record, R.id.tv_name));
        assertEquals("活禽混放", text(record, R.id.tv_violation));
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        click(record);
        AssignfeedbackWordActivity word = started(records, AssignfeedbackWordActivity.class, false);
        // A feedback record's key is the sheet key plus "-1".
        assertEquals("A1003-1", word.getIntent().getStringExtra("pkey"));
        awaitText((TextView) word.findViewById(R.id.tv_content));
        assertEquals("不良经营行为公示单\n商户：王家肉铺\n违规行为：活禽混放\n违规时间：2024-05-02 11:00:00\n处理期限：2024-05-04"
                + "\n处理结果：清退", text(word.getWindow().getDecorView(), R.id.tv_content));
        // The first photo list is empty. A row in the second one opens the zoom screen with a
        // one-item URL list.
        assertEquals(0, ((RecyclerView) word.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
        click(row((RecyclerView) word.findViewById(R.id.rv_photos2), 0));
        Intent zoom = shadowOf(word).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(Arrays.asList(server.url() + "files/assign-4.jpg"), zoom.getStringArrayListExtra("imageUrls"));

        // A key that no sheet holds is refused.
        Robolectric.buildActivity(AssignfeedbackWordActivity.class, new Intent().putExtra("pkey", "A1001-9")).setup();
        // The screen loads asynchronously, so the test polls for the refusal toast instead of
        // reading it once.
        await(new Condition() {
            @Override
            public boolean met() {
                return "反馈记录不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
