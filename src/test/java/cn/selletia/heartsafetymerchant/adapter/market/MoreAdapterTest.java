/*
 * Drives MoreAdapter inside a RecyclerView laid out by Robolectric and reads each row's CheckBox.
 * The first row, 不限, is checked while nothing is picked. A click on any other row adds or removes
 * its text in getMap, with the text as both key and value, and row 0 is unchecked while the map
 * holds anything. A click on row 0 empties the map. setMap takes comma-separated names and keeps
 * only those that are rows.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;

@RunWith(RobolectricTestRunner.class)
public class MoreAdapterTest {
    private RecyclerView rv;

    /**
     * An exact 480×800 measure and layout gives the three rows bound view holders; without a
     * layout pass findViewHolderForAdapterPosition has nothing to return.
     */
    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /**
     * Lays out again before every lookup, so any change the adapter signalled after the last click
     * is bound before the row is read.
     */
    private View row(int position) {
        layout();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        return ((CheckBox) row(position).findViewById(R.id.check)).isChecked();
    }

    @Test
    public void rowsToggleAndTheUnlimitedRowClearsThem() {
        MoreAdapter adapter = new MoreAdapter(RuntimeEnvironment.getApplication());
        adapter.setHasCheckBox(true);
        adapter.upData(new ArrayList<>(Arrays.asList("不限", "蔬菜", "水果")));
        final List<Integer> told = new ArrayList<>();
        adapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                told.add(item);
            }
        });
        rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(adapter);
        assertTrue(checked(0));

        row(1).performClick();
        row(2).performClick();
        assertEquals(2, adapter.getMap().size());
        assertFalse(checked(0));
        assertTrue(checked(2));

        row(2).performClick();
        assertEquals("蔬菜", adapter.getMap().get("蔬菜"));
        assertFalse(adapter.getMap().containsKey("水果"));

        row(0).performClick();
        assertTrue(adapter.getMap().isEmpty());
        assertTrue(checked(0));
        // Of the four clicks, only the one on row 0 reached the OnClickItem listener.
        assertEquals(Arrays.asList(0), told);

        adapter.setMap("水果,肉类");
        // 肉类 is not one of the rows, so only 水果 is kept.
        assertEquals(1, adapter.getMap().size());
        assertTrue(checked(2));
    }
}
