/*
 * Butter Knife binding for the test-details screen: the constructor looks up ten views by id,
 * stores them in the activity's fields and wires the delete button to the activity's
 * onViewClicked. unbind clears those fields and the listener so the activity can be released. It
 * must be constructed after the activity's layout is set, and unbind may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.contrarywind.view.WheelView;

public class TestingDetailsActivity_ViewBinding implements Unbinder {
  private TestingDetailsActivity target;

  private View delView;

  @UiThread
  public TestingDetailsActivity_ViewBinding(TestingDetailsActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingDetailsActivity_ViewBinding(final TestingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change fails here at binding time.
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.testDevice = Utils.findRequiredViewAsType(source, R.id.testDevice, "field 'testDevice'", TextView.class);
    target.testAccording = Utils.findRequiredViewAsType(source, R.id.testAccording, "field 'testAccording'", TextView.class);
    target.testBasis = Utils.findRequiredViewAsType(source, R.id.testBasis, "field 'testBasis'", TextView.class);
    target.testValue = Utils.findRequiredViewAsType(source, R.id.testValue, "field 'testValue'", TextView.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.wheelview1, "field 'wheelView1'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    // Kept only so that unbind can detach the listener.
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestingDetailsActivity target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchant = null;
    target.commodity = null;
    target.project = null;
    target.time = null;
    target.result = null;
    target.testDevice = null;
    target.testAccording = null;
    target.testBasis = null;
    target.testValue = null;
    target.wheelView1 = null;

    delView.setOnClickListener(null);
    delView = null;
  }
}
