/*
 * Binds CreditEvaluationActivity's views for Butter Knife. r, name, amt and mRv are looked up by
 * id under the source view and stored in the activity, and clicks on rule go to onViewClicked.
 * unbind clears the four fields and the listener.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class CreditEvaluationActivity_ViewBinding implements Unbinder {
  private CreditEvaluationActivity target;

  /**
   * rule has no field in the activity, so this reference is the only way unbind can reach it to
   * remove its listener, which holds the activity.
   */
  private View ruleView;

  @UiThread
  public CreditEvaluationActivity_ViewBinding(CreditEvaluationActivity target) {
    // Looks up under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditEvaluationActivity_ViewBinding(final CreditEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", NoDataXRecyclerView.class);
    // A missing id here throws, and the message names the method it was meant for.
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    ruleView = view;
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
    CreditEvaluationActivity target = this.target;
    // A repeat unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.r = null;
    target.name = null;
    target.amt = null;
    target.mRv = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
