/*
 * Butter Knife binding for the warning-management screen: the constructor stores eighteen views in
 * the activity's fields and makes five other views clickable. Each of those five forwards to the
 * activity's onViewClicked, which must branch on the clicked view's id. The five clickable views
 * are kept here only so unbind can remove their listeners. unbind then nulls the activity's fields
 * and these references, and throws if the binding was already released.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class WarningManagementActivity_ViewBinding implements Unbinder {
  private WarningManagementActivity target;

  /**
   * Clickable views; none of them is also stored in an activity field.
   */
  private View monitorrView;

  private View pricerView;

  private View behaviorrView;

  private View certificatesrView;

  private View flowrView;

  @UiThread
  public WarningManagementActivity_ViewBinding(WarningManagementActivity target) {
    // Binds against the decor view, so all ids are resolved within the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningManagementActivity_ViewBinding(final WarningManagementActivity target, View source) {
    this.target = target;

    View view;
    // Monitor, certificates and price each bind two RelativeLayout and TextView pairs; behavior
    // binds a single pair.
    target.monitorB1 = Utils.findRequiredViewAsType(source, R.id.monitor_b1, "field 'monitorB1'", RelativeLayout.class);
    target.monitorT1 = Utils.findRequiredViewAsType(source, R.id.monitor_t1, "field 'monitorT1'", TextView.class);
    target.monitorB2 = Utils.findRequiredViewAsType(source, R.id.monitor_b2, "field 'monitorB2'", RelativeLayout.class);
    target.monitorT2 = Utils.findRequiredViewAsType(source, R.id.monitor_t2, "field 'monitorT2'", TextView.class);
    target.certificatesB1 = Utils.findRequiredViewAsType(source, R.id.certificates_b1, "field 'certificatesB1'", RelativeLayout.class);
    target.certificatesT1 = Utils.findRequiredViewAsType(source, R.id.certificates_t1, "field 'certificatesT1'", TextView.class);
    target.certificatesB2 = Utils.findRequiredViewAsType(source, R.id.certificates_b2, "field 'certificatesB2'", RelativeLayout.class);
    target.certificatesT2 = Utils.findRequiredViewAsType(source, R.id.certificates_t2, "field 'certificatesT2'", TextView.class);
    target.priceB1 = Utils.findRequiredViewAsType(source, R.id.price_b1, "field 'priceB1'", RelativeLayout.class);
    target.priceT1 = Utils.findRequiredViewAsType(source, R.id.price_t1, "field 'priceT1'", TextView.class);
    target.priceB2 = Utils.findRequiredViewAsType(source, R.id.price_b2, "field 'priceB2'", RelativeLayout.class);
    target.priceT2 = Utils.findRequiredViewAsType(source, R.id.price_t2, "field 'priceT2'", TextView.class);
    target.behaviorB = Utils.findRequiredViewAsType(source, R.id.behavior_b, "field 'behaviorB'", RelativeLayout.class);
    target.behaviorT = Utils.findRequiredViewAsType(source, R.id.behavior_t, "field 'behaviorT'", TextView.class);
    // The flow section differs: one RelativeLayout and three TextViews.
    target.flowB1 = Utils.findRequiredViewAsType(source, R.id.flow_b1, "field 'flowB1'", RelativeLayout.class);
    target.flowT1 = Utils.findRequiredViewAsType(source, R.id.flow_t1, "field 'flowT1'", TextView.class);
    target.flowT2 = Utils.findRequiredViewAsType(source, R.id.flow_t2, "field 'flowT2'", TextView.class);
    target.flowT3 = Utils.findRequiredViewAsType(source, R.id.flow_t3, "field 'flowT3'", TextView.class);
    // The clickable ids (monitor_r, price_r and the rest) are separate from the stored views, so
    // these lookups only require that the view exists, not its class.
    view = Utils.findRequiredView(source, R.id.monitor_r, "method 'onViewClicked'");
    monitorrView = view;
    // Debounced listener: a repeat tap before the main thread re-enables clicks is dropped, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_r, "method 'onViewClicked'");
    pricerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.behavior_r, "method 'onViewClicked'");
    behaviorrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_r, "method 'onViewClicked'");
    certificatesrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flow_r is the last of the five click targets, and like the other four it has no stored field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.flow_r, "method 'onViewClicked'");
    flowrView = view;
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
    WarningManagementActivity target = this.target;
    // A released binding has a null target, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity must not read them, for example in a late
    // callback.
    target.monitorB1 = null;
    target.monitorT1 = null;
    target.monitorB2 = null;
    target.monitorT2 = null;
    target.certificatesB1 = null;
    target.certificatesT1 = null;
    target.certificatesB2 = null;
    target.certificatesT2 = null;
    target.priceB1 = null;
    target.priceT1 = null;
    target.priceB2 = null;
    target.priceT2 = null;
    target.behaviorB = null;
    target.behaviorT = null;
    target.flowB1 = null;
    target.flowT1 = null;
    target.flowT2 = null;
    target.flowT3 = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding cannot call onViewClicked on the released activity.
    monitorrView.setOnClickListener(null);
    monitorrView = null;
    pricerView.setOnClickListener(null);
    pricerView = null;
    behaviorrView.setOnClickListener(null);
    behaviorrView = null;
    certificatesrView.setOnClickListener(null);
    certificatesrView = null;
    flowrView.setOnClickListener(null);
    flowrView = null;
  }
}
