/*
 * Binds AssignFindActivity's views. The constructor finds rightbutton and et_find under the given
 * root, by default the window's decor view, and sends button clicks through a debouncing listener
 * to onViewClicked. unbind reverses this once, nulling the fields and the click listener; a second
 * call throws IllegalStateException.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

public class AssignFindActivity_ViewBinding implements Unbinder {
  private AssignFindActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after target has been cleared.
   */
  private View view2131297132;

  @UiThread
  public AssignFindActivity_ViewBinding(AssignFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignFindActivity_ViewBinding(final AssignFindActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method that need this view, for the error
    // raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'rightbutton' and method 'onViewClicked'");
    target.rightbutton = Utils.castView(view, R.id.rightbutton, "field 'rightbutton'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightbutton = null;
    target.mEtFind = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
