/*
 * Robolectric tests of the assignment-sheet screens: search, details, handling, feedback and the
 * word screens, run against the "assigns" list in the test server's store. Helpers find views by
 * exact text, force layout on RecyclerViews to reach their rows, tap buttons in the latest dialog,
 * and answer photo pickers with real temp files. Each test drives the screens by taps, then reads
 * the stored JSON back to check what was sent. Tests can also edit a stored sheet in place before
 * or between steps, to make later requests see a changed or refused state.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.fragment.market.AssignFragment;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;

/**
 * Every test in the class runs on a 480 by 2000 dp screen.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class AssignTest extends ServerTest {

    // ---- helpers ----

    /**
     * The view under root that shows text (depth first), or null.
     */
    private static View find(View root, String text) {
        // Only an exact match of the whole text counts; a view whose text merely contains it is
        // not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched in index order and depth first, so when several views show the
        // same text the earliest one in that order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, so work posted by a click has happened
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Taps the view showing text in the dialog shown last.
     */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole decor view, so any view in the dialog's window can be found; if the
        // text is absent, find gives null and click throws.
        click(find(dialog.getWindow().getDecorView(), text));
    }

    private static View row(RecyclerView rv, int index) {
        // An exact 1000 by 3000 pixel measure and layout makes the RecyclerView bind view holders;
        // without a layout, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    private JsonObject assign(String pkey) {
        // Gives the live stored object, not a copy, which is why tests can edit it to change what
        // later requests see; an unknown key fails the test with that key as the message.
        for (JsonElement element : server.store.list("assigns")) {
            if (element.getAsJsonObject().get("pkey").getAsString().equals(pkey)) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(pkey);
    }

    private AssignDetailsActivity open(String pkey, String appid) throws InterruptedException {
        // The details screen is keyed by the pair of extras assignPkey and appid.
        final AssignDetailsActivity activity = Robolectric.buildActivity(AssignDetailsActivity.class,
                new Intent().putExtra("assignPkey", pkey).putExtra("appid", appid)).setup().get();
        await(new Condition() {
            @Override
            public boolean met() {
                // The violation count stays empty until the detail reply is shown, so any text
                // there marks the sheet as loaded.
                return activity.violation_num.getText().length() > 0;
            }
        });
        return activity;
    }

    /**
     * Taps the add cell of a row's photo grid and answers the picker with a new file of bytes.
     */
    private static void pickPhoto(Activity activity, View row, byte[] bytes) throws Exception {
        RecyclerView grid = (RecyclerView) row.findViewById(R.id.rv_pic);
        // The add cell is the grid's last item, at index item count minus one.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.grid_image));
        // Pops the picker request that the tap started; receiveResult answers that same intent, so
        // the activity's result handler gets the file Uri.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A real temp file holds the bytes, so reading the picked Uri gives exactly these bytes
        // back for the later upload checks.
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), bytes);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private void awaitToast(final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void awaitFinished(final Activity activity) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * The Intent that 处理 sends for sheet A1001, photos as the detail serves them.
     */
    private Intent handleIntent(String pkey) {
        // Maps each violation to its photo URLs. The cast to Serializable picks the Serializable
        // putExtra overload, which a plain Map type would not match.
        Map<String, ArrayList<String>> pic = new HashMap<>();
        pic.put("占道经营", new ArrayList<>(Arrays.asList(server.url() + "files/assign-1.jpg")));
        pic.put("价格标签不全", new ArrayList<>(Arrays.asList(server.url() + "files/assign-2.jpg")));
        return new Intent().putExtra("time", "2024-04-29 16:05:00").putExtra("appid", "SUP01")
                .putExtra("violations", new ArrayList<>(Arrays.asList("占道经营", "价格标签不全")))
                .putExtra("pic", (Serializable) pic).putExtra("assignPkey", pkey);
    }

    /**
     * Fills both notices (merchant, the first preset violation with its photo, 清退), picks a
     * photo for the second, and submits.
     */
    private AssignHandleActivity handle(String pkey, byte[] picked) throws Exception {
        // The order matters: both notices are filled first, then a photo is added to the second
        // notice, then the save is confirmed in its dialog.
        AssignHandleActivity activity = filled(pkey);
        pickPhoto(activity, row(activity.mRv, 1), picked);
        click(activity.save);
        clickInDialog("确定");
        return activity;
    }

    /**
     * The handling with both notices filled, their preset photos in.
     */
    private AssignHandleActivity filled(String pkey) throws Exception {
        // Reads the answered count before building, so awaitAnswered(answered + 1) waits for the
        // request made by this new activity and no earlier one.
        int answered = server.answered;
        final AssignHandleActivity activity = Robolectric.buildActivity(AssignHandleActivity.class, handleIntent(pkey)).setup().get();
        awaitAnswered(answered + 1);
        // For each of the two notices the steps are merchant, violation, then measure; save stays
        // disabled until every notice has all three, which the asserts at each stage check.
        for (int i = 0; i < 2; i++) {
            assertFalse(activity.save.isEnabled());
            click(row(activity.mRv, i).findViewById(R.id.tv_name));
            clickInDialog("李记蔬菜");
            click(row(activity.mRv, i).findViewById(R.id.tv_violation));
            clickInDialog("确定");
            assertFalse("no measure yet", activity.save.isEnabled());
            click(row(activity.mRv, i).findViewById(R.id.tv_measures));
            // Ticks the clear-out box in the measures dialog; after confirming, the row must read
            // 清退.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_clear_out));
            clickInDialog("确定");
            assertEquals("清退", ((TextView) row(activity.mRv, i).findViewById(R.id.tv_measures)).getText().toString());
        }
        assertTrue(activity.save.isEnabled());
        // Each preset violation brings its served photo.
        await(new Condition() {
            @Override
            public boolean met() {
                return photoCount(activity, 0) == 1 && photoCount(activity, 1) == 1;
            }
        });
        return activity;
    }

    /**
     * How many photos a notice of the handling holds.
     */
    private static int photoCount(AssignHandleActivity activity, int item) {
        // Reads the adapter's data model, not the grid, so it counts photos whether or not their
        // cells are laid out.
        return ((DataAdapter<AssignHandle>) activity.mRv.getAdapter()).getData().get(item).selectList.size();
    }

    private byte[] served(String url) {
        // Finds a stored file by the last path segment of its URL: ".../files/assign-1.jpg" gives
        // the key "assign-1.jpg".
        return server.store.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    // ---- jobs ----

    @Test
    public void searchListsMatchesNewestFirstAndARowOpensItsSheet() throws Exception {
        AssignFindActivity activity = Robolectric.buildActivity(AssignFindActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        final AssignFragment fragment = (AssignFragment) activity.getSupportFragmentManager().findFragmentByTag("assignFragment");
        TextView hint = (TextView) fragment.mNoRv.findViewById(R.id.tv_trace_add);
        assertEquals("请输入内容快速搜索", hint.getText().toString());

        // A search with an empty field only shows a toast and sends nothing.
        activity.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入内容搜索！", ShadowToast.getTextOfLatestToast());

        activity.mEtFind.setText("城北");
        activity.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(new Condition() {
            @Override
            public boolean met() {
                // Waits for the adapter to hold four items; the codes read at positions 1 and 2
                // descend, which is the newest-first order the test checks.
                return fragment.mRv.getAdapter().getItemCount() == 4;
            }
        });
        assertEquals("交办单编号：JB20240504", ((TextView) row(fragment.mRv, 1).findViewById(R.id.tv_code)).getText().toString());
        assertEquals("交办单编号：JB20240503", ((TextView) row(fragment.mRv, 2).findViewById(R.id.tv_code)).getText().toString());

        // Tapping the row opens the details screen, carrying that sheet's pkey and appid.
        click(row(fragment.mRv, 1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssignDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("A1004", opened.getStringExtra("assignPkey"));
        assertEquals("SUP02", opened.getStringExtra("appid"));
        // The sheet comes back changed: the list reloads.
        assign("A1004").addProperty("unit", "城北水产市场二区");
        // The unit was changed in the store first, so the new text can only appear through a fresh
        // list request made after the result.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent());
        await(new Condition() {
            @Override
            public boolean met() {
                return find(fragment.mRv, "城北水产市场二区") != null;
            }
        });

        // The right button clears the query and brings the empty-state hint back.
        click(activity.rightbutton);
        assertEquals("", activity.mEtFind.getText().toString());
        assertEquals("请输入内容快速搜索", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void anUnprocessedSheetFromANoticeIsShownAndMarkedRead() throws Exception {
        AssignDetailsActivity activity = open("A1001", "SUP01");
        assertEquals("共2项", activity.violation_num.getText().toString());
        assertEquals("交办单编号：JB20240501", activity.code.getText().toString());
        assertEquals("未处理", activity.status.getText().toString());
        assertEquals("处理", activity.add.getText().toString());
        // Waits for two answered requests before reading the stored read flag, so the flag is
        // checked after the request that sets it.
        awaitAnswered(2);
        assertTrue(assign("A1001").get("read").getAsBoolean());

        // The violation list stays collapsed until its header row is tapped.
        assertEquals(View.GONE, activity.rv.getVisibility());
        click(activity.findViewById(R.id.r_violation_num));
        assertEquals(View.VISIBLE, activity.rv.getVisibility());
        assertEquals("价格标签不全", ((TextView) row(activity.rv, 1).findViewById(R.id.tv_sub_cate)).getText().toString());
    }

    @Test
    public void handlingIsOpenedWithTheEarliestTimeTheViolationsAndTheirPhotos() throws Exception {
        AssignDetailsActivity activity = open("A1001", "SUP01");
        click(activity.add);
        // Handling is started for a result, so the details screen can react when handling
        // finishes.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AssignHandleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2024-04-29 16:05:00", intent.getStringExtra("time"));
        assertEquals("SUP01", intent.getStringExtra("appid"));
        assertEquals("A1001", intent.getStringExtra("assignPkey"));
        // Violations are passed in the sheet's order, and the photos as a map keyed by violation
        // name.
        assertEquals(Arrays.asList("占道经营", "价格标签不全"), intent.getStringArrayListExtra("violations"));
        Map<?, ?> pic = (Map<?, ?>) intent.getSerializableExtra("pic");
        assertEquals(Arrays.asList(server.url() + "files/assign-2.jpg"), pic.get("价格标签不全"));
    }

    @Test
    public void aSheetWithNoViolationsIsHandledWithNoTimeGiven() throws Exception {
        // With an empty lines array the sheet has no violations, so there is no earliest time to
        // pass and the extra is left out.
        assign("A1001").add("lines", new JsonArray());
        AssignDetailsActivity activity = open("A1001", "SUP01");
        assertEquals("共0项", activity.violation_num.getText().toString());
        click(activity.add);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AssignHandleActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("time"));
    }

    @Test
    public void handlingUploadsThePhotosAndTurnsEachNoticeIntoAProcess() throws Exception {
        // Encodes the bytes explicitly as UTF-8, so the bytes compared below do not depend on the
        // platform charset.
        byte[] picked = "picked photo".getBytes("UTF-8");
        AssignHandleActivity activity = handle("A1001", picked);
        awaitFinished(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject sheet = assign("A1001");
        // After handling, the sheet moves to PROCESS_FEEDBACK and holds one process per notice.
        assertEquals("PROCESS_FEEDBACK", sheet.get("stage").getAsString());
        JsonArray processes = sheet.getAsJsonArray("processes");
        assertEquals(2, processes.size());
        JsonObject first = processes.get(0).getAsJsonObject();
        assertEquals("李记蔬菜", first.get("name").getAsString());
        assertEquals(2, first.get("merchant").getAsInt());
        assertEquals("占道经营", first.get("violation").getAsString());
        assertTrue(first.get("clearOut").getAsBoolean());
        assertArrayEquals(server.store.files.get("assign-1.jpg"), served(first.getAsJsonArray("photos").get(0).getAsString()));
        // The second notice keeps its preset photo and the picked one (uploads answer in any order).
        JsonArray second = processes.get(1).getAsJsonObject().getAsJsonArray("photos");
        assertEquals(2, second.size());
        // The two uploads may be answered in either order, so the picked photo is accepted at
        // either index.
        assertTrue(Arrays.equals(picked, served(second.get(0).getAsString())) || Arrays.equals(picked, served(second.get(1).getAsString())));
    }

    @Test
    public void aNoticeAddedToAFilledHandlingTurnsSaveOff() throws Exception {
        AssignHandleActivity activity = filled("A1001");
        // The added notice is empty, so save goes back off even though the first two notices were
        // complete.
        click(activity.add);
        assertFalse(activity.save.isEnabled());
    }

    @Test
    public void feedbackUploadsThePhotosAndCompletesTheSheet() throws Exception {
        AssignDetailsActivity activity = open("A1002", "SUP01");
        assertEquals("提交反馈", activity.add.getText().toString());
        byte[] photo = "feedback photo".getBytes("UTF-8");
        // Row 0 of rv2 is the sheet's first process; its grid takes the feedback photo.
        pickPhoto(activity, row(activity.rv2, 0), photo);

        click(activity.add);
        clickInDialog("确定");
        awaitFinished(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject sheet = assign("A1002");
        assertEquals("COMPLETE", sheet.get("stage").getAsString());
        JsonArray photos2 = sheet.getAsJsonArray("processes").get(0).getAsJsonObject().getAsJsonArray("photos2");
        assertArrayEquals(photo, served(photos2.get(0).getAsString()));
    }

    @Test
    public void feedbackSentAgainAfterARefusalCarriesEachPhotoOnce() throws Exception {
        AssignDetailsActivity activity = open("A1002", "SUP01");
        pickPhoto(activity, row(activity.rv2, 0), "feedback photo".getBytes("UTF-8"));
        // Not awaiting feedback for a while: the commit is refused.
        assign("A1002").addProperty("stage", "COMPLETE");
        click(activity.add);
        clickInDialog("确定");
        awaitToast("交办单不在待反馈阶段");
        assign("A1002").addProperty("stage", "PROCESS_FEEDBACK");
        click(activity.add);
        clickInDialog("确定");
        awaitFinished(activity);
        // Exactly one photo is stored, so the photo uploaded during the refused attempt is not
        // attached a second time.
        assertEquals(1, assign("A1002").getAsJsonArray("processes").get(0).getAsJsonObject().getAsJsonArray("photos2").size());
    }

    @Test
    public void wordScreensOpenWithTheSheetsKeys() throws Exception {
        AssignDetailsActivity details = open("A1002", "SUP01");
        // This row opens the sheet's word screen, keyed by the sheet pkey.
        click(details.findViewById(R.id.r_supervision_look));
        Intent word = shadowOf(details).getNextStartedActivity();
        assertEquals(AssignWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("A1002", word.getStringExtra("assignPkey"));
        click(row(details.rv2, 0));
        Intent feedback = shadowOf(details).getNextStartedActivity();
        assertEquals(AssignfeedbackWordActivity.class.getName(), feedback.getComponent().getClassName());
        // A process row opens its feedback word screen, keyed by the process pkey "A1002-1" rather
        // than by the sheet.
        assertEquals("A1002-1", feedback.getStringExtra("pkey"));
    }

    // ---- rules and branches ----

    @Test
    public void completeWithdrawnAndTimedOutSheetsShowTheirState() throws Exception {
        AssignDetailsActivity complete = open("A1003", "SUP02");
        assertEquals("已完成", complete.status.getText().toString());
        // A complete sheet hides the bottom bar b_r and shows the completed-feedback section
        // instead, whose look button opens the feedback word list.
        assertEquals(View.GONE, complete.b_r.getVisibility());
        assertEquals(View.VISIBLE, complete.feedback_complete.getVisibility());
        click(complete.look);
        assertEquals(AssignfeedbackWordListActivity.class.getName(),
                shadowOf(complete).getNextStartedActivity().getComponent().getClassName());

        AssignDetailsActivity withdrawn = open("A1004", "SUP02");
        assertEquals("已撤销", withdrawn.status.getText().toString());
        assertEquals("撤销时间：2024-05-06 14:00:00", withdrawn.time.getText().toString());
        // A withdrawn sheet shows its withdrawal time and no bottom bar.
        assertEquals(View.GONE, withdrawn.b_r.getVisibility());

        AssignDetailsActivity timedOut = open("A1005", "SUP01");
        assertEquals("已超时 · 未处理", timedOut.status.getText().toString());
        // A timed-out sheet that is still unprocessed keeps its bottom bar, so it can still be
        // acted on.
        assertEquals(View.VISIBLE, timedOut.b_r.getVisibility());
    }

    @Test
    public void anUnknownSheetIsRefused() throws Exception {
        // A1001 is opened with SUP01 elsewhere in these tests; paired with SUP02 the server
        // answers that the sheet does not exist.
        Robolectric.buildActivity(AssignDetailsActivity.class,
                new Intent().putExtra("assignPkey", "A1001").putExtra("appid", "SUP02")).setup();
        awaitToast("交办单不存在");
    }

    @Test
    public void aSheetIsHandledOnlyOnce() throws Exception {
        // A1002 already has a process, so a second handling is refused: the activity stays open
        // and the store still holds one process.
        AssignHandleActivity activity = handle("A1002", "photo".getBytes("UTF-8"));
        awaitToast("交办单已处理");
        assertFalse(activity.isFinishing());
        assertEquals(1, assign("A1002").getAsJsonArray("processes").size());
    }

    @Test
    public void feedbackWithoutPhotosWarnsAndStillCompletes() throws Exception {
        AssignDetailsActivity activity = open("A1002", "SUP01");
        click(activity.add);
        // With no feedback photos, a warning is shown before the commit; confirming it still
        // completes the sheet.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "处理公示图片为空，\n交办单处理仅能提交一次，\n是否确认提交？"));
        clickInDialog("确定");
        awaitFinished(activity);
        JsonObject sheet = assign("A1002");
        assertEquals("COMPLETE", sheet.get("stage").getAsString());
        assertEquals(0, sheet.getAsJsonArray("processes").get(0).getAsJsonObject().getAsJsonArray("photos2").size());

        AssignDetailsActivity again = open("A1002", "SUP01");
        // Reopening the completed sheet shows no bottom bar, so feedback cannot be sent twice.
        assertEquals(View.GONE, again.b_r.getVisibility());
    }
}
