/*
 * Checks what SaleView shows. The viewType attribute appears in the num text. setData fills in the
 * name, the ratio with a percent sign, the receivable amount after a ￥ sign, and a SeekBar set at
 * the ratio. refresh puts back dashes, an empty share and a bar at 0. A decimal ratio gives the
 * bar its whole part, and a null ratio gives 0.
 */
package cn.selletia.heartsafetymerchant.widget;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerSaleBean;

@RunWith(RobolectricTestRunner.class)
public class SaleViewTest {

    private static String text(SaleView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void badgeShowsItsTypeAndTheRowShowsTheCustomersShare() {
        SaleView view = new SaleView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.viewType, "3").build());
        assertEquals("3", text(view, R.id.num));

        CustomerSaleBean bean = new CustomerSaleBean();
        bean.customerName = "张三";
        bean.ratio = "45";
        bean.receivableAmt = "12.50";
        view.setData(bean);
        assertEquals("张三", text(view, R.id.name));
        assertEquals("45%", text(view, R.id.proportion));
        assertEquals("\uffe512.50", text(view, R.id.amt));
        assertEquals(45, ((SeekBar) view.findViewById(R.id.progressBar)).getProgress());

        view.refresh();
        assertEquals("-", text(view, R.id.name));
        assertEquals("", text(view, R.id.proportion));
        assertEquals("-", text(view, R.id.amt));
        assertEquals(0, ((SeekBar) view.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void aDecimalOrMissingShareStillDrawsTheBar() {
        SaleView view = new SaleView(RuntimeEnvironment.getApplication());
        CustomerSaleBean bean = new CustomerSaleBean();
        bean.ratio = "12.5";
        view.setData(bean);
        assertEquals(12, ((SeekBar) view.findViewById(R.id.progressBar)).getProgress());
        // The same bean, set again with a null ratio, must move the bar back to 0 rather than
        // leave it at 12.
        bean.ratio = null;
        view.setData(bean);
        assertEquals(0, ((SeekBar) view.findViewById(R.id.progressBar)).getProgress());
    }
}
