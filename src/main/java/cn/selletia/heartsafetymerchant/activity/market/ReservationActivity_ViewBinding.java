/*
 * Binds ReservationActivity's view pager and tab bar, four text inputs, the type chooser, the time
 * label and two layout containers. Clicks on the time label, ok, reset, relative_screen_son and
 * screen go to onViewClicked(View), which tells them apart by view id. unbind nulls the ten
 * activity fields and detaches the five listeners, and may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  /**
   * Five references to clickable views; only the tv_time view is also held in an activity field
   * (time).
   */
  private View okView;

  private View tvTimeView;

  private View resetView;

  private View relativeScreenSonView;

  private View screenView;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    this.target = target;

    View view;
    // viewpager must be a MyViewPager in the layout; any other class there fails the cast and the
    // whole binding.
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpagerOrder'", MyViewPager.class);
    target.mToolbarTlTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mToolbarTlTab'", TabLayout.class);
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // The layout id is tv_time while the activity field is time; the description string only feeds
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderInput = Utils.findRequiredViewAsType(source, R.id.order_input, "field 'orderInput'", EditText.class);
    target.supplierInput = Utils.findRequiredViewAsType(source, R.id.supplier_input, "field 'supplierInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.carInput = Utils.findRequiredViewAsType(source, R.id.car_input, "field 'carInput'", EditText.class);
    // type is a SingleChooseView and gets no listener here, so nothing in this binding reacts to
    // its selection.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", SingleChooseView.class);
    // ok, reset, relative_screen_son and screen are click-only: the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    screenView = view;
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
    ReservationActivity target = this.target;
    // this.target marks whether the binding is live; clearing it first makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpagerOrder = null;
    target.mToolbarTlTab = null;
    target.relative_screen = null;
    target.relative = null;
    target.time = null;
    target.orderInput = null;
    target.supplierInput = null;
    target.phoneInput = null;
    target.carInput = null;
    target.type = null;

    // Listeners are removed in a different order than they were set; each removal is independent,
    // so the order does not matter.
    okView.setOnClickListener(null);
    okView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
