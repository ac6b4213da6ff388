/*
 * Tests the goods screens against the test server's store: goods management opened from the home,
 * the same screen as a goods picker for stock checks, the check form, the category editor, search
 * and goods details. Screens are built from the intents their callers started, and results are
 * handed back with receiveResult. Helpers tap a home entry by its text, bind rows of lists without
 * a header row, and read the category column once it has an adapter. entry is also used by the
 * settlement and supplier tests.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class ShopsManageActivityTest extends SaleScreenTest {

    /**
     * The home's entry with that text.
     */
    static void entry(MerchantActivity home, String text) {
        LinearLayout entries = (LinearLayout) home.findViewById(R.id.ll_entries);
        // Taps every child whose text matches, not only the first, and taps nothing if none does;
        // a child that is not a TextView throws ClassCastException.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(text)) {
                entries.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The row at index of a list without a header row, bound as the list draws it.
     */
    static View plainRow(RecyclerView list, int index) {
        // Binds position index itself, where row adds one to skip a header.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(holder, index);
        return holder.itemView;
    }

    static List<String> plainTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every item, where texts leaves two of the count out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(plainRow(list, i), id));
        }
        return texts;
    }

    static RecyclerView goods(ShopsManageActivity shops) {
        return ((NoDataXRecyclerView) shops.findViewById(R.id.xrv_goods)).rv;
    }

    private static List<String> column(final ShopsManageActivity shops) throws InterruptedException {
        final RecyclerView rank = (RecyclerView) shops.findViewById(R.id.rv_rank);
        // The column's content is read only after its adapter has been set; before that getAdapter
        // returns null and plainTexts would throw.
        await(new Condition() {
            @Override
            public boolean met() {
                return rank.getAdapter() != null;
            }
        });
        return plainTexts(rank, R.id.tv_name);
    }

    @Test
    public void goodsManagementListsTheShownCategoriesAndACategorysGoodsAndAGoodAddedJoinsItsCategory() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        entry(home, "商品管理");
        ShopsManageActivity shops = next(home, ShopsManageActivity.class);
        // The first load shows ten goods.
        awaitRows(goods(shops), 10);
        assertEquals("商品管理", text(shops.getWindow().getDecorView(), R.id.text_title));
        // The column starts with 全部; the category the editor lists as hidden is not in it.
        assertEquals(Arrays.asList("全部", "水果", "蔬菜"), column(shops));
        assertEquals(Arrays.asList("苹果", "香蕉", "橙子"), texts(goods(shops), R.id.tv_name).subList(0, 3));

        // Taps the third entry, 蔬菜, which narrows the goods to its five.
        plainRow((RecyclerView) shops.findViewById(R.id.rv_rank), 2).findViewById(R.id.tv_name).performClick();
        awaitRows(goods(shops), 5);
        assertEquals(Arrays.asList("白菜", "菠菜", "土豆", "西红柿", "黄瓜"), texts(goods(shops), R.id.tv_name));

        click(shops, R.id.add);
        GoodsDetailsActivity add = next(shops, GoodsDetailsActivity.class);
        assertEquals("新增商品", text(add.getWindow().getDecorView(), R.id.text_title));
        // Lets any request the form sent on start be answered before its fields are set.
        awaitQuiet();
        ((EditText) add.findViewById(R.id.name)).setText("茄子");
        click(add, R.id.type);
        assertTrue(CommodityActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "蔬菜"));
        click(add, R.id.add);
        awaitFinishing(add);
        // Tapping 蔬菜 again reloads its goods, and the new one comes sixth, at index 5.
        plainRow((RecyclerView) shops.findViewById(R.id.rv_rank), 2).findViewById(R.id.tv_name).performClick();
        awaitRows(goods(shops), 6);
        assertEquals("茄子", texts(goods(shops), R.id.tv_name).get(5));
    }

    @Test
    public void twoGoodsPickedForAStockCheckOpenTheNewCheckWithBoth() throws Exception {
        CommodityCheckActivity checks = Robolectric.setupActivity(CommodityCheckActivity.class);
        click(checks, R.id.add);
        // The request intent is kept so the picker's result can be handed back to it later.
        Intent started = shadowOf(checks).peekNextStartedActivityForResult().intent;
        ShopsManageActivity pick = next(checks, ShopsManageActivity.class);
        awaitRows(goods(pick), 10);
        assertEquals("选择商品", text(pick.getWindow().getDecorView(), R.id.text_title));
        assertEquals(View.GONE, pick.findViewById(R.id.r).getVisibility());
        row(goods(pick), 0).performClick();
        row(goods(pick), 4).performClick();
        row(goods(pick), 2).performClick();
        // Row 2 is tapped twice, picking and then unpicking it, so rows 0 and 4 stay picked and
        // the count reads 2.
        row(goods(pick), 2).performClick();
        assertEquals("(已选2)", text(pick.getWindow().getDecorView(), R.id.add_t2));
        assertEquals(R.mipmap.check, shadowOf(((android.widget.ImageView) row(goods(pick), 4)
                .findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());

        click(pick, R.id.add);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        // Both picked goods travel back in the result under "goodsDetails".
        assertEquals(2, ((ArrayList<?>) result.getSerializableExtra("goodsDetails")).size());

        // Handing the result back makes the check list start the check form for result, whose
        // intent is read next.
        shadowOf(checks).receiveResult(started, Activity.RESULT_OK, result);
        Intent adding = shadowOf(checks).peekNextStartedActivityForResult().intent;
        CommodityCheckAddActivity add = next(checks, CommodityCheckAddActivity.class);
        assertEquals("新增盘点", text(add.getWindow().getDecorView(), R.id.text_title));
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_goods);
        // Form rows follow the picked order: row 0 is good 0, and row 1 is good 4, with a stored
        // stock of 12.
        assertEquals("苹果", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("库存 12", text(rows.getChildAt(1), R.id.tv_value));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_stock)).setText("118");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_stock)).setText("12");
        click(add, R.id.add);
        awaitFinishing(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(checks).receiveResult(adding, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView list = CommodityActivityTest.rows(checks);
        // The saved check shows first in the list, which now holds four.
        awaitRows(list, 4);
        assertEquals("盘点单号：PD000004", texts(list, R.id.tv_name).get(0));
        assertEquals("118", server.store.list("shopGoods").get(0).getAsJsonObject().get("stock").getAsString());
        JsonArray flows = server.store.list("stockFlows");
        assertEquals(4, flows.size());
        assertEquals("PD000004 -2 118", flows.get(3).getAsJsonObject().get("source").getAsString() + " "
                + flows.get(3).getAsJsonObject().get("change").getAsString() + " "
                + flows.get(3).getAsJsonObject().get("stock").getAsString());
    }

    @Test
    public void aCheckWithACountLeftEmptySendsNothing() throws Exception {
        // A single picked good with only its key set and no count typed.
        ArrayList<GoodsListBean.Data.GoodsDetails> picked = new ArrayList<>();
        picked.add(new GoodsListBean.Data.GoodsDetails());
        picked.get(0).pkey = "G01";
        CommodityCheckAddActivity add = Robolectric.buildActivity(CommodityCheckAddActivity.class,
                new Intent().putExtra("goodsDetails", picked)).setup().get();
        click(add, R.id.add);
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        // awaitQuiet comes before answered is read, so any request sent by the tap would have been
        // counted.
        awaitQuiet();
        assertEquals(0, server.answered);
        assertFalse(add.isFinishing());
    }

    @Test
    public void aCategoryHiddenInTheEditorLeavesTheColumn() throws Exception {
        ShopsManageActivity shops = Robolectric.setupActivity(ShopsManageActivity.class);
        click(shops, R.id.tv_editor_type);
        EditorTypeActivity editor = next(shops, EditorTypeActivity.class);
        RecyclerView types = (RecyclerView) editor.findViewById(R.id.rv_type);
        await(new Condition() {
            @Override
            public boolean met() {
                return types.getAdapter() != null;
            }
        });
        assertEquals(Arrays.asList("水果", "苹果梨", "柑橘", "蔬菜", "叶菜", "干货"), plainTexts(types, R.id.tv_name));
        assertEquals(Arrays.asList("显示", "显示", "显示", "显示", "显示", "隐藏"), plainTexts(types, R.id.tv_status));
        // Tapping the fourth row, 蔬菜, toggles it from shown to hidden.
        plainRow(types, 3).performClick();
        assertEquals("隐藏", text(plainRow(types, 3), R.id.tv_status));

        click(editor, R.id.rightbutton);
        awaitFinishing(editor);
        // The next stored category, at index 4, stays SHOW, so hiding one changes only its own
        // entry.
        assertEquals("HIDE", server.store.list("goodsTypes").get(3).getAsJsonObject().get("status").getAsString());
        assertEquals("SHOW", server.store.list("goodsTypes").get(4).getAsJsonObject().get("status").getAsString());
        // A fresh goods screen reloads the column, now without 蔬菜.
        assertEquals(Arrays.asList("全部", "水果"), column(Robolectric.setupActivity(ShopsManageActivity.class)));
    }

    @Test
    public void searchCountsTheMatchesAndAResultOpensItsDetailsWhereItIsRenamed() throws Exception {
        ShopsManageActivity shops = Robolectric.setupActivity(ShopsManageActivity.class);
        // Tapping the search box opens a separate find screen.
        click(shops, R.id.et_find);
        GoodsManageFindActivity find = next(shops, GoodsManageFindActivity.class);
        FindEditText input = (FindEditText) find.findViewById(R.id.et_find);
        input.setText("瓜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View screen = find.getWindow().getDecorView();
        // Two goods contain 瓜, and the count line says so.
        awaitText(screen, R.id.num, "共2个搜索结果");
        RecyclerView results = ((NoDataXRecyclerView) find.findViewById(R.id.rv)).rv;
        assertEquals(Arrays.asList("西瓜", "黄瓜"), texts(results, R.id.tv_name));
        // Opens the second result, 黄瓜.
        row(results, 1).performClick();
        GoodsDetailsActivity details = next(find, GoodsDetailsActivity.class);
        assertEquals("商品详情", text(details.getWindow().getDecorView(), R.id.text_title));
        awaitText(details.getWindow().getDecorView(), R.id.name, "黄瓜");
        assertEquals("蔬菜", text(details.getWindow().getDecorView(), R.id.type));
        assertTrue(((SwitchButton) details.findViewById(R.id.sb_status)).isChecked());
        ((EditText) details.findViewById(R.id.name)).setText("小黄瓜");
        // On the details screen the add button saves the rename.
        click(details, R.id.add);
        awaitFinishing(details);
        // The same search runs again on the still-open find screen, so the list shows the renamed
        // good.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitQuiet();
        assertEquals(Arrays.asList("西瓜", "小黄瓜"), texts(results, R.id.tv_name));
    }

    @Test
    public void theEditorSavesNothingBeforeItsCategoriesCameAndAfterARefusedSaveSendsWhatItShows() throws Exception {
        // A category stored without a status is refused until it is given one.
        server.store.list("goodsTypes").get(3).getAsJsonObject().remove("status");
        EditorTypeActivity editor = Robolectric.setupActivity(EditorTypeActivity.class);
        RecyclerView types = (RecyclerView) editor.findViewById(R.id.rv_type);
        // The first answer is the categories arriving, the second the refused save.
        awaitAnswered(1);
        click(editor, R.id.rightbutton);
        awaitAnswered(2);
        assertEquals("分类状态不正确", ShadowToast.getTextOfLatestToast());
        // Tapping the row without a status gives it one, stored as SHOW on the next save.
        plainRow(types, 3).performClick();
        click(editor, R.id.rightbutton);
        awaitFinishing(editor);
        assertEquals("SHOW", server.store.list("goodsTypes").get(3).getAsJsonObject().get("status").getAsString());

        // The categories never came: saving sends nothing.
        Constants.HOST = "http://localhost:1/";
        EditorTypeActivity offline = Robolectric.setupActivity(EditorTypeActivity.class);
        awaitQuiet();
        click(offline, R.id.rightbutton);
        awaitQuiet();
        // The editor stays open when the save tap sends nothing.
        assertFalse(offline.isFinishing());
    }

    @Test
    public void aLaterSearchPageThatComesBackEmptyKeepsTheResultsShown() throws Exception {
        GoodsManageFindActivity find = Robolectric.setupActivity(GoodsManageFindActivity.class);
        ((FindEditText) find.findViewById(R.id.et_find)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page holds ten goods.
        awaitRows(find.mRv, 10);
        // Two goods are deleted meanwhile, so the second page is empty.
        server.store.list("shopGoods").remove(11);
        server.store.list("shopGoods").remove(10);
        loadMore(find.mRv);
        // Two answers: the first page and the empty second one.
        awaitAnswered(2);
        assertEquals(View.VISIBLE, find.mRv.getVisibility());
        // The empty page leaves the ten rows and the list visible.
        assertEquals(10, find.mRv.getAdapter().getItemCount() - 2);
    }
}
