/*
 * Drives the merchant details screen against the stub server, and checks both its widgets and the
 * record stored for the merchant's pkey in the server's merchants list. The helpers click and then
 * run the main looper, find views in dialogs by their text, turn picker wheels, lay out
 * RecyclerViews to reach a row, and answer the photo picker with a temporary file. Child screens
 * are opened through child(), which keeps their intent in started, so returnTo can hand their
 * result back to the details screen. For that reason each returnTo must follow the child() that
 * opened the same screen.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.activity.market.ContractActivity;
import cn.selletia.heartsafetymerchant.activity.market.HealthyActivity;
import cn.selletia.heartsafetymerchant.activity.market.MerchantQrCodeActivity;
import cn.selletia.heartsafetymerchant.activity.market.ScaleCodingActivity;
import cn.selletia.heartsafetymerchant.activity.market.StaffActivity;
import cn.selletia.heartsafetymerchant.adapter.market.HealtlhyAdapter;
import cn.selletia.heartsafetymerchant.model.market.Certificates;

/**
 * The patrol inspector's merchant file: 商户详情 and the screens it opens.
 */
public class MerchantFileTest extends ServerTest {

    /**
     * Runs whatever the click or the result posted to the main thread, so the views show its
     * effects before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Searches depth first for the first TextView whose text matches exactly, and gives null when
     * there is none.
     */
    private static View find(View root, String text) {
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

    private static void clickInDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Turns the wheel of the picker shown last to index (a tap on that row) and confirms.
     */
    static void pick(int index) {
        // The 确定 button's grandparent is taken as the picker's root, with the wheel as the first
        // child of that root's second child.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        WheelView wheel = (WheelView) ((ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getChildAt(0);
        // The wheel is measured with no size limits and laid out by hand, so its height is known
        // for the tap below.
        wheel.measure(0, 0);
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // Each row is taken as a fifth of the wheel's height, away from the current row in the
        // middle: with the current item 0, index 2 and a height of 500, y = 250 + 2 * 100 = 450.
        float y = wheel.getHeight() / 2f + (index - wheel.getCurrentItem()) * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap, which moves the wheel to the row tapped.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        click(ok);
    }

    /**
     * Measuring and laying out at 1000 by 3000 px makes the RecyclerView bind the rows that fit in
     * that height, so findViewHolderForAdapterPosition can find them.
     */
    private static View row(RecyclerView rv, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Answers the photo picker that activity opened last with a new file.
     */
    private static void answerPicker(Activity activity) throws Exception {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file holds the bytes of "picked photo", which slotPhotoIsUploadedAndDeleted reads
        // back from the server's files.
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), "picked photo".getBytes());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private JsonObject stored(int pkey) {
        // The stored merchants are taken to be in pkey order starting from 1, so pkey 1 is index
        // 0.
        return server.store.list("merchants").get(pkey - 1).getAsJsonObject();
    }

    /**
     * The screen as the home's 商户详情 entry opens it for the merchant picked, once it is filled.
     */
    private MerchantDetailsActivity open(int pkey) throws InterruptedException {
        // Counts from the current total, because open can be called after other requests, as
        // savesBoothTypeAndName does after its save.
        int answered = server.answered;
        MerchantDetailsActivity activity = Robolectric.buildActivity(MerchantDetailsActivity.class,
                new Intent().putExtra("pkey", String.valueOf(pkey))).setup().get();
        // The screen makes two requests as it opens; both are answered and their replies shown
        // before it is returned.
        awaitAnswered(answered + 2);
        return activity;
    }

    private void awaitFinished(final Activity activity) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // Saving and leaving finish after a reply, so isFinishing is waited on rather than
                // checked once.
                return activity.isFinishing();
            }
        });
    }

    /**
     * A child screen opened by a tap on view, with the intent it was sent.
     */
    private <T extends Activity> T child(Activity parent, View view, Class<T> type) {
        click(view);
        // The child must have been started for a result; its intent is kept for returnTo.
        started = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private Intent started;

    /**
     * Leaves the child screen opened last and hands its result to details.
     */
    private void returnTo(MerchantDetailsActivity details, Activity child) {
        // The child is finished so that its result is final; that result must be RESULT_OK before
        // it is delivered to details with the intent that started the child.
        child.finish();
        ShadowActivity shadow = shadowOf(child);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(details).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    @Test
    public void showsTheMerchantFile() throws Exception {
        final MerchantDetailsActivity activity = open(1);
        assertEquals("张三水果店", activity.name.getText().toString());
        assertEquals("A01", activity.booth.getText().toString());
        assertEquals("固定摊位", activity.mTvBooth.getText().toString());
        assertEquals("水果区", activity.mTvArea.getText().toString());
        assertEquals("30-40岁", activity.age.getText().toString());
        assertEquals("HL", activity.manufactor.getText().toString());
        assertEquals("二码", activity.screen_type.getText().toString());
        // The counts of the merchant's linked records are shown with a leading + sign.
        assertEquals("+2", activity.balance_num.getText().toString());
        assertEquals("+2", activity.staff_num.getText().toString());
        assertEquals("+1", activity.lease_num.getText().toString());
        assertEquals("+1", activity.health_num.getText().toString());
        // The slots with a photo (身份证正面, 微信, 头像) show it once it is loaded.
        await(new Condition() {
            @Override
            public boolean met() {
                // The slots' lists fill only once their images load, which is why this waits
                // rather than asserting at once.
                return activity.selectLists[0].size() == 1 && activity.selectLists[2].size() == 1
                        && activity.selectLists[13].size() == 1;
            }
        });
        // A slot holding a photo shows its row list, while slot 1, which has none, hides it.
        assertEquals(View.VISIBLE, activity.rvPhotos.get(2).getVisibility());
        assertEquals(View.GONE, activity.rvPhotos.get(1).getVisibility());
        // Tapping the photo opens ZoomImageActivity with that slot's list of one photo.
        click(row(activity.rvPhotos.get(2), 0).findViewById(R.id.grid_image));
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) zoom.getSerializableExtra("selectList")).size());
        assertTrue(activity.save.isEnabled());
    }

    @Test
    public void savesBoothTypeAndName() throws Exception {
        MerchantDetailsActivity activity = open(1);
        // r_choice1 opens the booth type picker; index 1 is 临时摊位, which is stored as TEMPORARY.
        click(activity.findViewById(R.id.r_choice1));
        pick(1);
        assertEquals("临时摊位", activity.mTvBooth.getText().toString());
        activity.name.setText("张三鲜果店");
        click(activity.save);
        awaitFinished(activity);
        assertEquals("TEMPORARY", stored(1).get("boothType").getAsString());
        assertEquals("张三鲜果店", stored(1).get("name").getAsString());
        // Opening the screen again reads the saved type back from the server.
        assertEquals("临时摊位", open(1).mTvBooth.getText().toString());
    }

    @Test
    public void slotPhotoIsUploadedAndDeleted() throws Exception {
        final MerchantDetailsActivity activity = open(1);
        await(new Condition() {
            @Override
            public boolean met() {
                return activity.selectLists[13].size() == 1;
            }
        });
        // The first upload button starts the photo picker; the picked file is sent at once, as the
        // extra request below shows, before any save.
        click(activity.ups.get(0));
        int answered = server.answered;
        answerPicker(activity);
        awaitAnswered(answered + 1);
        // Deleting slot 13's only photo hides its list, and the save then leaves headIcon out of
        // the record.
        click(row(activity.rvPhotos.get(13), 0).findViewById(R.id.grid_del));
        assertEquals(View.GONE, activity.rvPhotos.get(13).getVisibility());
        click(activity.save);
        awaitFinished(activity);
        String idcardUp = stored(1).get("idcardUp").getAsString();
        // The stored value is the server's files/ URL followed by the key that the files map uses.
        assertEquals("picked photo", new String(server.store.files.get(idcardUp.replace(server.url() + "files/", ""))));
        assertFalse(stored(1).has("headIcon"));
    }

    @Test
    public void leavingAfterAnEditAsksToSave() throws Exception {
        // Back on an unchanged screen leaves at once.
        MerchantDetailsActivity unchanged = open(1);
        unchanged.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(unchanged.isFinishing());

        MerchantDetailsActivity activity = open(1);
        activity.bank.setText("工商银行");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A full back press, down and then up, goes through dispatchKeyEvent; after an edit it
        // asks before leaving.
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        idle();
        assertFalse(activity.isFinishing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否保存已编辑内容？"));
        // Confirming saves, and the screen finishes once the save is answered.
        clickInDialog("确定");
        awaitFinished(activity);
        assertEquals("工商银行", stored(1).get("bank").getAsString());
    }

    @Test
    public void tabsAndScrollingFollowEachOther() throws Exception {
        MerchantDetailsActivity activity = open(1);
        // Selecting tab 1 scrolls the view to the second section's top.
        activity.tabLayout.getTabAt(1).select();
        assertTrue(activity.r2.getTop() > 0);
        assertEquals(activity.r2.getTop(), activity.scrollView.getScrollY());
        // Scrolling to the third section's top selects tab 2.
        activity.scrollView.scrollTo(0, activity.r3.getTop());
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void healthCertificateIsAddedWithItsPhoto() throws Exception {
        MerchantDetailsActivity details = open(1);
        // r_choice13 opens the health certificates, starting with the one already on record, so
        // add makes two.
        final HealthyActivity healthy = child(details, details.findViewById(R.id.r_choice13), HealthyActivity.class);
        RecyclerView rv = (RecyclerView) healthy.findViewById(R.id.rv);
        click(healthy.findViewById(R.id.add));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse("a certificate without a photo", healthy.findViewById(R.id.save).isEnabled());
        click(row(rv, 1).findViewById(R.id.up));
        answerPicker(healthy);
        assertTrue(healthy.findViewById(R.id.save).isEnabled());
        click(healthy.findViewById(R.id.save));
        awaitFinished(healthy);
        // Its result raises health_num from +1 to +2 before the details screen is saved.
        returnTo(details, healthy);
        assertEquals("+2", details.health_num.getText().toString());
        click(details.save);
        awaitFinished(details);
        int health = 0;
        // Counts the stored certificates of type HEALTH: the one in the seed plus the new one.
        for (JsonElement cert : stored(1).getAsJsonArray("certs")) {
            health += cert.getAsJsonObject().get("credentialsType").getAsString().equals("HEALTH") ? 1 : 0;
        }
        assertEquals(2, health);
    }

    @Test
    public void savingAgainAfterAFailedUploadSendsEveryPhotoPickedAgain() throws Exception {
        MerchantDetailsActivity details = open(1);
        HealthyActivity healthy = child(details, details.findViewById(R.id.r_choice13), HealthyActivity.class);
        RecyclerView rv = (RecyclerView) healthy.findViewById(R.id.rv);
        click(healthy.findViewById(R.id.add));
        click(healthy.findViewById(R.id.add));
        for (int i = 1; i <= 2; i++) {
            click(row(rv, i).findViewById(R.id.up));
            answerPicker(healthy);
        }
        // The third photo is gone by the time it is sent: its upload fails.
        new File(((HealtlhyAdapter) rv.getAdapter()).getList2().get(2).selectList.get(0).getCompressPath()).delete();
        click(healthy.findViewById(R.id.save));
        await(new Condition() {
            @Override
            public boolean met() {
                return "网络连接失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(healthy.isFinishing());
        // Both photos are picked again before the second save.
        for (int i = 1; i <= 2; i++) {
            click(row(rv, i).findViewById(R.id.up));
            answerPicker(healthy);
        }
        click(healthy.findViewById(R.id.save));
        awaitFinished(healthy);
        // After that save, every certificate in the adapter's getList must carry a non-empty
        // fileUrl.
        for (Certificates cert : ((HealtlhyAdapter) rv.getAdapter()).getList()) {
            assertFalse(cert.fileUrl.isEmpty());
        }
    }

    @Test
    public void businessLicenceWithoutEndShowsLongTerm() throws Exception {
        MerchantDetailsActivity details = open(2);
        HealthyActivity healthy = child(details, details.findViewById(R.id.r_choice12), HealthyActivity.class);
        // Merchant 2's business licence row shows 长期 in its time field.
        assertEquals("长期", ((TextView) row((RecyclerView) healthy.findViewById(R.id.rv), 0).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void qrCodesOfTheScreen() throws Exception {
        MerchantDetailsActivity details = open(2);
        int answered = server.answered;
        MerchantQrCodeActivity qr = child(details, details.findViewById(R.id.r_choice15), MerchantQrCodeActivity.class);
        // The QR screen loads its list of code types with one request of its own.
        awaitAnswered(answered + 1);
        click(qr.findViewById(R.id.r1));
        // Through r1, index 2 asks for a third code and leaves save disabled, while index 1 (二码)
        // needs only the two codes picked through r2 and r3.
        pick(2);
        assertFalse("三码 without a third code", qr.findViewById(R.id.save).isEnabled());
        click(qr.findViewById(R.id.r1));
        pick(1);
        click(qr.findViewById(R.id.r2));
        pick(0);
        click(qr.findViewById(R.id.r3));
        pick(1);
        click(qr.findViewById(R.id.save));
        returnTo(details, qr);
        assertEquals("二码", details.screen_type.getText().toString());
        click(details.save);
        awaitFinished(details);
        // The codes are stored as their English names joined by commas, with the Chinese names
        // alongside in the same order.
        assertEquals("WECHAT,ALIPAY", stored(2).get("qrTypes").getAsString());
        assertEquals("微信,支付宝", stored(2).get("qrTypesChinese").getAsString());
    }

    @Test
    public void qrCodesAreNotSavedWithoutTheirList() throws Exception {
        MerchantDetailsActivity details = open(2);
        // The server is stopped before the QR screen opens, so its list never loads and save stays
        // disabled.
        server.stop();
        MerchantQrCodeActivity qr = child(details, details.findViewById(R.id.r_choice15), MerchantQrCodeActivity.class);
        await(new Condition() {
            @Override
            public boolean met() {
                return "网络连接失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(qr.findViewById(R.id.save).isEnabled());
    }

    @Test
    public void listsOfTheMerchant() throws Exception {
        MerchantDetailsActivity details = open(1);
        StaffActivity staff = child(details, details.findViewById(R.id.r_choice11), StaffActivity.class);
        // Row 1 of each list is read as its first entry.
        assertEquals("王芳", ((TextView) row((RecyclerView) staff.findViewById(R.id.rv), 1)).getText().toString());
        returnTo(details, staff);
        ScaleCodingActivity scales = child(details, details.findViewById(R.id.r_choice7), ScaleCodingActivity.class);
        assertEquals("CB-A01-2", ((TextView) row((RecyclerView) scales.findViewById(R.id.rv), 1)).getText().toString());
        // Both rows open ContractActivity, showing one item each; started is replaced each time,
        // and no result is handed back for them.
        for (int id : new int[]{R.id.r_choice9, R.id.r_choice10}) {
            ContractActivity contract = child(details, details.findViewById(id), ContractActivity.class);
            assertEquals(1, ((RecyclerView) contract.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
        // Visiting the lists leaves the staff count unchanged.
        assertEquals("+2", details.staff_num.getText().toString());
    }

    @Test
    public void areaPickerAndNameRule() throws Exception {
        MerchantDetailsActivity activity = open(1);
        click(activity.findViewById(R.id.r_choice2));
        // Index 2 of the area picker is 肉类区, which is stored as areaType "3".
        pick(2);
        assertEquals("肉类区", activity.mTvArea.getText().toString());
        // A name made of only a space disables save, the same as an empty one.
        activity.name.setText(" ");
        assertFalse(activity.save.isEnabled());
        activity.name.setText("张三");
        click(activity.save);
        awaitFinished(activity);
        assertEquals("3", stored(1).get("areaType").getAsString());
    }
}
