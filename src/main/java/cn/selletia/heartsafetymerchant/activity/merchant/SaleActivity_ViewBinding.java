/*
 * Wires SaleActivity's view fields and click handler to a view tree, and undoes that in unbind.
 * The constructor looks up each view under the given root, failing if one is missing or of the
 * wrong type, and stores it in the activity. Six views get a listener that calls onViewClicked.
 * Those six are also kept here, so unbind can detach their listeners after clearing the activity's
 * fields. Each binding can be unbound once.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class SaleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null state is how a second unbind is detected.
   */
  private SaleActivity target;

  /**
   * The six clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131297521;
  private View view2131296328;
  private View view2131297222;
  private View view2131297092;
  private View view2131296864;
  private View view2131297113;

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target) {
    // Binds against the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleActivity_ViewBinding(final SaleActivity target, View source) {
    this.target = target;

    View view;
    // tv_time is both a field and a click target, so it is looked up as a plain view, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    view2131297521 = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.addR = Utils.findRequiredViewAsType(source, R.id.add_r, "field 'addR'", RelativeLayout.class);
    target.orderInput = Utils.findRequiredViewAsType(source, R.id.order_input, "field 'orderInput'", EditText.class);
    target.supplierInput = Utils.findRequiredViewAsType(source, R.id.supplier_input, "field 'supplierInput'", EditText.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", SingleChooseView.class);
    target.paymentL = Utils.findRequiredViewAsType(source, R.id.payment_l, "field 'paymentL'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", SingleChooseView.class);
    target.mToolbarTlTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mToolbarTlTab'", TabLayout.class);
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpagerOrder'", MyViewPager.class);
    // add, screen, relative_screen_son, ok and reset have no field in the activity; only their
    // listener is set.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    view2131297113 = view;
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
    SaleActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    // After this, code in the activity that reads these views gets null.
    target.time = null;
    target.relative_screen = null;
    target.relative = null;
    target.addR = null;
    target.orderInput = null;
    target.supplierInput = null;
    target.collection = null;
    target.paymentL = null;
    target.payment = null;
    target.mToolbarTlTab = null;
    target.mViewpagerOrder = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable.
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
