/*
 * Robolectric tests drive the merchant's stock-check and stock screens through real activities and
 * assert on the text they render. Rows arrive asynchronously, so each test waits on the shared
 * awaiting helpers before it reads a list, a count or a detail screen. The first test adds a check
 * to server.store before opening any screen, so the first load already includes it. rows and
 * clickText are package-level helpers that CustomerBillTest also calls. When a test needs a screen
 * that is opened for a result, it feeds the result back by hand instead of driving that screen.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class CommodityActivityTest extends SaleScreenTest {

    /**
     * Returns the list nested inside the NoDataXRecyclerView with id rv, because the row and text
     * helpers read item views from it rather than from the wrapper.
     */
    static RecyclerView rows(Activity activity) {
        return ((NoDataXRecyclerView) activity.findViewById(R.id.rv)).rv;
    }

    /**
     * Taps the view under root that shows text.
     */
    static boolean clickText(View root, String text) {
        // Searches depth first and needs the whole text to match exactly. The result is
        // performClick's return value, so a matching view that has no click listener gives false
        // and the search moves on to the next sibling.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        // Children are tried in index order, and the first click that reports handled stops the
        // search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // Callers wrap the call in assertTrue, so a missing label fails the test instead of
        // passing silently.
        return false;
    }

    @Test
    public void stockChecksShowTheirCountFilterToOneDayAndOpenTheirDetailsWithTheirLines() throws Exception {
        // This check is dated today at 08:00. The other three are older, which is why only this
        // one survives the one-day filter below.
        JsonObject today = new JsonObject();
        today.addProperty("pkey", "PD000004");
        today.addProperty("createdTime", StringUtil.getDate(null, 1) + " 08:00:00");
        today.add("lines", new JsonParser().parse("[{\"name\": \"苹果\", \"stockBefore\": \"120\", \"stock\": \"118\", "
                + "\"change\": \"-2\"}, {\"name\": \"西瓜\", \"stockBefore\": \"12\", \"stock\": \"12\", \"change\": \"0\"}]"));
        server.store.list("goodsChecks").add(today);
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "商品盘点");
        CommodityCheckActivity checks = next(home, CommodityCheckActivity.class);
        View screen = checks.getWindow().getDecorView();
        awaitRows(rows(checks), 4);
        // The total of 4 means the store already held three checks; rows are listed newest key
        // first.
        assertEquals("盘点单总数 4", text(screen, R.id.num));
        assertEquals(Arrays.asList("盘点单号：PD000004", "盘点单号：PD000003", "盘点单号：PD000002", "盘点单号：PD000001"),
                texts(rows(checks), R.id.tv_name));

        // Confirming the dialog without changing anything narrows the list to today's single
        // check, so the dialog's defaults select the current day.
        click(checks, R.id.screen);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        awaitRows(rows(checks), 1);
        assertEquals("盘点单总数 1", text(screen, R.id.num));
        row(rows(checks), 0).performClick();
        CommodityCheckDetailsActivity details = next(checks, CommodityCheckDetailsActivity.class);
        // The header joins the key and the created time with a newline. The detail loads
        // asynchronously, so its text is awaited rather than read at once.
        awaitText(details.getWindow().getDecorView(), R.id.tv_content,
                "盘点单号：PD000004\n盘点时间：" + StringUtil.getDate(null, 1) + " 08:00:00");
        LinearLayout lines = (LinearLayout) details.findViewById(R.id.ll_lines);
        assertEquals(2, lines.getChildCount());
        assertEquals("苹果", text(lines.getChildAt(0), R.id.tv_name));
        // Each line reads before, counted, difference, separated by two spaces. The difference is
        // shown as stored: 118 - 120 = -2.
        assertEquals("盘点前 120  盘点 118  差异 -2", text(lines.getChildAt(0), R.id.tv_value));
        assertEquals("盘点前 12  盘点 12  差异 0", text(lines.getChildAt(1), R.id.tv_value));
    }

    @Test
    public void stockShowsItsCountSearchesOpensTheFlowAndPicksGoodsToCheck() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "商品库存");
        CommodityInventoryActivity stock = next(home, CommodityInventoryActivity.class);
        View screen = stock.getWindow().getDecorView();
        // Only ten rows are bound while the count reads 12, so the list holds the first ten items
        // and the count shows the full total.
        awaitRows(rows(stock), 10);
        assertEquals("商品样数 12", text(screen, R.id.num));

        FindEditText input = (FindEditText) stock.findViewById(R.id.et_find);
        input.setText("瓜");
        // The search runs on the IME search action, not on the text change. The substring 瓜
        // matches two goods.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(rows(stock), 2);
        assertEquals("商品样数 2", text(screen, R.id.num));
        assertEquals(Arrays.asList("西瓜", "黄瓜"), texts(rows(stock), R.id.tv_name));
        // Index 1 is 黄瓜, whose flow screen shows stock 56.
        row(rows(stock), 1).performClick();
        CommodityInventoryFlowActivity flow = next(stock, CommodityInventoryFlowActivity.class);
        assertEquals("库存流水", text(flow.getWindow().getDecorView(), R.id.text_title));
        assertEquals("商品：黄瓜\n库存：56", text(flow.getWindow().getDecorView(), R.id.tv_content));
        final LinearLayout changes = (LinearLayout) flow.findViewById(R.id.ll_lines);
        // The flow lines load after the header, so the test waits until both children exist. The
        // newest change comes first: an outflow of -4 leaving 56, after an earlier +60 inflow.
        await(new Condition() {
            @Override
            public boolean met() {
                return changes.getChildCount() == 2;
            }
        });
        assertEquals("出库  -4", text(changes.getChildAt(0), R.id.tv_name));
        assertEquals("2024-05-06 10:00:00  库存 56", text(changes.getChildAt(0), R.id.tv_value));
        assertEquals("入库  +60", text(changes.getChildAt(1), R.id.tv_name));

        click(stock, R.id.screen);
        // The screen button starts a picker for a result with isCheck true. The picker is skipped,
        // and a result is delivered against the intent that was started.
        Intent started = shadowOf(stock).peekNextStartedActivityForResult().intent;
        assertTrue(started.getBooleanExtra("isCheck", false));
        ArrayList<GoodsListBean.Data.GoodsDetails> picked = new ArrayList<>();
        picked.add(new GoodsListBean.Data.GoodsDetails());
        picked.get(0).name = "白菜";
        // The picked goods travel as a list under goodsDetails, and the stock screen then opens
        // the check-add screen with one row per picked item.
        shadowOf(stock).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("goodsDetails", picked));
        CommodityCheckAddActivity add = next(stock, CommodityCheckAddActivity.class);
        assertEquals("白菜", text(((LinearLayout) add.findViewById(R.id.ll_goods)).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void stockComesUnsortedThenDownThenUp() throws Exception {
        CommodityInventoryActivity stock = Robolectric.setupActivity(CommodityInventoryActivity.class);
        awaitRows(rows(stock), 10);
        // The first load keeps the stored order. The first sort click orders stock from high to
        // low and the second from low to high. Each click raises the count passed to awaitAnswered
        // by one, which suggests each sort asks the server again.
        assertEquals(Arrays.asList("库存 120", "库存 35", "库存 64", "库存 8", "库存 12"), texts(rows(stock), R.id.tv_value).subList(0, 5));
        click(stock, R.id.sort);
        awaitAnswered(2);
        assertEquals(Arrays.asList("库存 120", "库存 90", "库存 80", "库存 64", "库存 56"), texts(rows(stock), R.id.tv_value).subList(0, 5));
        click(stock, R.id.sort);
        awaitAnswered(3);
        assertEquals(Arrays.asList("库存 8", "库存 12", "库存 18", "库存 22", "库存 27"), texts(rows(stock), R.id.tv_value).subList(0, 5));
    }
}
