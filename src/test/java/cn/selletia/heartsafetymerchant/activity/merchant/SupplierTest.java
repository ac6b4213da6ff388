/*
 * Tests the supplier screens against the test server's store: the picker that searches and returns
 * a supplier, the form that adds, edits and deletes one, and supplier management shown on the
 * merchant home. The form is built from the intent its caller started for result, and its result
 * is handed back with receiveResult. Helpers find the first view of a type in a tree, pick a wheel
 * row by a tap, and wait for a message dialog to tap one of its buttons. turn is also used for the
 * settlement date pickers.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.fragment.merchant.SupplierFragment;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

public class SupplierTest extends SaleScreenTest {

    /**
     * Searches depth first and returns root itself when it is of type; otherwise it returns the
     * first match in child order, or null when the tree has none.
     */
    static View find(View root, Class<?> type) {
        // The loop stops as soon as root matches or is not a ViewGroup, so only groups are
        // descended.
        for (int i = 0; !type.isInstance(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(root) ? root : null;
    }

    /**
     * Taps the first wheel of the picker shown last that many rows off its middle, then confirms.
     */
    static void turn(int rows) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = (WheelView) find(dialog, WheelView.class);
        // Measures and lays the wheel out 500 pixels wide at its own height, so getHeight has a
        // value to aim by.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 500, wheel.getMeasuredHeight());
        // Aims rows fifths of the height off the middle: at a height of 500, rows 2 gives 250 +
        // 200 = 450, and rows -1 gives 150.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap rather than a drag.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        CommodityActivityTest.clickText(dialog, "确定");
        // Runs what the confirm posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the dialog saying msg and taps its button.
     */
    static void answer(final String msg, String button) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                // The latest dialog may be null or lack tv_content while the reply is pending, so
                // both are checked before the text.
                View tv = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
                return tv != null && msg.equals(text(tv.getRootView(), R.id.tv_content));
            }
        });
        assertTrue(CommodityActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static SupplierAddActivity form(Activity caller) {
        // Uses the intent the caller last started for result, so its extras, such as type and
        // data, reach the form.
        return Robolectric.buildActivity(SupplierAddActivity.class, shadowOf(caller).peekNextStartedActivityForResult().intent).setup().get();
    }

    static RecyclerView managed(MerchantActivity home) {
        // Lets the fragment change from the entry tap run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SupplierFragment fragment = (SupplierFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return (RecyclerView) fragment.getView().findViewById(R.id.rv_trace);
    }

    @Test
    public void thePickerListsSearchesAndReturnsThePickedSupplier() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "选择供应商");
        SelectSupplierActivity select = next(home, SelectSupplierActivity.class);
        RecyclerView rows = CommodityActivityTest.rows(select);
        awaitRows(rows, 3);
        assertEquals(Arrays.asList("绿源果业", "本地合作社", "鲜达配送"), texts(rows, R.id.tv_name));
        // The second line joins the kind, the contact and the phone with two spaces.
        assertEquals("场内批发商  赵六  13800000011", text(row(rows, 0), R.id.tv_value));
        ((FindEditText) select.findViewById(R.id.et_find)).setText("合作");
        ((FindEditText) select.findViewById(R.id.et_find)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(rows, 1);
        // Add stays disabled until a row is picked.
        assertFalse(select.findViewById(R.id.add).isEnabled());
        row(rows, 0).performClick();
        click(select, R.id.add);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("GYS000002", ((SupplierBean.VendorInfo) shadowOf(select).getResultIntent().getSerializableExtra("vendorInfo")).vendorPkey);

        // A supplier sent in is picked once the rows arrive.
        SupplierBean.VendorInfo sent = new SupplierBean.VendorInfo();
        sent.vendorPkey = "GYS000003";
        SelectSupplierActivity again = Robolectric.buildActivity(SelectSupplierActivity.class,
                new Intent().putExtra("vendorInfo", sent)).setup().get();
        awaitRows(CommodityActivityTest.rows(again), 3);
        click(again, R.id.add);
        // The key sent in matches the third supplier, which is returned without any row being
        // tapped.
        assertEquals("鲜达配送", ((SupplierBean.VendorInfo) shadowOf(again).getResultIntent().getSerializableExtra("vendorInfo")).vendorName);
    }

    @Test
    public void anAddedEnterpriseListsThenKeepsItsKindWhenEditedAndIsDeletedInSupplierManagement() throws Exception {
        SelectSupplierActivity select = Robolectric.setupActivity(SelectSupplierActivity.class);
        awaitRows(CommodityActivityTest.rows(select), 3);
        click(select, R.id.rightbutton);
        // Kept so the form's result can be handed back to this request.
        Intent started = shadowOf(select).peekNextStartedActivityForResult().intent;
        SupplierAddActivity add = form(select);
        assertEquals("新增供应商", text(add.getWindow().getDecorView(), R.id.text_title));
        type(add, R.id.edit_supplier, "新鲜农场");
        type(add, R.id.edit_name, "周九");
        click(add, R.id.relative_select);
        // Two rows below the middle of the kind wheel is 企业.
        turn(2);
        assertEquals("企业", text(add.getWindow().getDecorView(), R.id.tv_type));
        click(add, R.id.btn_enqure);
        answer("新增成功", "返回");
        assertTrue(add.isFinishing());
        shadowOf(select).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        awaitRows(CommodityActivityTest.rows(select), 4);
        // With no phone typed, the line shows a dash in its place.
        assertEquals("企业  周九  -", text(row(CommodityActivityTest.rows(select), 3), R.id.tv_value));
        JsonObject stored = server.store.list("vendors").get(3).getAsJsonObject();
        // 企业 is stored as the code QY.
        assertEquals("QY", stored.get("type").getAsString());

        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "供应商管理");
        final RecyclerView list = managed(home);
        awaitRows(list, 4);
        row(list, 3).performClick();
        SupplierAddActivity edit = form(home);
        assertEquals("修改供应商", text(edit.getWindow().getDecorView(), R.id.text_title));
        assertEquals("企业", text(edit.getWindow().getDecorView(), R.id.tv_type));
        type(edit, R.id.edit_supplier, "新鲜农场总店");
        click(edit, R.id.btn_enqure);
        awaitFinishing(edit);
        // stored is read again after the edit: the kind code stays QY while the name changes.
        assertEquals("QY", stored.get("type").getAsString());
        assertEquals("新鲜农场总店", stored.get("vendorName").getAsString());
        // Edit finishes without a result; the list reloads all the same.
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        await(new Condition() {
            @Override
            public boolean met() {
                return texts(list, R.id.tv_name).contains("新鲜农场总店");
            }
        });

        // Opens the same supplier again, now to delete it.
        row(list, 3).performClick();
        SupplierAddActivity delete = form(home);
        click(delete, R.id.del);
        answer("是否删除该供应商？", "确定");
        awaitFinishing(delete);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // As after the edit, no result comes back, yet the list reloads to three rows.
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        awaitRows(list, 3);
        assertEquals(3, server.store.list("vendors").size());
    }

    @Test
    public void supplierManagementWithNoSuppliersShowsTheAddPrompt() throws Exception {
        // Empties the store's vendors so the first load returns no rows.
        while (server.store.list("vendors").size() > 0) {
            server.store.list("vendors").remove(0);
        }
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "供应商管理");
        RecyclerView list = managed(home);
        final View prompt = home.findViewById(R.id.r);
        await(new Condition() {
            @Override
            public boolean met() {
                return prompt.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.getVisibility());
        click(home, R.id.tv_trace_add);
        // The add tap starts the form with type 1; the test below builds an edit form with type 2
        // and the supplier as data.
        assertEquals(1, shadowOf(home).peekNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    @Test
    public void anEmptyNameSendsNothingContinuingClearsTheFormAndSavingASupplierDeletedMeanwhileIsRefused() throws Exception {
        SupplierAddActivity add = Robolectric.setupActivity(SupplierAddActivity.class);
        click(add, R.id.btn_enqure);
        // The empty name stops the save before any request, as only one answer is counted after
        // the next save.
        assertEquals("请输入供应商名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_supplier, "临时供应商");
        click(add, R.id.btn_enqure);
        answer("新增成功", "继续新增");
        assertEquals(1, server.answered);
        // Continuing clears the name and resets the kind to 场内批发商, the default, stored as CNPF.
        assertEquals("", text(add.getWindow().getDecorView(), R.id.edit_supplier));
        assertEquals("场内批发商", text(add.getWindow().getDecorView(), R.id.tv_type));
        // The new supplier is appended after the three seeded ones, at index 3.
        assertEquals("CNPF", server.store.list("vendors").get(3).getAsJsonObject().get("type").getAsString());

        SupplierBean.VendorInfo gone = new SupplierBean.VendorInfo();
        gone.vendorPkey = "GYS000001";
        gone.type = "CNPF";
        SupplierAddActivity edit = Robolectric.buildActivity(SupplierAddActivity.class,
                new Intent().putExtra("type", 2).putExtra("data", gone)).setup().get();
        // The supplier is deleted from the store after the form opened with it.
        server.store.list("vendors").remove(0);
        type(edit, R.id.edit_supplier, "绿源果业二店");
        click(edit, R.id.btn_enqure);
        awaitAnswered(2);
        assertEquals("供应商不存在", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the form open with the typed name kept.
        assertFalse(edit.isFinishing());
        assertEquals("绿源果业二店", text(edit.getWindow().getDecorView(), R.id.edit_supplier));
    }
}
