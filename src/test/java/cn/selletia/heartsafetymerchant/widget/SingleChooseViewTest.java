/*
 * Checks SingleChooseView's three options in ts. A tap chooses that index and tells the
 * OnClickItem listener, and a tap on the option already chosen sets choose to -1. The view passed
 * to setView is hidden when option 1 is chosen and shown when option 0 is chosen.
 */
package cn.selletia.heartsafetymerchant.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.adapter.OnClickItem;

@RunWith(RobolectricTestRunner.class)
public class SingleChooseViewTest {

    @Test
    public void tappingChoosesOneAndTappingItAgainClearsIt() {
        SingleChooseView view = new SingleChooseView(RuntimeEnvironment.getApplication());
        View linked = new View(RuntimeEnvironment.getApplication());
        view.setView(linked);
        view.setText("现金", "微信", "支付宝");
        final List<Integer> told = new ArrayList<>();
        view.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                told.add(item);
            }
        });

        view.ts[1].performClick();
        assertEquals(1, view.choose);
        assertEquals(View.GONE, linked.getVisibility());

        view.ts[0].performClick();
        assertEquals(0, view.choose);
        assertEquals(View.VISIBLE, linked.getVisibility());

        view.ts[0].performClick();
        assertEquals(-1, view.choose);

        view.setChoose(2);
        assertEquals(2, view.choose);
        // setChoose(2) changed choose without telling the listener, which heard only the three
        // taps.
        assertEquals(java.util.Arrays.asList(1, 0, -1), told);
    }
}
