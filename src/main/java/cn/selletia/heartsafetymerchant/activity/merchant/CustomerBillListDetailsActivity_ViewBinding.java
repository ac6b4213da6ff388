/*
 * Binds CustomerBillListDetailsActivity's views for Butter Knife. Thirteen views are looked up by
 * id under the source view and stored in the activity, with no click handling. unbind sets each of
 * those thirteen fields back to null.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class CustomerBillListDetailsActivity_ViewBinding implements Unbinder {
  private CustomerBillListDetailsActivity target;

  @UiThread
  public CustomerBillListDetailsActivity_ViewBinding(CustomerBillListDetailsActivity target) {
    // Defaults to the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBillListDetailsActivity_ViewBinding(final CustomerBillListDetailsActivity target, View source) {
    this.target = target;

    // The field typet is bound to the id type.
    target.typet = Utils.findRequiredViewAsType(source, R.id.type, "field 'typet'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.receivables = Utils.findRequiredViewAsType(source, R.id.receivables, "field 'receivables'", TextView.class);
    target.received = Utils.findRequiredViewAsType(source, R.id.received, "field 'received'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.orderR = Utils.findRequiredViewAsType(source, R.id.order_r, "field 'orderR'", RelativeLayout.class);
    // orderV and collectionDateV are taken as plain Views, with no cast.
    target.orderV = Utils.findRequiredView(source, R.id.order_v, "field 'orderV'");
    target.collectionDate = Utils.findRequiredViewAsType(source, R.id.collection_date, "field 'collectionDate'", TextView.class);
    target.collectionDateR = Utils.findRequiredViewAsType(source, R.id.collection_date_r, "field 'collectionDateR'", RelativeLayout.class);
    target.collectionDateV = Utils.findRequiredView(source, R.id.collection_date_v, "field 'collectionDateV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillListDetailsActivity target = this.target;
    // Calling unbind again throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of this layout.
    target.typet = null;
    target.order = null;
    target.receivables = null;
    target.received = null;
    target.collection = null;
    target.payment = null;
    target.time = null;
    target.remarks = null;
    target.orderR = null;
    target.orderV = null;
    target.collectionDate = null;
    target.collectionDateR = null;
    target.collectionDateV = null;
  }
}
