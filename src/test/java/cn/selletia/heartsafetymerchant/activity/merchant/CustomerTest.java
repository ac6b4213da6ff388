/*
 * Drives the customer screens end to end under Robolectric against the shared test server: the
 * customer list with its search and phone button, the add, details, edit and delete round trip,
 * and the paged customer picker and credit record list. A screen started for a result is built
 * from the intent its caller passed. The caller is later given the child's result through
 * receiveResult with that same intent, which is what makes it reload. Row counts are awaited
 * because each list fills only after its request is answered.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

public class CustomerTest extends SaleScreenTest {

    /**
     * Builds and sets up the screen the caller last started for a result, using the caller's own
     * intent so its extras arrive. The intent is peeked, not consumed, so it can still be read
     * afterwards.
     */
    static <T extends Activity> T forResult(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(caller).peekNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Fills the find box and then fires the IME search action, which is the step these tests use
     * to start a search.
     */
    static void search(Activity activity, String text) {
        FindEditText find = (FindEditText) activity.findViewById(R.id.et_find);
        find.setText(text);
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void customersAreListedSearchedAndTheRowsPhoneButtonDialsItsNumber() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "客户管理");
        CustomerManagementActivity list = next(home, CustomerManagementActivity.class);
        RecyclerView rows = CommodityActivityTest.rows(list);
        // Both the total and the names fill in from the first answered request, so the four rows
        // are awaited before either is read.
        awaitRows(rows, 4);
        assertEquals("客户总数 4", text(list.getWindow().getDecorView(), R.id.num));
        assertEquals(Arrays.asList("散客", "鲜果超市", "李四", "周记餐馆"), texts(rows, R.id.tv_name));
        // Of the four names only 周记餐馆 contains 餐馆, so one row is left.
        search(list, "餐馆");
        awaitRows(rows, 1);

        // With CALL_PHONE granted, the phone button on the one remaining row is expected to start
        // a dial intent with that customer's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(rows, 0).findViewById(R.id.tv_action).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000024", dial.getDataString());
    }

    @Test
    public void aCustomerIsAddedShownEditedAndDeletedButABadCardSendsNothing() throws Exception {
        final CustomerManagementActivity list = Robolectric.setupActivity(CustomerManagementActivity.class);
        final RecyclerView rows = CommodityActivityTest.rows(list);
        awaitRows(rows, 4);
        click(list, R.id.add);
        // The request intent is kept because receiveResult must get this same intent to route the
        // add screen's result back to the list.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        CustomerManagementAddEditActivity add = forResult(list, CustomerManagementAddEditActivity.class);
        assertEquals("新增客户", text(add.getWindow().getDecorView(), R.id.text_title));
        SupplierTest.type(add, R.id.name, "城西食堂");
        // With only the name filled, submit stays off; a company customer also needs header and
        // tax.
        assertFalse("a company needs its header and tax number", add.findViewById(R.id.add).isEnabled());
        SupplierTest.type(add, R.id.header, "城西食堂有限公司");
        SupplierTest.type(add, R.id.tax, "913301");
        SupplierTest.type(add, R.id.contacts, "陈师傅");
        SupplierTest.type(add, R.id.phone, "13800000031");
        SupplierTest.type(add, R.id.bank_no, "6222020200112233445");
        click(add, R.id.add);
        // The first card number is refused on the screen with a toast. The answered count staying
        // at one (the list's own load) shows that no add request went out.
        assertEquals("请输入正确的银行卡号！", ShadowToast.getTextOfLatestToast());
        awaitAnswered(1);
        assertEquals(1, server.answered);
        // Changing only the last digit gives a number the screen accepts, so the add is sent and
        // the screen finishes.
        SupplierTest.type(add, R.id.bank_no, "6222020200112233446");
        click(add, R.id.add);
        awaitFinishing(add);
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        awaitRows(rows, 5);
        JsonObject stored = server.store.list("customers").get(4).getAsJsonObject();
        // The fifth stored customer gets the next key in sequence.
        assertEquals("KH000005", stored.get("pkey").getAsString());
        assertEquals("陈师傅", stored.get("contacts").getAsString());

        row(rows, 4).performClick();
        started = shadowOf(list).peekNextStartedActivityForResult().intent;
        CustomerManagementDetailsActivity details = forResult(list, CustomerManagementDetailsActivity.class);
        awaitText(details.getWindow().getDecorView(), R.id.name, "城西食堂");
        assertEquals("陈师傅13800000031", text(details.getWindow().getDecorView(), R.id.phone));
        assertEquals("913301", text(details.getWindow().getDecorView(), R.id.tax));
        click(details, R.id.add);
        // Tapping edit on the details finishes the details and starts the edit screen for a result
        // from the details, not from the list.
        assertTrue(details.isFinishing());
        CustomerManagementAddEditActivity edit = forResult(details, CustomerManagementAddEditActivity.class);
        assertEquals("编辑客户", text(edit.getWindow().getDecorView(), R.id.text_title));
        assertEquals("城西食堂有限公司", text(edit.getWindow().getDecorView(), R.id.header));
        SupplierTest.type(edit, R.id.name, "城西食堂二店");
        click(edit, R.id.add);
        awaitFinishing(edit);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The list has the details' RESULT_OK once it shows again, after the edit.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        // Polled because the reload after the result is asynchronous; the renamed row is found by
        // name, not by position.
        await(new Condition() {
            @Override
            public boolean met() {
                return texts(rows, R.id.tv_name).contains("城西食堂二店");
            }
        });

        row(rows, 4).performClick();
        started = shadowOf(list).peekNextStartedActivityForResult().intent;
        CustomerManagementDetailsActivity delete = forResult(list, CustomerManagementDetailsActivity.class);
        awaitText(delete.getWindow().getDecorView(), R.id.name, "城西食堂二店");
        click(delete, R.id.del);
        // Confirming the dialog sends the delete. The list returns to its four rows once the
        // result is passed back.
        SupplierTest.answer("是否删除该客户？", "确定");
        awaitFinishing(delete);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        awaitRows(rows, 4);
    }

    @Test
    public void thePickerLoadsItsSecondPageAndTheCreditRecordsStopOnAShortPage() throws Exception {
        // Nine credit records and eight customers (keys from 5 on) are added, which gives the
        // picker 12 customers: a page of ten, then two. For i=12 the keys are KP000012 and
        // KH000012, and the time is built from i-3 so each string differs.
        for (int i = 4; i <= 12; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("pkey", String.format("KP%06d", i));
            record.addProperty("createdTime", "2024-03-1" + (i - 3) + " 08:00:00");
            server.store.list("creditEvaluations").add(record);
            JsonObject customer = new JsonObject();
            customer.addProperty("pkey", String.format("KH%06d", i));
            customer.addProperty("name", "客户" + i);
            if (i > 4) server.store.list("customers").add(customer);
        }
        SelectCustomerActivity select = Robolectric.setupActivity(SelectCustomerActivity.class);
        RecyclerView rows = CommodityActivityTest.rows(select);
        awaitRows(rows, 10);
        rows.scrollBy(0, 100000);
        awaitRows(rows, 12);
        assertEquals("客户12", text(row(rows, 11), R.id.tv_name));
        row(rows, 11).performClick();
        click(select, R.id.add);
        // The ticked last row comes back in the result intent as a serialized customer bean.
        assertEquals("KH000012", ((cn.selletia.heartsafetymerchant.model.merchant.CustomerBean)
                shadowOf(select).getResultIntent().getSerializableExtra("customerBean")).pkey);

        CreditEvaluationActivity credit = Robolectric.setupActivity(CreditEvaluationActivity.class);
        RecyclerView records = CommodityActivityTest.rows(credit);
        awaitRows(records, 10);
        records.scrollBy(0, 100000);
        awaitRows(records, 12);
        // The second credit page held fewer than ten records. Another scroll must therefore send
        // no request, which is checked with the answered count after a short wait.
        int answered = server.answered;
        records.scrollBy(0, 100000);
        Thread.sleep(300);
        assertEquals(answered, server.answered);
    }
}
