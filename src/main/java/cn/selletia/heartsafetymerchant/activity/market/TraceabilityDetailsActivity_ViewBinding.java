/*
 * Butter Knife binding for the traceability-details screen: the constructor stores ten views from
 * the layout in the activity's fields and routes taps on the delete button to the activity's
 * onViewClicked. It keeps that button so unbind can detach its listener; unbind nulls everything
 * and may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class TraceabilityDetailsActivity_ViewBinding implements Unbinder {
  private TraceabilityDetailsActivity target;

  private View delView;

  @UiThread
  public TraceabilityDetailsActivity_ViewBinding(TraceabilityDetailsActivity target) {
    // Binding against the decor view requires the layout to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraceabilityDetailsActivity_ViewBinding(final TraceabilityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The photo list is typed as the support RecyclerView; a different widget under rv_photo1
    // makes the lookup throw.
    target.mRvPhoto1 = Utils.findRequiredViewAsType(source, R.id.rv_photo1, "field 'mRvPhoto1'", RecyclerView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delView = view;
    // The debounced listener forwards one tap to onViewClicked and ignores repeats until the main
    // thread re-enables clicks.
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
    TraceabilityDetailsActivity target = this.target;
    // target is cleared first, so a later unbind hits the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.merchant = null;
    target.commodity = null;
    target.num = null;
    target.up = null;
    target.price = null;
    target.supplier = null;
    target.address = null;
    target.mRvPhoto1 = null;
    target.unit = null;

    // Detaching the listener keeps a retained delete view from calling into a finished activity.
    delView.setOnClickListener(null);
    delView = null;
  }
}
