/*
 * Binds the new-sale screen's six views into SaleAddActivity's fields and sends clicks on the add
 * button to its onViewClicked. unbind, allowed once, clears all six fields and removes that
 * listener.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class SaleAddActivity_ViewBinding implements Unbinder {
  private SaleAddActivity target;

  /**
   * This holds the add button so that unbind can detach its listener after target.add is nulled.
   */
  private View view2131492935;

  @UiThread
  public SaleAddActivity_ViewBinding(SaleAddActivity target) {
    // The decor view as root lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAddActivity_ViewBinding(final SaleAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", SingleChooseView.class);
    target.paymentR = Utils.findRequiredViewAsType(source, R.id.payment_r, "field 'paymentR'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", SingleChooseView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClearEditText.class);
    // add is fetched once and then cast, so the same view is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131492935 = view;
    // The debouncing listener lets a quick double tap send the sale only once.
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
    SaleAddActivity target = this.target;
    // A second unbind throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.collection = null;
    target.paymentR = null;
    target.payment = null;
    target.price = null;
    target.add = null;

    // Detaching the listener releases the listener's captured reference to the activity.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
  }
}
