/*
 * Checks the fee and commission screens against rows seeded in the test server's store. Each test
 * adds rows dated relative to today and opens the screen through the merchant home's entry. It
 * then waits for the default range's rows and checks the drawn text, the sums, and that a second
 * refresh sent at once is not answered.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;

public class SettlementTest extends SaleScreenTest {

    /**
     * Appends a row to the store's named list, using name also as its type. The date is today
     * minus daysAgo followed by time, so 7 and "00:00:00" give the first second of the day a week
     * back.
     */
    private void add(String list, String name, String amt, String status, int daysAgo, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("type", name);
        row.addProperty("amt", amt);
        row.addProperty("status", status);
        row.addProperty("date", LocalDate.now().minusDays(daysAgo) + " " + time);
        server.store.list(list).add(row);
    }

    /**
     * Of two refreshes at once, half a second after the last one, the second sends nothing.
     */
    private void assertRefreshDropped(RecyclerView rows) throws InterruptedException {
        int answered = server.answered;
        // The pause places the pair half a second after the previous request, so only the second
        // of the pair is expected to be held back.
        Thread.sleep(500);
        ((XRecyclerView) rows).refresh();
        ((XRecyclerView) rows).refresh();
        awaitAnswered(answered + 1);
        // Equality after the wait checks that the count stopped at one more rather than reaching
        // two.
        assertEquals(answered + 1, server.answered);
    }

    @Test
    public void feesListForTheLastWeekWholeDaysIncludedThenForAPickedRange() throws Exception {
        // Today's last second and the first second seven days back fall inside the default week,
        // whole days included. Eight days back and thirty fall outside, so two rows show first.
        add("fees", "今天", "1.00", "", 0, "23:59:59");
        add("fees", "一周前", "2.00", "", 7, "00:00:00");
        add("fees", "八天前", "3.00", "", 8, "23:59:59");
        add("fees", "一月前", "4.00", "", 30, "12:00:00");
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "费用管理");
        CostActivity cost = next(home, CostActivity.class);
        View screen = cost.getWindow().getDecorView();
        RecyclerView rows = (RecyclerView) cost.findViewById(R.id.rv_order);
        assertEquals("费用管理", text(screen, R.id.text_title));
        awaitRows(rows, 2);
        assertEquals(Arrays.asList("今天  ¥1.00", "一周前  ¥2.00"), texts(rows, R.id.tv_name));
        assertEquals(LocalDate.now() + " 23:59:59", text(row(rows, 0), R.id.tv_value));

        // Picking an end with no start set only shows a toast.
        click(cost, R.id.tv_end_time);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        // The start a year further back, the end today.
        click(cost, R.id.tv_start_time);
        SupplierTest.turn(-1);
        SupplierTest.turn(0);
        // The start picker opens at seven days back, so one row up on its first wheel lands a year
        // before that date.
        assertEquals(LocalDate.now().minusDays(7).minusYears(1).toString(), text(screen, R.id.tv_start_time));
        awaitRows(rows, 4);
        assertEquals(Arrays.asList("今天  ¥1.00", "一周前  ¥2.00", "八天前  ¥3.00", "一月前  ¥4.00"), texts(rows, R.id.tv_name));
        assertRefreshDropped(rows);
    }

    @Test
    public void commissionsListTheirTypeInTheRangeWithTheSumsByStatus() throws Exception {
        // Of these, the row of type "2" and the one eight days old fall outside the list, leaving
        // three.
        add("commissions", "1", "10.10", "YES", 0, "08:00:00");
        add("commissions", "1", "0.40", "YES", 3, "08:00:00");
        add("commissions", "1", "2.50", "NO", 7, "00:00:00");
        add("commissions", "2", "99.00", "YES", 1, "08:00:00");
        add("commissions", "1", "5.00", "NO", 8, "08:00:00");
        MerchantActivity home = Robolectric.setupActivity(MerchantActivity.class);
        ShopsManageActivityTest.entry(home, "佣金查询");
        CommissionQueryActivity commission = next(home, CommissionQueryActivity.class);
        View screen = commission.getWindow().getDecorView();
        RecyclerView rows = (RecyclerView) commission.findViewById(R.id.rv_order);
        assertEquals("佣金查询", text(screen, R.id.text_title));
        awaitRows(rows, 3);
        assertEquals(Arrays.asList("¥10.10  已返还", "¥0.40  已返还", "¥2.50  未返还"), texts(rows, R.id.tv_name));
        // The returned sum adds the YES rows in range, 10.10 plus 0.40; the 99.00 row is of
        // another type.
        assertEquals("10.50", text(screen, R.id.tv_success_money));
        assertEquals("2.50", text(screen, R.id.tv_not_returned));
        assertRefreshDropped(rows);
    }
}
