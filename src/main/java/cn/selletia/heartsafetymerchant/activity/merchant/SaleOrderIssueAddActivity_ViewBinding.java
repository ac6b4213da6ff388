/*
 * Binds four TextViews of SaleOrderIssueAddActivity by id and sends clicks on the add view to its
 * onViewClicked. unbind nulls those fields, detaches the click listener and drops the held view,
 * and it may be called only once. The one-argument constructor searches the window's decor view.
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

public class SaleOrderIssueAddActivity_ViewBinding implements Unbinder {
  private SaleOrderIssueAddActivity target;

  /**
   * The add view is kept only so unbind can remove its listener, since the activity has no field
   * for it.
   */
  private View view2131492935;

  @UiThread
  public SaleOrderIssueAddActivity_ViewBinding(SaleOrderIssueAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleOrderIssueAddActivity_ViewBinding(final SaleOrderIssueAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up without a type check because only a click listener is attached, not a field.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131492935 = view;
    // A DebouncingOnClickListener filters rapid repeat taps before passing the clicked view to
    // onViewClicked.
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
    SaleOrderIssueAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoods = null;
    target.tvNum = null;
    target.tvAmt = null;
    target.tvTime = null;

    // The listener is detached after the fields are cleared, so the view no longer refers back to
    // the activity.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
  }
}
