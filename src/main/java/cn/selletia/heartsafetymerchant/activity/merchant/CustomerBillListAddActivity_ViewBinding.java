/*
 * Binds CustomerBillListAddActivity's views for Butter Knife. The constructor looks up twelve
 * views by id under the source view and stores them in the activity's fields, and sends clicks on
 * add and r_date to onViewClicked. unbind clears all twelve fields and both listeners.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class CustomerBillListAddActivity_ViewBinding implements Unbinder {
  private CustomerBillListAddActivity target;

  /**
   * r_date is a click target only, so this reference is what lets unbind remove its listener,
   * which holds the activity.
   */
  private View rDateView;

  /**
   * add is both a field and a click target; this copy is used to remove its listener.
   */
  private View addView;

  @UiThread
  public CustomerBillListAddActivity_ViewBinding(CustomerBillListAddActivity target) {
    // Looks up under the window's decor view, so the content view must be set first; a missing id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBillListAddActivity_ViewBinding(final CustomerBillListAddActivity target, View source) {
    this.target = target;

    View view;
    // The title bar parts are bound here as well: image_back, text_title and relative_title.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textView'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // If the layout holds a view of another type under this id, the typed lookup throws rather
    // than returning a wrong cast.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClearEditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // payment is a SingleChooseView here; the same rule on a mismatched type applies.
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", SingleChooseView.class);
    target.paymentR = Utils.findRequiredViewAsType(source, R.id.payment_r, "field 'paymentR'", RelativeLayout.class);
    // Found once as a View and then cast for the field, so the field and the listener share one
    // view.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    // Both listeners are debounced: further clicks are dropped until a runnable posted to the main
    // thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_date, "method 'onViewClicked'");
    rDateView = view;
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
    CustomerBillListAddActivity target = this.target;
    // A repeat unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textView = null;
    target.relativeTitle = null;
    target.name = null;
    target.phone = null;
    target.time = null;
    target.price = null;
    target.mEtContent = null;
    target.mTvSize = null;
    target.payment = null;
    target.paymentR = null;
    target.add = null;

    // Listeners are removed after the fields are cleared, because each click listener holds the
    // activity.
    rDateView.setOnClickListener(null);
    rDateView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
