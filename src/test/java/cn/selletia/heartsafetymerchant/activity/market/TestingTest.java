/*
 * Robolectric tests that drive the sample-testing screens against the in-process server that
 * ServerTest provides: the list, the add screen in its sampling, detection, handling and details
 * modes, the item chooser and the record details. Each test builds its activities directly and
 * hands results between them with receiveResult, because Robolectric runs no real activity stack.
 * It then checks both the widgets and the records left in server.store. Server answers arrive
 * asynchronously, so clicks idle the main looper and the await helpers block on a Condition until
 * text, a toast, a row count or finishing appears. The seed records in "testManage" are keyed by
 * pkey 1 to 4, and recent() shifts their dates relative to today before a list is opened.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import java.util.Calendar;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

/**
 * Every test here runs under a 480dp wide, 2000dp tall device configuration; ServerTest supplies
 * server, await, Condition and awaitAnswered.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class TestingTest extends ServerTest {

    // ---- helpers ----

    private static View find(View root, String text) {
        // Depth-first search in child order that returns the first TextView, buttons included,
        // whose text equals text exactly, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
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

    private static void click(View view) {
        view.performClick();
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted, such as showing a dialog, so the next assertion sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the view showing text in the dialog shown last.
     */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When no view shows the text, find returns null and click fails with a
        // NullPointerException, so a missing label turns into a test error.
        click(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Picks the entry at index of the drop-down list shown last.
     */
    private static void pickInPopup(int index) {
        // This assumes the latest popup's content is a ListView; performItemClick with a null view
        // calls its item listener for position index.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rv, int index) {
        // A RecyclerView built in a test gets no layout pass, so it is measured and laid out at
        // 1000 by 3000 pixels to bind its holders; a position that is not laid out gives a null
        // holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(final Activity activity, final int id, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(text(activity, id));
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
        // Finishing alone is not enough: the screen must also have set RESULT_OK, so a screen that
        // closes with a cancel fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private JsonObject sample(int pkey) {
        // This is a linear search by integer pkey, returning null once a record has been deleted;
        // a record without a pkey field would throw.
        for (JsonElement element : server.store.list("testManage")) {
            if (element.getAsJsonObject().get("pkey").getAsInt() == pkey) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Moves the seed samples into the list's default range (the last 30 days), the last taken
     * yesterday, all but sample 1, which goes 40 days back.
     */
    private void recent() {
        // The offset pkey - 5 gives -3, -2 and -1 days for samples 2, 3 and 4, so newest first the
        // list shows 4, 3, 2, and sample 1 at -40 falls outside.
        for (int pkey = 1; pkey <= 4; pkey++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, pkey == 1 ? -40 : pkey - 5);
            sample(pkey).addProperty("samplingDate", StringUtil.getDate(day.getTime(), 1) + " 09:00:00");
        }
    }

    /**
     * The list as 检测管理 opens it, once it shows rows.
     */
    private TestingListActivity list(final int rows) throws InterruptedException {
        // The empty Intent carries no extras, just like the start from 检测管理.
        final TestingListActivity activity = Robolectric.buildActivity(TestingListActivity.class, new Intent()).setup().get();
        awaitRows(activity, rows);
        return activity;
    }

    /**
     * The count must match exactly, so a wait that follows a reload sees the new rows only when
     * their number differs from the one already shown.
     */
    private static void awaitRows(final TestingListActivity activity, final int rows) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // the list's header and footer rows besides the records
                return activity.mRv.getAdapter().getItemCount() == rows + 2;
            }
        });
    }

    private static String rowText(TestingListActivity activity, int index, int id) {
        // Adapter position 0 is the header row, so record index n sits at position n + 1.
        return ((TextView) row(activity.mRv, index + 1).findViewById(id)).getText().toString();
    }

    /**
     * The add screen in mode 1 (as the list starts it), once its merchant, item and result lists
     * are in.
     */
    private TestingAddActivity1 add() throws InterruptedException {
        // The count is read before setup because setup itself sends the three list requests that
        // the wait below counts.
        int answered = server.answered;
        TestingAddActivity1 activity = Robolectric.buildActivity(TestingAddActivity1.class, new Intent().putExtra("type", 1)).setup().get();
        awaitAnswered(answered + 3);
        return activity;
    }

    /**
     * Fills the sample: 李记蔬菜, 青菜 (through 选择商品), now, 甲醛.
     */
    private static void fillSample(TestingAddActivity1 activity) {
        // Choosing a merchant must come first, since the item chooser is refused without one.
        click(activity, R.id.r_merchant);
        clickInDialog("李记蔬菜");
        click(activity, R.id.r_commodity);
        // The item chooser is started for a result, and its intent carries the chosen merchant's
        // pkey, "2".
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TestingCommodityActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals("2", chooser.intent.getStringExtra("merchantPkey"));
        // The chooser is built from the captured intent, and its result intent is handed back
        // below through receiveResult, which runs the add screen's onActivityResult.
        TestingCommodityActivity commodity = Robolectric.buildActivity(TestingCommodityActivity.class, chooser.intent).setup().get();
        assertEquals("商户编号：2", text(commodity, R.id.tv_merchant));
        ((EditText) commodity.findViewById(R.id.et_name)).setText("青菜");
        click(commodity, R.id.ok);
        assertTrue(commodity.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(commodity).getResultIntent());
        // Confirming the time dialog unchanged takes its default, the current time.
        click(activity, R.id.r_time_sample);
        clickInDialog("确定");
        click(activity, R.id.r_project_sample);
        clickInDialog("甲醛");
        // The merchant field shows the name with a suffix from the stored record.
        assertEquals("李记蔬菜-B02", activity.merchant.getText().toString());
        assertEquals("青菜", activity.commodity.getText().toString());
    }

    /**
     * Opens the scanner from the add screen and answers it with code.
     */
    private static void scan(TestingAddActivity1 activity, String code) {
        click(activity.sao);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        // The scanner's answer goes back as the "rawResult" extra of a RESULT_OK intent.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("rawResult", code));
    }

    // ---- jobs ----

    @Test
    public void theListShowsTheLastThirtyDaysNewestFirstAndFilters() throws Exception {
        // The dates must move before the list opens, because its first load already filters by
        // range.
        recent();
        // Three rows, not four: sample 1 lies 40 days back.
        TestingListActivity activity = list(3);
        assertEquals("检测管理", text(activity, R.id.text_title));
        assertEquals("张三水果店", rowText(activity, 0, R.id.tv_merchant));
        assertEquals("香蕉 · 甲醛", rowText(activity, 0, R.id.tv_goods));
        assertEquals("待检测", rowText(activity, 0, R.id.tv_result));
        assertEquals("不合格 已处理", rowText(activity, 1, R.id.tv_result));
        assertEquals("不合格 待处理", rowText(activity, 2, R.id.tv_result));
        assertEquals("2024-05-02 10:00:00", rowText(activity, 2, R.id.tv_time));

        // The search matches merchant or goods.
        activity.mEtFind.setText("青菜");
        // The search runs on the keyboard's search action, not on each change of text.
        activity.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(activity, 1);
        assertEquals("李记蔬菜", rowText(activity, 0, R.id.tv_merchant));
        // Searching with empty text brings back the whole range.
        activity.mEtFind.setText("");
        activity.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(activity, 3);

        // Failed results (the label from testcfg), then only the item 瘦肉精.
        click(activity, R.id.screen);
        assertEquals(View.VISIBLE, activity.relative_screen.getVisibility());
        click(activity.result);
        // Index 2 of the result popup is the failed result, as the next assertion checks.
        pickInPopup(2);
        assertEquals("不合格", activity.result.getText().toString());
        click(activity, R.id.ok);
        assertEquals(View.GONE, activity.relative_screen.getVisibility());
        awaitRows(activity, 2);
        assertEquals("猪肉 · 瘦肉精", rowText(activity, 0, R.id.tv_goods));
        click(activity, R.id.screen);
        click(activity.project);
        // Index 2 of the item popup narrows the two failed records to one.
        pickInPopup(2);
        click(activity, R.id.ok);
        awaitRows(activity, 1);
        assertEquals("王家肉铺", rowText(activity, 0, R.id.tv_merchant));

        // Reset: every result and item again.
        click(activity, R.id.screen);
        // Reset puts back 全部 for both filters before they are applied again.
        click(activity, R.id.reset);
        assertEquals("全部", activity.project.getText().toString());
        click(activity, R.id.ok);
        awaitRows(activity, 3);
    }

    @Test
    public void syncSendsTheUnsentRecordsAndIsDoneAMinuteLater() throws Exception {
        // Without recent() no seed sample falls in the default range, so the list loads with zero
        // rows.
        TestingListActivity activity = list(0);
        awaitAnswered(5);
        click(activity.synchronization);
        clickInDialog("确定");
        awaitToast("数据同步中，请等待");
        // While the sync runs, a sent record is marked with syncStatus -1.
        assertEquals(-1, sample(4).get("syncStatus").getAsInt());

        // Advancing the looper clock by 60 seconds fires the delayed check that ends the sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitToast("所有数据已同步！");
        assertEquals(1, sample(3).get("syncStatus").getAsInt());
        assertEquals(1, sample(4).get("syncStatus").getAsInt());
        // Tapped once all is sent, it only says so.
        ShadowToast.reset();
        click(activity.synchronization);
        assertEquals("所有数据已同步！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordIsShownAndDeleted() throws Exception {
        recent();
        TestingListActivity list = list(3);
        // Position 3 is the third record, sample 2, because the header takes position 0.
        click(row(list.mRv, 3));
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TestingDetailsActivity.class.getName(), opened.getComponent().getClassName());

        TestingDetailsActivity details = Robolectric.buildActivity(TestingDetailsActivity.class, opened).setup().get();
        assertEquals("李记蔬菜", details.merchant.getText().toString());
        assertEquals("青菜", details.commodity.getText().toString());
        assertEquals("农药残留", details.project.getText().toString());
        assertEquals("不合格 待处理", details.result.getText().toString());
        assertEquals("65%", details.testValue.getText().toString());
        click(details, R.id.del);
        clickInDialog("确定");
        // The delete confirmed, the screen finishes with RESULT_OK and the store loses sample 2.
        awaitFinished(details);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(sample(2));

        // Handing the details result back to the list makes it reload, now with two rows.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        awaitRows(list, 2);
    }

    @Test
    public void aSampleIsSavedWithItsUploadedPhoto() throws Exception {
        TestingListActivity list = list(0);
        click(list, R.id.add);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TestingAddActivity1.class.getName(), intent.getComponent().getClassName());
        // The list starts the add screen in mode 1 (sampling).
        assertEquals(1, intent.getIntExtra("type", 0));
        int answered = server.answered;
        TestingAddActivity1 activity = Robolectric.buildActivity(TestingAddActivity1.class, intent).setup().get();
        awaitAnswered(answered + 3);
        assertEquals("新增采样", text(activity, R.id.text_title));
        fillSample(activity);

        // The first cell of the photo grid opens a content picker.
        click(row(activity.mRvPhoto, 0).findViewById(R.id.grid_image));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picked photo is a temporary file with known bytes, so the upload can be compared
        // byte for byte.
        File file = File.createTempFile("pick", ".jpg");
        byte[] photo = "sample photo".getBytes("UTF-8");
        Files.write(file.toPath(), photo);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The close button saves the sample and finishes, whereas ok saves and goes on to
        // detection.
        click(activity.close);
        awaitFinished(activity);
        // The new record takes the next pkey, 5, and its code YP000005 is built from it.
        JsonObject sample = sample(5);
        assertEquals("YP000005", sample.get("code").getAsString());
        assertEquals("李记蔬菜", sample.get("merchantName").getAsString());
        assertEquals("青菜", sample.get("goodsName").getAsString());
        assertEquals("甲醛", sample.get("testName").getAsString());
        assertEquals(activity.time_sample.getText().toString(), sample.get("samplingDate").getAsString());
        String url = sample.get("picture").getAsString();
        // The last path segment of the picture URL is the key under which server.store.files keeps
        // the uploaded bytes.
        assertArrayEquals(photo, server.store.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void aSampleRefusedOnceIsSavedOnceWithItsPhotoTheNextTime() throws Exception {
        TestingAddActivity1 activity = add();
        fillSample(activity);
        click(row(activity.mRvPhoto, 0).findViewById(R.id.grid_image));
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The merchant is missing when the sample is first sent, and back for the second try.
        JsonElement merchant = server.store.list("merchants").remove(1);
        click(activity.close);
        awaitToast("商户不存在");
        server.store.list("merchants").add(merchant);
        click(activity.close);
        awaitFinished(activity);
        // Five records mean the refused try stored nothing and the retry stored one.
        assertEquals(5, server.store.list("testManage").size());
        // The picture is the one named upload-2, from the retry, and no second picture field was
        // written.
        assertTrue(sample(5).get("picture").getAsString().contains("/files/upload-2"));
        assertFalse(sample(5).has("picture2"));
    }

    @Test
    public void aFailingDetectionIsHandledAtOnce() throws Exception {
        TestingAddActivity1 activity = add();
        fillSample(activity);
        // With ok the sample is saved and the screen moves to detection mode, showing the new
        // code.
        click(activity.ok);
        awaitText(activity, R.id.qr_t, "YP000005");
        assertEquals("样品检测", text(activity, R.id.text_title));
        assertEquals(View.VISIBLE, activity.l2.getVisibility());
        assertNotNull(sample(5));

        click(activity, R.id.r_time);
        clickInDialog("确定");
        click(activity, R.id.r_project);
        clickInDialog("甲醛");
        click(activity, R.id.r_result);
        clickInDialog("不合格");
        activity.testValue.setText("0.8mg/kg");
        click(activity.ok);
        // The verdict dialog comes after a server answer, and the latest dialog may still be an
        // older dismissed one, so the wait also requires it to be showing.
        await(new Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && find(dialog.getWindow().getDecorView(), "立即处理") != null;
            }
        });
        clickInDialog("立即处理");
        assertEquals("样品检测处理", text(activity, R.id.text_title));
        assertEquals(View.VISIBLE, activity.l3.getVisibility());

        // The third handling method is stored as REVIEW, as the assertions below show.
        click(activity.findViewById(R.id.rb_method3));
        activity.quantity.setText("3");
        activity.name_handle.setText("钱七");
        click(activity, R.id.r_time_handle);
        clickInDialog("确定");
        activity.content_handle.setText("退回复检");
        click(activity.ok);
        awaitFinished(activity);

        // The detection and its handling are stored nested inside the sample record.
        JsonObject detection = sample(5).getAsJsonObject("detection");
        assertEquals("UNQUALIFIED", detection.get("result").getAsString());
        assertEquals("0.8mg/kg", detection.get("testValue").getAsString());
        JsonObject handle = detection.getAsJsonObject("handle");
        assertEquals("REVIEW", handle.get("handleMode").getAsString());
        assertEquals("3", handle.get("handleNum").getAsString());
        assertEquals("钱七", handle.get("handleMan").getAsString());
        assertEquals("退回复检", handle.get("rem").getAsString());
    }

    @Test
    public void aScannedSampleOpensTheModeOfItsState() throws Exception {
        // The mode follows the scanned sample's state: passed opens the details mode with the
        // buttons and the handling part hidden.
        TestingAddActivity1 passed = add();
        scan(passed, "YP000001");
        awaitText(passed, R.id.result, "合格");
        assertEquals("样品检测详情", text(passed, R.id.text_title));
        assertEquals("苹果", passed.commodity.getText().toString());
        assertEquals(View.GONE, passed.button_l.getVisibility());
        assertEquals(View.GONE, passed.l3.getVisibility());

        // An untested sample opens the detection mode with an empty result.
        TestingAddActivity1 untested = add();
        scan(untested, "YP000004");
        awaitText(untested, R.id.merchant, "张三水果店-A01");
        assertEquals("样品检测", text(untested, R.id.text_title));
        assertEquals("", untested.result.getText().toString());

        // A failed sample not yet handled opens the handling mode with its fields editable.
        TestingAddActivity1 failed = add();
        scan(failed, "YP000002");
        awaitText(failed, R.id.result, "不合格 待处理");
        assertEquals("样品检测处理", text(failed, R.id.text_title));
        assertEquals("65%", failed.testValue.getText().toString());
        assertTrue(failed.quantity.isEnabled());

        // A handled sample opens the details mode, showing its handling with the fields disabled.
        TestingAddActivity1 handled = add();
        scan(handled, "YP000003");
        awaitText(handled, R.id.name_handle, "赵六");
        awaitText(handled, R.id.result, "不合格 已处理");
        assertEquals("样品检测详情", text(handled, R.id.text_title));
        assertTrue(((RadioButton) handled.findViewById(R.id.rb_method2)).isChecked());
        assertEquals("5", handled.quantity.getText().toString());
        assertFalse(handled.quantity.isEnabled());
    }

    // ---- rules and mistakes ----

    @Test
    public void anUnknownCodeAndASecondDetectionAreRefused() throws Exception {
        TestingAddActivity1 unknown = add();
        scan(unknown, "YP999999");
        // An unknown code only raises a toast; the screen stays in sampling mode.
        awaitToast("样品不存在");
        assertEquals("新增采样", text(unknown, R.id.text_title));

        // Two screens scan the same untested sample; only the first detection counts.
        TestingAddActivity1 first = add();
        TestingAddActivity1 second = add();
        // Both screens fill in the same passing detection before either one sends it.
        for (TestingAddActivity1 activity : new TestingAddActivity1[]{first, second}) {
            scan(activity, "YP000004");
            awaitText(activity, R.id.merchant, "张三水果店-A01");
            click(activity, R.id.r_time);
            clickInDialog("确定");
            click(activity, R.id.r_project);
            clickInDialog("甲醛");
            click(activity, R.id.r_result);
            clickInDialog("合格");
        }
        click(first.ok);
        awaitFinished(first);
        // A passing result is stored as CHKOUT.
        assertEquals("CHKOUT", sample(4).getAsJsonObject("detection").get("result").getAsString());
        click(second.ok);
        // The second detection of the same sample is refused, and that screen stays open.
        awaitToast("该样品已检测");
        assertFalse(second.isFinishing());
    }

    @Test
    public void aSampleWithoutMerchantIsNotSaved() throws Exception {
        TestingAddActivity1 activity = add();
        // With an empty form the save is refused at once, before any request, so the toast can be
        // read without waiting.
        click(activity.close);
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.r_commodity);
        assertEquals("请先选择商户！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The store still holds only the four seed samples.
        assertEquals(4, server.store.list("testManage").size());
    }

    @Test
    public void theSyncButtonIsHiddenWhenSyncIsOff() throws Exception {
        // The switch is turned off before the list opens, since the list reads it while loading.
        server.store.list("enableStatus").get(0).getAsJsonObject().addProperty("enable", false);
        TestingListActivity activity = list(0);
        awaitAnswered(5);
        // The button is hidden as INVISIBLE, so it still takes its place in the layout.
        assertEquals(View.INVISIBLE, activity.synchronization.getVisibility());
    }
}
