/*
 * Binds CustomerManagementActivity's views for Butter Knife. mEtFind, add, mNoRv and num are
 * looked up by id under the source view and stored in the activity, and clicks on add go to
 * onViewClicked. unbind clears the four fields and the listener.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class CustomerManagementActivity_ViewBinding implements Unbinder {
  private CustomerManagementActivity target;

  /**
   * Kept so unbind can remove add's listener, which holds the activity.
   */
  private View addView;

  @UiThread
  public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target) {
    // Looks up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagementActivity_ViewBinding(final CustomerManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    // add is found once as a View and then cast for the field, so the field and the listener share
    // one view.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    // Debounced: further clicks are dropped until a runnable posted to the main thread enables
    // clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagementActivity target = this.target;
    // A repeat unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFind = null;
    target.add = null;
    target.mNoRv = null;
    target.num = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
