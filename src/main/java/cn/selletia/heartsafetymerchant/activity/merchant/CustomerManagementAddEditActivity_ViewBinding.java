/*
 * Binds CustomerManagementAddEditActivity's views for Butter Knife. Twenty views are looked up by
 * id under the source view and stored in the activity's fields, and clicks on add, text1 and text2
 * all go to the single onViewClicked. unbind clears all twenty fields and the three listeners.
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
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class CustomerManagementAddEditActivity_ViewBinding implements Unbinder {
  private CustomerManagementAddEditActivity target;

  /**
   * text1, text2 and add are kept here so unbind can remove their listeners, since each listener
   * holds the activity.
   */
  private View text1View;

  private View text2View;

  private View addView;

  @UiThread
  public CustomerManagementAddEditActivity_ViewBinding(CustomerManagementAddEditActivity target) {
    // Looks up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementAddEditActivity_ViewBinding(final CustomerManagementAddEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a type other than the one asked for, makes the lookup throw with
    // the field named in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", EditText.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", EditText.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", EditText.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", EditText.class);
    target.businessPhone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'businessPhone'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", EditText.class);
    target.header2 = Utils.findRequiredViewAsType(source, R.id.header2, "field 'header2'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Found once as a View and then cast for the field, so the field and the listener share one
    // view; text1 and text2 below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    // Debounced: once a click goes through, further clicks on these listeners are dropped until a
    // runnable posted to the main thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // sex is a SingleChooseView, and the typed lookup throws if the layout holds another type
    // under this id.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", SingleChooseView.class);
    // The field t1 is bound to the id text1, and t2 is bound to text2.
    view = Utils.findRequiredView(source, R.id.text1, "field 't1' and method 'onViewClicked'");
    target.t1 = Utils.castView(view, R.id.text1, "field 't1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // companyL, personalL, v1 and v2 are bound only as fields, with no click handling.
    target.companyL = Utils.findRequiredViewAsType(source, R.id.company_l, "field 'companyL'", LinearLayout.class);
    target.personalL = Utils.findRequiredViewAsType(source, R.id.personal_l, "field 'personalL'", LinearLayout.class);
    // v1 and v2 are plain Views, with no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagementAddEditActivity target = this.target;
    // A repeat unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tax = null;
    target.contacts = null;
    target.businessAddress = null;
    target.businessPhone = null;
    target.bank = null;
    target.bankNo = null;
    target.header2 = null;
    target.phone = null;
    target.add = null;
    target.mEtContent = null;
    target.mTvSize = null;
    target.name = null;
    target.sex = null;
    target.t1 = null;
    target.t2 = null;
    target.companyL = null;
    target.personalL = null;
    target.v1 = null;
    target.v2 = null;

    // After the fields are cleared, each kept view loses its listener and then its reference.
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
