/*
 * Checks that NoDataXRecyclerView switches between its empty-state text, tv_trace_add, and its
 * XRecyclerView rv. noData shows the text given to setText and hides the list, and a tap on that
 * text calls the list's onRefresh once. completeData hides the text and the button and shows the
 * list again.
 */
package cn.selletia.heartsafetymerchant.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoDataXRecyclerViewTest {

    @Test
    public void showsItsEmptyStateThatRefreshesWhenTappedThenTheData() {
        NoDataXRecyclerView view = new NoDataXRecyclerView(RuntimeEnvironment.getApplication());
        // One-slot counter, since the anonymous listener can only change the contents of a final
        // reference.
        final int[] refreshed = new int[1];
        view.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshed[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });
        view.setText("暂无客户");

        view.noData();
        assertEquals(View.VISIBLE, view.tv_trace_add.getVisibility());
        assertEquals(View.GONE, view.rv.getVisibility());
        assertEquals("暂无客户", view.tv_trace_add.getText().toString());
        view.tv_trace_add.performClick();
        assertEquals(1, refreshed[0]);

        view.completeData();
        assertEquals(View.GONE, view.tv_trace_add.getVisibility());
        assertEquals(View.GONE, view.button.getVisibility());
        assertEquals(View.VISIBLE, view.rv.getVisibility());
    }
}
