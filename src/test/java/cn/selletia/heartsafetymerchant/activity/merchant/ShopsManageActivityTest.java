package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class ShopsManageActivityTest extends SaleScreenTest {

    /**
     * The home's entry with that text.
     */
    static void entry(MerchantActivity home, String text) {
        LinearLayout entries = (LinearLayout) home.findViewById(R.id.ll_entries);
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
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(holder, index);
        return holder.itemView;
    }

    static List<String> plainTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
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
        await(new Condition() {
            @Override
            public boolean met() {
                return rank.getAdapter() != null;
            }
        });
        return plainTexts(rank, R.id.tv_name);
    }

    @Test
    public void goodsManagementListsTheShownCategoriesAndACategorysGoods() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        entry(home, "商品管理");
        ShopsManageActivity shops = next(home, ShopsManageActivity.class);
        awaitRows(goods(shops), 10);
        assertEquals("商品管理", text(shops.getWindow().getDecorView(), R.id.text_title));
        assertEquals(Arrays.asList("全部", "水果", "蔬菜"), column(shops));
        assertEquals(Arrays.asList("苹果", "香蕉", "橙子"), texts(goods(shops), R.id.tv_name).subList(0, 3));

        plainRow((RecyclerView) shops.findViewById(R.id.rv_rank), 2).findViewById(R.id.tv_name).performClick();
        awaitRows(goods(shops), 5);
        assertEquals(Arrays.asList("白菜", "菠菜", "土豆", "西红柿", "黄瓜"), texts(goods(shops), R.id.tv_name));

        click(shops, R.id.add);
        GoodsDetailsActivity add = next(shops, GoodsDetailsActivity.class);
        assertEquals("新增商品", text(add.getWindow().getDecorView(), R.id.text_title));
    }

    @Test
    public void twoGoodsPickedForAStockCheckOpenTheNewCheckWithBoth() throws Exception {
        CommodityCheckActivity checks = Robolectric.setupActivity(CommodityCheckActivity.class);
        click(checks, R.id.add);
        Intent started = shadowOf(checks).peekNextStartedActivityForResult().intent;
        ShopsManageActivity pick = next(checks, ShopsManageActivity.class);
        awaitRows(goods(pick), 10);
        assertEquals("选择商品", text(pick.getWindow().getDecorView(), R.id.text_title));
        assertEquals(View.GONE, pick.findViewById(R.id.r).getVisibility());
        row(goods(pick), 0).performClick();
        row(goods(pick), 4).performClick();
        row(goods(pick), 2).performClick();
        row(goods(pick), 2).performClick();
        assertEquals("(已选2)", text(pick.getWindow().getDecorView(), R.id.add_t2));
        assertEquals(R.mipmap.check, shadowOf(((android.widget.ImageView) row(goods(pick), 4)
                .findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());

        click(pick, R.id.add);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(2, ((ArrayList<?>) result.getSerializableExtra("goodsDetails")).size());

        shadowOf(checks).receiveResult(started, Activity.RESULT_OK, result);
        CommodityCheckAddActivity add = next(checks, CommodityCheckAddActivity.class);
        assertEquals("新增盘点", text(add.getWindow().getDecorView(), R.id.text_title));
        assertEquals("盘点商品：\n苹果\n西瓜", text(add.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void aCategoryHiddenInTheEditorLeavesTheColumn() throws Exception {
        ShopsManageActivity shops = Robolectric.setupActivity(ShopsManageActivity.class);
        click(shops, R.id.tv_editor_type);
        EditorTypeActivity editor = next(shops, EditorTypeActivity.class);
        final RecyclerView types = (RecyclerView) editor.findViewById(R.id.rv_type);
        await(new Condition() {
            @Override
            public boolean met() {
                return types.getAdapter() != null;
            }
        });
        assertEquals(Arrays.asList("水果", "苹果梨", "柑橘", "蔬菜", "叶菜", "干货"), plainTexts(types, R.id.tv_name));
        assertEquals(Arrays.asList("显示", "显示", "显示", "显示", "显示", "隐藏"), plainTexts(types, R.id.tv_status));
        plainRow(types, 3).performClick();
        assertEquals("隐藏", text(plainRow(types, 3), R.id.tv_status));

        click(editor, R.id.rightbutton);
        awaitFinishing(editor);
        assertEquals("HIDE", server.store.list("goodsTypes").get(3).getAsJsonObject().get("status").getAsString());
        assertEquals("SHOW", server.store.list("goodsTypes").get(4).getAsJsonObject().get("status").getAsString());
        assertEquals(Arrays.asList("全部", "水果"), column(Robolectric.setupActivity(ShopsManageActivity.class)));
    }

    @Test
    public void searchCountsTheMatchesAndAResultOpensItsDetails() throws Exception {
        ShopsManageActivity shops = Robolectric.setupActivity(ShopsManageActivity.class);
        click(shops, R.id.et_find);
        GoodsManageFindActivity find = next(shops, GoodsManageFindActivity.class);
        FindEditText input = (FindEditText) find.findViewById(R.id.et_find);
        input.setText("瓜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View screen = find.getWindow().getDecorView();
        awaitText(screen, R.id.num, "共2个搜索结果");
        RecyclerView results = ((NoDataXRecyclerView) find.findViewById(R.id.rv)).rv;
        assertEquals(Arrays.asList("西瓜", "黄瓜"), texts(results, R.id.tv_name));
        row(results, 1).performClick();
        GoodsDetailsActivity details = next(find, GoodsDetailsActivity.class);
        assertEquals("商品详情", text(details.getWindow().getDecorView(), R.id.text_title));
        assertEquals("商品编号：G12", text(details.getWindow().getDecorView(), R.id.tv_content));
    }
}
