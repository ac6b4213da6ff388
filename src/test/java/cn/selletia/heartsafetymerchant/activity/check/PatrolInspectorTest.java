/*
 * Robolectric tests that drive the inspector's screens (home, patrol rounds, sign-in, footprint
 * and repair records) against ServerTest's server, then check what each screen shows and what the
 * server stored. The helpers find views by their exact text, click and then drain the main looper,
 * lay out RecyclerView rows so they bind, and answer the scanner and photo pickers with results.
 * Tests wait on server.answered, a running count of answered requests across the whole test,
 * before reading server.store. Static sign-in state on CaptureActivity and MyApplication is
 * cleared after every test so it cannot leak into the next one.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.activity.LaunchActivity;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import cn.selletia.heartsafetymerchant.utils.DateUtil;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

@Config(qualifiers = "w480dp-h2000dp")
public class PatrolInspectorTest extends ServerTest {

    /**
     * Static fields outlive a single test in the same JVM, so the flag set by the home's 签到 entry
     * and MyApplication.isBlack are reset here.
     */
    @After
    public void resetSignInMode() {
        CaptureActivity.flagStr = null;
        MyApplication.isBlack = false;
    }

    // ---- helpers ----

    static View find(View root, String text) {
        // A depth-first, pre-order search that returns the first TextView whose whole text equals
        // the given text; Buttons match too, since they are TextViews. A partial match does not
        // count, and a tree without a match yields null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Putting the instanceof check in the loop condition means a leaf view runs the loop zero
        // times and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        // performClick only runs the listener, and work it posts (dialogs, follow-up tasks) waits
        // on the main looper, so idling it lets assertions see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickInDialog(String text) {
        // Only the dialog shown most recently is searched, and a text missing from it makes find
        // return null, which then fails in click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), text));
    }

    static View row(RecyclerView rv, int index) {
        // RecyclerView binds view holders only during layout, so forcing an exact 1000x3000 px
        // measure and layout makes the row exist; an index whose row does not fit in that height
        // has no holder and fails with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void awaitToast(final String text) throws InterruptedException {
        // Toasts appear only after a server reply is handled, so this polls through ServerTest's
        // await until the latest toast carries the expected text.
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Answers the picker the activity opened last with a photo; returns its bytes.
     */
    static byte[] pickPhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The activity must have asked for content most recently; the next line writes known bytes
        // to a temp file, and the picker is answered with that file's Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = File.createTempFile("pick", ".jpg");
        byte[] photo = "patrol photo".getBytes("UTF-8");
        Files.write(file.toPath(), photo);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling lets the activity handle the result before the caller asserts; the returned bytes
        // let a caller compare them with the file the server received.
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    byte[] served(String url) {
        // Uploaded files are keyed by the last path segment of their URL, so a URL ending in
        // "/a/b.jpg" looks up "b.jpg".
        return server.store.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    JsonArray stored(String name) {
        return server.store.list(name);
    }

    /**
     * 巡检 as the home opens it, answered with the code scanned.
     */
    private CheckProActivity2 patrol(String code) throws InterruptedException {
        // setup() runs the activity through create, start and resume, and on opening it starts the
        // scanner for a result, which scan then answers.
        CheckProActivity2 activity = Robolectric.buildActivity(CheckProActivity2.class).setup().get();
        scan(activity, code);
        return activity;
    }

    private void scan(CheckProActivity2 activity, String code) throws InterruptedException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        // Taking the count before the result is delivered lets the wait below finish once the
        // server has answered one more request than before, namely the lookup of the scanned code.
        int answered = server.answered;
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("rawResult", code));
        awaitAnswered(answered + 1);
    }

    /**
     * The answer view of the item shown.
     */
    private static View shown(CheckProActivity2 activity) {
        // Each item's answer view is stacked in fl_home and only the one visible counts as shown;
        // with none visible, or an empty frame, this returns null.
        FrameLayout home = (FrameLayout) activity.findViewById(R.id.fl_home);
        for (int i = 0; i < home.getChildCount(); i++) {
            if (home.getChildAt(i).getVisibility() == View.VISIBLE) {
                return home.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Both point and placePkey carry the same key, so one helper builds rows for sign-ins and
     * patrol records alike.
     */
    private static JsonObject record(String placePkey, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("point", placePkey);
        row.addProperty("placePkey", placePkey);
        row.addProperty("time", time);
        return row;
    }

    // ---- jobs ----

    @Test
    public void theInspectorsHomeOpensEachScreen() {
        // With utype "3" saved before launch, the intent LaunchActivity starts is reused to build
        // the inspector home.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "utype", "3");
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        Intent home = shadowOf(launch).getNextStartedActivity();
        CheckPersonActivity activity = Robolectric.buildActivity(CheckPersonActivity.class, home).setup().get();
        View entries = activity.findViewById(R.id.ll_entries);
        // Each label is clicked in turn and the started intent checked against its class; started
        // keeps the last one, 商户详情's, so its result can be answered below.
        Object[][] expected = {{"签到", CaptureActivity.class}, {"巡检", CheckProActivity2.class}, {"足迹", FootprintActivity.class},
                {"维修记录", RepairRecordActivity.class}, {"商户考评", MerchantEvaluationActivity.class},
                {"商户详情", MerchantEvaluationListActivity.class}};
        Intent started = null;
        for (Object[] entry : expected) {
            click(find(entries, (String) entry[0]));
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // Clicking 签到 leaves the scanner in sign-in mode, which the @After method undoes.
        assertEquals("1", CaptureActivity.flagStr);
        // 商户详情: the merchant picked opens its file.
        MerchantInfo.Content picked = new MerchantInfo.Content();
        picked.pkey = 2;
        // The merchant's int pkey 2 reaches the details screen as the string extra "2".
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("merchant", picked));
        Intent file = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("2", file.getStringExtra("pkey"));
    }

    @Test
    public void aPatrolRoundSubmitsTheItemShown() throws Exception {
        // The leading zeros still resolve to place 10, the same 东门入口 that the plain code "10"
        // gives in the other tests.
        CheckProActivity2 activity = patrol("000000000010");
        assertEquals("东门入口", text(activity, R.id.tv_address));
        assertEquals("提交消防设施", text(activity, R.id.tv_next));
        // Row 1 is the second item and sub-point; row 0 is the item shown first, 消防设施, stored as
        // item 101.
        assertEquals("环境卫生", text(row(activity.mRvMerchant, 1), R.id.tv_name));
        assertEquals("消防通道", text(row(activity.rv_spot, 1), R.id.tv_name));
        View answer = shown(activity);
        assertEquals("消防设施", text(answer, R.id.tv_name));

        click(answer.findViewById(R.id.rb_yes));
        ((EditText) answer.findViewById(R.id.edit_explain)).setText("灭火器在有效期内");
        int answered = server.answered;
        click(activity.tv_next);
        // Submitting costs two answered requests: saving the record and reloading the sub-points
        // checked at the end.
        awaitAnswered(answered + 2);
        // "partolRecords" is the store's list name as spelled; any other spelling reads an empty
        // list.
        assertEquals(1, stored("partolRecords").size());
        JsonObject record = stored("partolRecords").get(0).getAsJsonObject();
        assertEquals(1, record.get("compliance").getAsInt());
        assertEquals(101, record.get("item").getAsInt());
        assertEquals(10, record.get("point").getAsInt());
        assertEquals("灭火器在有效期内", record.get("remark").getAsString());
        // The item's answer is cleared and its sub-points reloaded (40).
        assertEquals("", text(answer, R.id.edit_explain));
        // The reload leaves two sub-points in rv_spot.
        assertEquals(2, activity.rv_spot.getAdapter().getItemCount());
    }

    @Test
    public void backOffersToSaveEveryAnsweredItemWithItsPhotos() throws Exception {
        CheckProActivity2 activity = patrol("10");
        // The first item is answered yes and gets a photo through the first cell of its photo
        // grid.
        click(shown(activity).findViewById(R.id.rb_yes));
        click(row((RecyclerView) shown(activity).findViewById(R.id.rv_photo), 0).findViewById(R.id.grid_image));
        byte[] photo = pickPhoto(activity);
        // Tapping the second item switches the shown answer view while the first item's answer and
        // photo are kept.
        click(row(activity.mRvMerchant, 1));
        assertEquals("环境卫生", text(shown(activity), R.id.tv_name));
        click(shown(activity).findViewById(R.id.rb_no));

        // Back is sent as a down and an up event and the looper is drained, so the save prompt is
        // up before the checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the save prompt stays", activity.isFinishing());
        assertEquals("是否保存当前巡检内容", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog("确定");
        // The count runs from the start of the test: the scan lookup made it 1, and the save
        // brings it to 3.
        awaitAnswered(3);
        assertTrue(activity.isFinishing());
        assertEquals(2, stored("partolRecords").size());
        JsonObject first = stored("partolRecords").get(0).getAsJsonObject();
        assertEquals(101, first.get("item").getAsInt());
        // image1 holds a URL whose served bytes must equal the picked photo.
        assertArrayEquals(photo, served(first.get("image1").getAsString()));
        JsonObject second = stored("partolRecords").get(1).getAsJsonObject();
        assertEquals(0, second.get("compliance").getAsInt());
        // An item saved without a photo has no image1 field at all, not an empty one.
        assertNull(second.get("image1"));
    }

    @Test
    public void aSignInContinuesToTheScannerThenFinishesAtTheHome() throws Exception {
        // As the scanner's sign-in mode leaves it.
        File file = File.createTempFile("screen", ".jpg");
        byte[] screen = "the screen".getBytes("UTF-8");
        Files.write(file.toPath(), screen);
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "scanResult", "10");
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "screenImagePath", file.getPath());
        Intent signIn = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);

        // 继续: signed in with the screen, back to the scanner.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        // Opening costs one request, the place lookup, which fills in the address.
        awaitAnswered(1);
        assertEquals("东门入口", text(activity, R.id.tv_signin_address));
        ((EditText) activity.findViewById(R.id.edit_explain)).setText("早班");
        click(activity.findViewById(R.id.tv_next));
        awaitToast("签到成功");
        JsonObject stored = stored("signIns").get(0).getAsJsonObject();
        assertEquals(10, stored.get("placePkey").getAsInt());
        assertEquals("1", stored.get("type").getAsString());
        assertEquals("早班", stored.get("remark").getAsString());
        // The first entry of files is a URL serving the screen image bytes.
        assertArrayEquals(screen, served(stored.getAsJsonArray("files").get(0).getAsString()));
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful sign-in clears scanResult, so a later open does not reuse the old code.
        assertEquals("", SharedPreferencesUtils.getString(activity, "scanResult", ""));

        // 完成 (after the next scan): the back arrow is hidden, and it ends at the home.
        SharedPreferencesUtils.saveString(activity, "scanResult", "11");
        SharedPreferencesUtils.saveString(activity, "screenImagePath", file.getPath());
        activity = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        // Counts are cumulative: open, submit and the second open make 3.
        awaitAnswered(3);
        assertEquals(View.GONE, activity.findViewById(R.id.image_back).getVisibility());
        click(activity.findViewById(R.id.tv_finish));
        clickInDialog("确定");
        awaitAnswered(4);
        // Continuing stores type "1" and finishing stores type "2".
        assertEquals("2", stored("signIns").get(1).getAsJsonObject().get("type").getAsString());
        assertEquals(CheckPersonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFootprintListsTheDaysSignInsAndTheirRecords() throws Exception {
        // Times are built on today's date string as StringUtil formats it, so the rows fall on the
        // day the footprint opens on.
        String today = StringUtil.getDate(null, 1);
        stored("signIns").add(record("10", today + " 08:00:00"));
        JsonObject check = record("10", today + " 08:05:00");
        check.addProperty("item", 101);
        check.addProperty("compliance", 0);
        check.addProperty("remark", "通道堵塞");
        stored("partolRecords").add(check);
        // A record on another fixed day must not be counted among today's rows.
        stored("partolRecords").add(record("10", "2024-05-06 08:05:00"));

        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        awaitAnswered(1);
        // mTvAfter stays hidden while today is shown.
        assertEquals(View.INVISIBLE, activity.mTvAfter.getVisibility());
        // The day yields three adapter rows, of which row 1 is the sign-in at 东门入口 with its time.
        assertEquals(3, activity.mRv.getAdapter().getItemCount());
        View route = row(activity.mRv, 1);
        assertEquals("东门入口", text(route, R.id.tv_name));
        assertEquals(today + " 08:00:00", text(route, R.id.tv_time));
        click(route);
        FootprintDetailsActivity details = Robolectric.buildActivity(FootprintDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("足迹详情", text(details, R.id.text_title));
        assertEquals("巡检项 101", text(details, R.id.tv_item));
        assertEquals("不合规", text(details, R.id.tv_status));
        assertEquals("通道堵塞", text(details, R.id.tv_remark));
        // A record with no photo hides image1 in the details.
        assertEquals(View.GONE, details.findViewById(R.id.image1).getVisibility());

        click(activity.mTvBefore);
        awaitAnswered(2);
        assertEquals(View.VISIBLE, activity.mTvAfter.getVisibility());
        // Moving back a day shows mTvAfter and two rows.
        assertEquals(2, activity.mRv.getAdapter().getItemCount());

        // A day the server refuses keeps the rows shown, and a tap opens the row tapped.
        click(activity.mTvAfter);
        awaitAnswered(3);
        // The added sign-in uses code 99, which matches no known place.
        stored("signIns").add(record("99", StringUtil.getDate(DateUtil.getBeforeDay(-1), 1) + " 09:00:00"));
        click(activity.mTvBefore);
        awaitAnswered(4);
        // The count stays at today's three, so the failed load keeps the rows shown before the
        // tap.
        assertEquals(3, activity.mRv.getAdapter().getItemCount());
        click(row(activity.mRv, 1));
        assertEquals(FootprintDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Picks the rows of a repair record, writes its explanation and adds a photo.
     */
    private static void fillRepair(RepairRecordActivity activity, int type, int equipment, int exception,
                                   String explain) throws Exception {
        // Each row opens a choice list, where MerchantFileTest.pick takes the given index; a photo
        // is then added through the first grid cell.
        click(activity.rl_type);
        MerchantFileTest.pick(type);
        click(activity.rl_equipment);
        MerchantFileTest.pick(equipment);
        click(activity.r_exceptionType);
        MerchantFileTest.pick(exception);
        activity.edit_explain.setText(explain);
        click(row(activity.mRvPhoto, 0).findViewById(R.id.grid_image));
        pickPhoto(activity);
    }

    @Test
    public void twoRepairsAreRecordedOneAfterTheOther() throws Exception {
        CheckPersonActivity home = Robolectric.buildActivity(CheckPersonActivity.class).setup().get();
        click(find(home.findViewById(R.id.ll_entries), "维修记录"));
        RepairRecordActivity activity = Robolectric.buildActivity(RepairRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Opening costs one request; the time field starts as today's date followed by a space.
        awaitAnswered(1);
        String time = activity.tv_time.getText().toString();
        assertTrue(time.startsWith(StringUtil.getDate(null, 1) + " "));

        // 下一条: sent with its photo, then the form is empty for the next.
        fillRepair(activity, 1, 0, 2, "更换秤盘");
        assertEquals("设备维修", text(activity, R.id.tv_type));
        assertEquals("无法修复", activity.tv_result.getText().toString());
        click(activity.tv_next);
        // Sending brings the count from 1 to 3.
        awaitAnswered(3);
        JsonObject first = stored("repairs").get(0).getAsJsonObject();
        assertEquals("设备维修", first.get("type").getAsString());
        assertEquals("电子秤", first.get("equipment").getAsString());
        assertEquals("无法修复", first.get("exceptionType").getAsString());
        assertEquals("更换秤盘", first.get("explain").getAsString());
        assertEquals(time, first.get("time").getAsString());
        assertArrayEquals("patrol photo".getBytes("UTF-8"), served(first.getAsJsonArray("images").get(0).getAsString()));
        // After 下一条 the equipment and explanation are blank and the photo grid is back to one row,
        // while the screen stays open.
        assertEquals("", text(activity, R.id.tv_equipment));
        assertEquals("", activity.edit_explain.getText().toString());
        assertEquals(1, activity.mRvPhoto.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());

        // 完成: the second is sent and the screen closes.
        fillRepair(activity, 0, 3, 0, "水龙头漏水");
        click(activity.tv_finish);
        awaitAnswered(5);
        assertTrue(activity.isFinishing());
        assertEquals(2, stored("repairs").size());
        JsonObject second = stored("repairs").get(1).getAsJsonObject();
        assertEquals("水龙头", second.get("equipment").getAsString());
        assertEquals("已修复", second.get("exceptionType").getAsString());
        assertEquals(1, second.getAsJsonArray("images").size());
        // Each sent repair gets its own pkey.
        assertFalse(first.get("pkey").getAsString().equals(second.get("pkey").getAsString()));
    }

    @Test
    public void aRepairWithARowUnpickedIsNotSent() throws Exception {
        RepairRecordActivity activity = Robolectric.buildActivity(RepairRecordActivity.class).setup().get();
        awaitAnswered(1);
        // Equipment is left unpicked while type and exception are chosen.
        click(activity.rl_type);
        MerchantFileTest.pick(0);
        click(activity.r_exceptionType);
        MerchantFileTest.pick(0);
        click(activity.tv_finish);
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Only the opening request was answered, so the incomplete form sent nothing.
        assertEquals(1, server.answered);
    }

    // ---- rules ----

    @Test
    public void patrolRoundsNeedAKnownPlaceAndAChoice() throws Exception {
        CheckProActivity2 activity = patrol("10");
        // A rescan shows only the new place's items.
        click(activity.mRelativeCircle);
        scan(activity, "11");
        assertEquals("水质", text(shown(activity), R.id.tv_name));
        // fl_home holds one child, so the previous place's answer views were removed, not just
        // hidden.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fl_home)).getChildCount());

        // Nothing chosen: not sent.
        int answered = server.answered;
        click(activity.tv_next);
        assertEquals("未选是否合规，请先做选择", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog("确定");
        // A remark without a choice blocks saving all.
        ((EditText) shown(activity).findViewById(R.id.edit_explain)).setText("水浑");
        // Text in a remark marks the item as touched, so leaving asks for a choice instead of
        // saving or closing.
        activity.back();
        assertEquals("有项目未选是否合规，请先做选择", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        assertFalse(activity.isFinishing());
        assertEquals(answered, server.answered);

        // An item the place no longer has is refused.
        click(shown(activity).findViewById(R.id.rb_yes));
        // Removing the first item point of the second stored place makes the item still on screen
        // unknown to the server, which refuses the record.
        stored("places").get(1).getAsJsonObject().getAsJsonArray("itemPoint").remove(0);
        click(activity.tv_next);
        awaitToast("没有这个巡检项");
        assertEquals(0, stored("partolRecords").size());

        // An unknown code clears the items.
        click(activity.mRelativeCircle);
        // With an answered item the circle asks to save first; 取消 goes to the scanner without
        // saving.
        clickInDialog("取消");
        scan(activity, "99");
        // Code 99 matches no place, so the item list ends up empty.
        assertEquals(0, activity.mRvMerchant.getAdapter().getItemCount());
    }

    @Test
    public void aRescanToAPlaceWithNoItemsOrAnUnknownCodeDropsTheLastPlacesAnswers() throws Exception {
        // Place 12 has an empty itemPoint array, so scanning it gives a known place with nothing
        // to check.
        JsonObject empty = new JsonObject();
        empty.addProperty("pkey", 12);
        empty.addProperty("name", "西门");
        empty.add("itemPoint", new JsonArray());
        stored("places").add(empty);
        CheckProActivity2 activity = patrol("10");
        // Each round answers an item at place 10, rescans to 12 and then to 99, declining the
        // save, and checks that both lists are empty and that tv_next sends nothing.
        for (String code : new String[]{"12", "99"}) {
            click(shown(activity).findViewById(R.id.rb_yes));
            click(activity.mRelativeCircle);
            clickInDialog("取消");
            scan(activity, code);
            assertEquals(0, activity.mRvMerchant.getAdapter().getItemCount());
            assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_home)).getChildCount());
            int answered = server.answered;
            click(activity.tv_next);
            assertEquals(answered, server.answered);
            // Nothing left to save: straight back to the scanner.
            click(activity.mRelativeCircle);
            // Rescanning 10 restores items so the next round starts with something answered.
            scan(activity, "10");
        }
    }

    @Test
    public void anUnknownSignInPlaceIsFlaggedAndNotSent() throws Exception {
        // Code 99 matches no place, so the lookup on open flags it with img_flag.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "scanResult", "99");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        awaitAnswered(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_flag).getVisibility());
        click(activity.findViewById(R.id.tv_next));
        assertEquals("请扫描二维码", ShadowToast.getTextOfLatestToast());
        // Only the opening lookup was answered; the sign-in itself was never sent.
        assertEquals(1, server.answered);
    }
}
