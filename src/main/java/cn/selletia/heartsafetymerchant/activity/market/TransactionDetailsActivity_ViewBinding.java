/*
 * Butter Knife binding for the transaction-details screen: it only looks up fifteen views by id
 * and writes them into the activity's fields. It handles no clicks, so it keeps no view references
 * of its own. unbind clears the same fields and throws on a second call.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    // The decor view serves as search root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id absent from the layout, or a view of another class, throws
    // an exception naming the field, so the screen fails as soon as it binds rather than when a
    // field is first used.
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.paymentMethod, "field 'paymentMethod'", TextView.class);
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.tradeType, "field 'tradeType'", TextView.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", TextView.class);
    target.statusName = Utils.findRequiredViewAsType(source, R.id.statusName, "field 'statusName'", TextView.class);
    target.tradeAmt = Utils.findRequiredViewAsType(source, R.id.tradeAmt, "field 'tradeAmt'", TextView.class);
    target.tradeFee = Utils.findRequiredViewAsType(source, R.id.tradeFee, "field 'tradeFee'", TextView.class);
    target.tradeRate = Utils.findRequiredViewAsType(source, R.id.tradeRate, "field 'tradeRate'", TextView.class);
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", TextView.class);
    // The only field that is not a TextView; the class check here is against the support
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.orderAmt = Utils.findRequiredViewAsType(source, R.id.orderAmt, "field 'orderAmt'", TextView.class);
    target.createdTime = Utils.findRequiredViewAsType(source, R.id.createdTime, "field 'createdTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // A binding can be released once; the first unbind clears target, which makes the second
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be collected once the activity drops this binding; the
    // activity must not touch these fields after unbind.
    target.merchantName = null;
    target.channel = null;
    target.orderNumber = null;
    target.paymentMethod = null;
    target.tradeType = null;
    target.tradeTime = null;
    target.statusName = null;
    target.tradeAmt = null;
    target.tradeFee = null;
    target.tradeRate = null;
    target.amt = null;
    target.recyclerView = null;
    target.num = null;
    target.orderAmt = null;
    target.createdTime = null;
  }
}
