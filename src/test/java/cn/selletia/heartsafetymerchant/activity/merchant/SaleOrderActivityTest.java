/*
 * Exercises the sale order screen, whose two tabs list trade lines not yet issued and issued ones,
 * and the issue screen that turns lines into a sale. A single line is issued by tapping its row
 * (type 0), and several together after ticking them (type 1), with the lines and their summed
 * amount passed in the intent. Results are checked against the stored tradeLines and sales, where
 * issuing stamps each line with the new sale's key. The filter panel takes a goods name and
 * optional low and high amounts, and it applies to both tabs.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeLineBean;

public class SaleOrderActivityTest extends SaleScreenTest {

    /**
     * The view of the tab fragment at that index, which holds its count line, select-all and issue
     * button.
     */
    private static View tab(SaleOrderActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Idles the main looper after the click so that any work the click posts has run before the
     * next assertion.
     */
    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stored trade line with that key, or null when none matches.
     */
    private JsonObject line(String pkey) {
        for (int i = 0; i < server.store.list("tradeLines").size(); i++) {
            JsonObject line = server.store.list("tradeLines").get(i).getAsJsonObject();
            if (line.get("pkey").getAsString().equals(pkey)) return line;
        }
        return null;
    }

    /**
     * Applies the filter panel with these inputs.
     */
    private static void filter(SaleOrderActivity activity, String goods, String low, String high) {
        // All three fields are overwritten on every call, so an empty string clears a bound set by
        // an earlier call.
        click(activity, R.id.screen);
        ((EditText) activity.findViewById(R.id.supplier_input)).setText(goods);
        ((EditText) activity.findViewById(R.id.s_input)).setText(low);
        ((EditText) activity.findViewById(R.id.e_input)).setText(high);
        click(activity, R.id.ok);
    }

    @Test
    public void tickedLinesIssuedTogetherMoveToIssuedAndOpenTheirSale() throws Exception {
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ((LinearLayout) home.findViewById(R.id.ll_entries)).getChildAt(1).performClick();
        SaleOrderActivity orders = next(home, SaleOrderActivity.class);
        RecyclerView open = list(orders, 0);
        awaitRows(open, 4);
        assertEquals(Arrays.asList("￥56.00", "￥3.80", "￥7.25", "￥12.50"), texts(open, R.id.tv_amt));
        // The four open lines sum to 56.00+3.80+7.25+12.50 = 79.55.
        awaitText(tab(orders, 0), R.id.t2, "订单数 4 笔 金额 79.55 元");
        assertEquals("近7日未出库", text(tab(orders, 0), R.id.t1));

        // Issue stays off until a line is ticked.
        assertFalse(tab(orders, 0).findViewById(R.id.add).isEnabled());
        row(open, 2).findViewById(R.id.iv_check).performClick();
        row(open, 3).findViewById(R.id.iv_check).performClick();
        assertTrue(tab(orders, 0).findViewById(R.id.add).isEnabled());
        clickIn(tab(orders, 0), R.id.add);
        Intent started = shadowOf(orders).peekNextStartedActivityForResult().intent;
        assertEquals("1", started.getStringExtra("type"));
        // The two ticked lines go as type 1 with amount 7.25+12.50 = 19.75.
        assertEquals("19.75", started.getStringExtra("amt"));

        SaleOrderIssueAddActivity issue = next(orders, SaleOrderIssueAddActivity.class);
        assertEquals("订单数：2 笔", text(issue.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("金额：￥19.75", text(issue.getWindow().getDecorView(), R.id.tv_amt));
        click(issue, R.id.add);
        awaitFinishing(issue);
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());
        // Both ticked lines now point at the one new sale.
        assertEquals("XS000007", line("TL000001").get("salePkey").getAsString());
        assertEquals("XS000007", line("TL000002").get("salePkey").getAsString());

        shadowOf(orders).receiveResult(started, Activity.RESULT_OK, null);
        awaitRows(open, 2);
        // Applying an empty filter reloads the tabs, so the issued tab picks up the new sale at
        // its top.
        filter(orders, "", "", "");
        RecyclerView issued = list(orders, 1);
        awaitRows(issued, 6);
        awaitText(tab(orders, 1), R.id.t2, "订单数 6 笔 金额 252.05 元");
        row(issued, 0).performClick();
        SaleDetailsActivity details = next(orders, SaleDetailsActivity.class);
        awaitText(details.getWindow().getDecorView(), R.id.tv_pkey, "单号：XS000007");
        assertEquals("来源：交易订单", text(details.getWindow().getDecorView(), R.id.tv_source));
        assertEquals("金额：￥19.75", text(details.getWindow().getDecorView(), R.id.tv_amt));
    }

    @Test
    public void rowTapIssuesThatOneLine() throws Exception {
        SaleOrderActivity orders = Robolectric.setupActivity(SaleOrderActivity.class);
        awaitRows(list(orders, 0), 4);
        row(list(orders, 0), 0).performClick();
        // A row tap issues just that line, as type 0.
        assertEquals("0", shadowOf(orders).peekNextStartedActivityForResult().intent.getStringExtra("type"));

        SaleOrderIssueAddActivity issue = next(orders, SaleOrderIssueAddActivity.class);
        View screen = issue.getWindow().getDecorView();
        awaitText(screen, R.id.tv_goods, "商品：猪肉");
        assertEquals("金额：￥56.00", text(screen, R.id.tv_amt));
        assertEquals("时间：2024-05-07 23:59:59", text(screen, R.id.tv_time));
        click(issue, R.id.add);
        awaitFinishing(issue);
        assertEquals("XS000007", line("TL000004").get("salePkey").getAsString());
        // The new sale is the seventh stored and takes the line's 56.00 as its receivable amount.
        assertEquals("56.00", server.store.list("sales").get(6).getAsJsonObject().get("receivableAmt").getAsString());
    }

    @Test
    public void selectAllTicksEveryLoadedLineAndAgainClearsThem() throws Exception {
        SaleOrderActivity orders = Robolectric.setupActivity(SaleOrderActivity.class);
        awaitRows(list(orders, 0), 4);
        clickIn(tab(orders, 0), R.id.check);
        clickIn(tab(orders, 0), R.id.add);
        Intent started = shadowOf(orders).peekNextStartedActivityForResult().intent;
        // Select-all puts all four loaded lines in the intent, and they sum to 79.55.
        assertEquals(4, ((ArrayList<?>) started.getSerializableExtra("saleTradeLineBeans")).size());
        assertEquals("79.55", started.getStringExtra("amt"));

        clickIn(tab(orders, 0), R.id.check);
        // A second tap clears every tick, so issuing is off again.
        assertFalse(tab(orders, 0).findViewById(R.id.add).isEnabled());
    }

    @Test
    public void goodsNameAndOneSidedAmountBoundsFilterTheLines() throws Exception {
        SaleOrderActivity orders = Robolectric.setupActivity(SaleOrderActivity.class);
        awaitRows(list(orders, 0), 4);
        // With only a low bound, 12.50 itself is kept, so the bound is inclusive; 56.00+12.50 =
        // 68.50.
        filter(orders, "", "12.5", "");
        awaitRows(list(orders, 0), 2);
        assertEquals(Arrays.asList("￥56.00", "￥12.50"), texts(list(orders, 0), R.id.tv_amt));
        awaitText(tab(orders, 0), R.id.t2, "订单数 2 笔 金额 68.50 元");

        // This call clears the low bound and sets only a high one, which is also inclusive of
        // 7.25.
        filter(orders, "", "", "7.25");
        awaitRows(list(orders, 0), 2);
        assertEquals(Arrays.asList("￥3.80", "￥7.25"), texts(list(orders, 0), R.id.tv_amt));

        // The goods name filters both tabs, and one open line and one issued line match it.
        filter(orders, "苹果", "", "");
        awaitRows(list(orders, 0), 1);
        awaitRows(list(orders, 1), 1);
        assertEquals(Arrays.asList("￥45.20"), texts(list(orders, 1), R.id.tv_amt));
    }

    @Test
    public void issuingAnIssuedLineIsRefused() throws Exception {
        // TL000005 is already issued to XS000005; the issue screen is started directly with it as
        // a single line.
        SaleTradeLineBean issuedLine = new SaleTradeLineBean();
        issuedLine.pkey = "TL000005";
        Intent intent = new Intent().putExtra("type", "0").putExtra("saleTradeBean", issuedLine);
        SaleOrderIssueAddActivity issue = Robolectric.buildActivity(SaleOrderIssueAddActivity.class, intent).setup().get();
        // The first answered request, made while the screen opens, ends in the refusal toast.
        awaitAnswered(1);
        assertEquals("交易订单不存在或已出库", ShadowToast.getTextOfLatestToast());

        // Tapping issue anyway sends a second request, but the screen stays open, no sale is added
        // and the line keeps its old sale.
        click(issue, R.id.add);
        awaitAnswered(2);
        assertFalse(issue.isFinishing());
        assertEquals(6, server.store.list("sales").size());
        assertEquals("XS000005", line("TL000005").get("salePkey").getAsString());
    }

    @Test
    public void aFilterAppliedAfterTheScreenIsRecreatedReloadsTheTabs() throws Exception {
        ActivityController<SaleOrderActivity> controller = Robolectric.buildActivity(SaleOrderActivity.class).setup();
        awaitRows(list(controller.get(), 0), 4);
        // The filter must still reach the tab fragments restored after recreate.
        SaleOrderActivity orders = controller.recreate().get();
        awaitRows(list(orders, 0), 4);
        filter(orders, "", "12.5", "");
        awaitRows(list(orders, 0), 2);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNextOne() throws Exception {
        // Eight deep copies of TL000001, keyed TL000100 to TL000107, bring the open lines to
        // twelve: a page of ten, then two.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = line("TL000001").deepCopy();
            copy.addProperty("pkey", "TL00010" + i);
            server.store.list("tradeLines").add(copy);
        }
        SaleOrderActivity orders = Robolectric.setupActivity(SaleOrderActivity.class);
        RecyclerView open = list(orders, 0);
        awaitRows(open, 10);
        // With HOST moved off the test server the load-more fails. Once HOST is restored, the next
        // load-more must ask for the same page again.
        Constants.HOST = "http://localhost:1/";
        loadMore(open);
        awaitQuiet();
        Constants.HOST = server.url();
        loadMore(open);
        awaitRows(open, 12);
    }
}
