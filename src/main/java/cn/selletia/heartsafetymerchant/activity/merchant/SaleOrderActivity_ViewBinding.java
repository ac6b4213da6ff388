/*
 * Connects SaleOrderActivity to its layout. It finds each required view by ID, casts it to the
 * field's type, and stores it in the activity's package-visible fields. Five views get debounced
 * click listeners that all call onViewClicked, and the activity's switch on view ID chooses the
 * action. unbind reverses this by nulling the activity's fields and detaching each listener, and
 * calling it a second time throws.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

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
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;

public class SaleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a second
   * call.
   */
  private SaleOrderActivity target;

  /**
   * Click-only views are kept here so that unbind can detach their listeners later.
   */
  private View timeView;
  private View screenView;
  private View relativeScreenSonView;
  private View okView;
  private View resetView;

  /**
   * Uses the window's decor view as the search root, so every ID must be present somewhere in the
   * activity's content.
   */
  @UiThread
  public SaleOrderActivity_ViewBinding(SaleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleOrderActivity_ViewBinding(final SaleOrderActivity target, View source) {
    this.target = target;

    View view;
    // tv_time is the only view that is both stored in a field and given a click listener, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    timeView = view;
    // DebouncingOnClickListener routes the click through doClick, which passes the clicked view so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.supplierInput = Utils.findRequiredViewAsType(source, R.id.supplier_input, "field 'supplierInput'", EditText.class);
    target.sInput = Utils.findRequiredViewAsType(source, R.id.s_input, "field 'sInput'", ClearEditText.class);
    target.eInput = Utils.findRequiredViewAsType(source, R.id.e_input, "field 'eInput'", ClearEditText.class);
    target.mToolbarTlTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mToolbarTlTab'", TabLayout.class);
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpagerOrder'", MyViewPager.class);
    // screen, relative_screen_son, ok and reset are not stored on the activity; only their
    // listeners are set, and each is kept in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    screenView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOrderActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.relative_screen = null;
    target.relative = null;
    target.supplierInput = null;
    target.sInput = null;
    target.eInput = null;
    target.mToolbarTlTab = null;
    target.mViewpagerOrder = null;

    // Detaching the listeners drops the anonymous classes that reference the activity, so the
    // views no longer hold it.
    timeView.setOnClickListener(null);
    timeView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
