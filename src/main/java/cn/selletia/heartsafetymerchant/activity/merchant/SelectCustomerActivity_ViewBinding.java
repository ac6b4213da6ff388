/*
 * Binds SelectCustomerActivity's title right button, list, search box and add button by id. Both
 * buttons are also click sources, and their taps go to the same onViewClicked with the tapped view
 * as argument. The two button views are kept so unbind can detach their listeners after nulling
 * the four fields. unbind throws if it is called twice.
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

public class SelectCustomerActivity_ViewBinding implements Unbinder {
  private SelectCustomerActivity target;

  /**
   * Held apart from the mRightbutton field so unbind can still reach the view after that field is
   * nulled.
   */
  private View rightbuttonView;

  private View addView;

  @UiThread
  public SelectCustomerActivity_ViewBinding(SelectCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCustomerActivity_ViewBinding(final SelectCustomerActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. The message names both uses so
    // a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'mRightbutton' and method 'onViewClicked'");
    // castView checks that the view found is a TextView and throws otherwise.
    target.mRightbutton = Utils.castView(view, R.id.rightbutton, "field 'mRightbutton'", TextView.class);
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound as NoDataXRecyclerView and the search box as FindEditText. Neither gets a
    // listener here.
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    // A second listener instance gives the add button its own debounced handler into the same
    // method.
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
    SelectCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightbutton = null;
    target.mNoRv = null;
    target.mEtFind = null;
    target.add = null;

    // Both listeners are removed and the held views dropped, so nothing from this binding keeps
    // the activity alive.
    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
