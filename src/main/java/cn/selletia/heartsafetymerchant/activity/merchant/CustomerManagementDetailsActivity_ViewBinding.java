/*
 * Binds the customer-details screen's views into the activity's fields and sends clicks on four of
 * them to its single onViewClicked method. The constructor looks up every view by id under one
 * root view and stores it on the target. It also keeps its own reference to each clickable view.
 * unbind reverses this once: it clears the target's fields and detaches the listeners.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class CustomerManagementDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled by unbind, so its being null is what marks the
   * bindings as already cleared.
   */
  private CustomerManagementDetailsActivity target;

  /**
   * The clickable views are held here as well as on the target so that unbind can still remove
   * their listeners after clearing the target's fields.
   */
  private View text1View;

  private View text2View;

  private View addView;

  private View delView;

  @UiThread
  public CustomerManagementDetailsActivity_ViewBinding(CustomerManagementDetailsActivity target) {
    // Using the window's decor view as the root lets each id be found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementDetailsActivity_ViewBinding(final CustomerManagementDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class throws at once; the quoted text names the field in
    // that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    // The view is looked up once and then cast, because the same instance both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.text1, "field 't1' and method 'onViewClicked'");
    target.t1 = Utils.castView(view, R.id.text1, "field 't1'", TextView.class);
    text1View = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive right after one has been
    // handled, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 't2' and method 'onViewClicked'");
    target.t2 = Utils.castView(view, R.id.text2, "field 't2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.companyL = Utils.findRequiredViewAsType(source, R.id.company_l, "field 'companyL'", LinearLayout.class);
    target.personalL = Utils.findRequiredViewAsType(source, R.id.personal_l, "field 'personalL'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextView.class);
    target.businessPhone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'businessPhone'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", TextView.class);
    target.header2 = Utils.findRequiredViewAsType(source, R.id.header2, "field 'header2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // del gets a listener but no field, so unbind clears only delView for it and no target field.
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delView = view;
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
    CustomerManagementDetailsActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sex = null;
    target.phone = null;
    target.remarks = null;
    target.t1 = null;
    target.t2 = null;
    target.v1 = null;
    target.v2 = null;
    target.companyL = null;
    target.personalL = null;
    target.header = null;
    target.tax = null;
    target.businessAddress = null;
    target.businessPhone = null;
    target.bank = null;
    target.bankNo = null;
    target.header2 = null;
    target.add = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity reachable.
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    addView.setOnClickListener(null);
    addView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
