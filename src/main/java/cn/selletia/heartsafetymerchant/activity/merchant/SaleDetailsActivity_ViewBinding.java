/*
 * Binds the seven detail TextViews of SaleDetailsActivity to their layout views by id, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. The binding holds its activity until unbind, and a
 * second unbind throws.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and it serves as the guard against a
   * repeated unbind.
   */
  private SaleDetailsActivity target;

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or its view is not a
    // TextView. The quoted field name is used only in that message.
    target.tvPkey = Utils.findRequiredViewAsType(source, R.id.tv_pkey, "field 'tvPkey'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailsActivity target = this.target;
    // Clearing target first makes any later call fail here rather than write null into fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPkey = null;
    target.tvSource = null;
    target.tvCustomer = null;
    target.tvCollection = null;
    target.tvPayment = null;
    target.tvAmt = null;
    target.tvTime = null;
  }
}
