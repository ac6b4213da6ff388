/*
 * Exercises the goods management list reached from the shop screen: batch on and off shelf,
 * select-all, delete, the per-row switch, sort numbers and paging. Each test starts from manage(),
 * which opens the list and waits for its first ten rows. The request counts given to awaitAnswered
 * therefore count on from the three requests made while opening. Results are checked against the
 * stored shopGoods, where EB marks a good on the shelf and UNEB one off it.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;

public class GoodsManageActivityTest extends SaleScreenTest {

    /**
     * The goods list of 管理, opened from 商品管理 as the app does, with its first page in.
     */
    private GoodsManageActivity manage() throws InterruptedException {
        // 商品管理 asks for its categories and goods (2 requests), then 管理 for its goods (the 3rd).
        ShopsManageActivity shops = Robolectric.setupActivity(ShopsManageActivity.class);
        click(shops, R.id.rightbutton);
        GoodsManageActivity manage = next(shops, GoodsManageActivity.class);
        awaitRows(goods(manage), 10);
        return manage;
    }

    static RecyclerView goods(GoodsManageActivity manage) {
        return (RecyclerView) manage.findViewById(R.id.xrv_goods);
    }

    /**
     * Linear scan of the stored goods by key. Null means the good is no longer stored, which the
     * delete test checks.
     */
    private JsonObject stored(String pkey) {
        for (int i = 0; i < server.store.list("shopGoods").size(); i++) {
            JsonObject goods = server.store.list("shopGoods").get(i).getAsJsonObject();
            if (goods.get("pkey").getAsString().equals(pkey)) return goods;
        }
        return null;
    }

    /**
     * The stored goods whose status is status, by key.
     */
    private List<String> withStatus(String status) {
        // Keys are collected in store order, so list assertions on the result depend on that
        // order.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < server.store.list("shopGoods").size(); i++) {
            JsonObject goods = server.store.list("shopGoods").get(i).getAsJsonObject();
            if (goods.get("status").getAsString().equals(status)) keys.add(goods.get("pkey").getAsString());
        }
        return keys;
    }

    @Test
    public void selectAllThenOffTheShelfLeavesTheLoadedGoodsUneb() throws Exception {
        GoodsManageActivity manage = manage();
        assertEquals("编辑", text(manage.getWindow().getDecorView(), R.id.rightbutton));
        // Select-all covers the ten loaded rows. After the off-shelf batch (the fourth request),
        // only G11 and G12, on the unloaded second page, are still EB.
        click(manage, R.id.img_all_selete);
        click(manage, R.id.tv_status_up);
        awaitAnswered(4);
        assertEquals(Arrays.asList("G11", "G12"), withStatus("EB"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickingOneAfterSelectAllClearsSelectAllAndOnlyTheTickedAreSent() throws Exception {
        GoodsManageActivity manage = manage();
        click(manage, R.id.img_all_selete);
        // Unticking G01 drops it from the batch, so it stays EB along with the unloaded pair.
        row(goods(manage), 0).findViewById(R.id.iv_check).performClick();
        click(manage, R.id.tv_status_up);
        awaitAnswered(4);
        assertEquals(Arrays.asList("G01", "G11", "G12"), withStatus("EB"));

        // Select-all was cleared by the untick, so the next tap ticks every row again.
        click(manage, R.id.img_all_selete);
        click(manage, R.id.tv_status_on);
        awaitAnswered(5);
        // Putting every loaded row on the shelf leaves no stored good UNEB, since G11 and G12 were
        // already EB.
        assertTrue(withStatus("UNEB").isEmpty());
    }

    @Test
    public void batchActionWithNothingTickedSendsNothing() throws Exception {
        GoodsManageActivity manage = manage();
        int answered = server.answered;
        click(manage, R.id.tv_status_on);
        // With nothing ticked the screen only toasts; an unchanged answered count after a short
        // wait shows that no request went out.
        assertEquals("您没有做任何操作", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertEquals(answered, server.answered);
    }

    @Test
    public void confirmedDeleteRemovesTheTickedGoods() throws Exception {
        GoodsManageActivity manage = manage();
        // The right button switches the list into edit mode, where the delete bar appears.
        click(manage, R.id.rightbutton);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_delete).getVisibility());
        row(goods(manage), 0).findViewById(R.id.iv_check).performClick();
        row(goods(manage), 2).findViewById(R.id.iv_check).performClick();
        click(manage, R.id.tv_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.btn_enqure).performClick();

        // Two of the twelve stored goods are removed, leaving ten stored and eight loaded; the row
        // that was second now comes first.
        awaitRows(goods(manage), 8);
        assertEquals(10, server.store.list("shopGoods").size());
        assertEquals(null, stored("G01"));
        assertEquals(null, stored("G03"));
        assertEquals("香蕉", text(row(goods(manage), 0), R.id.tv_name));
    }

    @Test
    public void aRowsSwitchPutsThatGoodOnTheShelf() throws Exception {
        GoodsManageActivity manage = manage();
        Switch shelf = (Switch) row(goods(manage), 3).findViewById(R.id.sw_status);
        // Row 3 (G04) starts off the shelf. Setting its switch alone sends the change as the
        // fourth request.
        assertEquals(false, shelf.isChecked());
        shelf.setChecked(true);
        awaitAnswered(4);
        assertEquals("EB", stored("G04").get("status").getAsString());
        // G10 staying UNEB shows that the switch changed only its own good.
        assertEquals("UNEB", stored("G10").get("status").getAsString());
    }

    @Test
    public void savedSortNumbersReorderTheGoods() throws Exception {
        GoodsManageActivity manage = manage();
        click(manage, R.id.rightbutton);
        ((EditText) row(goods(manage), 0).findViewById(R.id.et_sort)).setText("20");
        // After G01's sort number is set to 20 in edit mode, tapping the right button again saves
        // it and leaves edit mode.
        click(manage, R.id.rightbutton);
        assertEquals("编辑", text(manage.getWindow().getDecorView(), R.id.rightbutton));
        // Save and reload are requests four and five. G02 keeps its 2, and G01 moves down below
        // the row that was second.
        awaitAnswered(5);
        awaitRows(goods(manage), 10);
        assertEquals(20, stored("G01").get("sortNumber").getAsInt());
        assertEquals(2, stored("G02").get("sortNumber").getAsInt());
        assertEquals("香蕉", text(row(goods(manage), 0), R.id.tv_name));
    }

    @Test
    public void goodsComeTenAPageThenTheLastTwo() throws Exception {
        GoodsManageActivity manage = manage();
        // Twelve goods load as ten, then two on scroll; a further scroll after that short page
        // sends nothing.
        goods(manage).scrollBy(0, 100000);
        awaitRows(goods(manage), 12);
        assertEquals("黄瓜", text(row(goods(manage), 11), R.id.tv_name));
        int answered = server.answered;
        goods(manage).scrollBy(0, 100000);
        Thread.sleep(300);
        assertEquals(answered, server.answered);
    }
}
