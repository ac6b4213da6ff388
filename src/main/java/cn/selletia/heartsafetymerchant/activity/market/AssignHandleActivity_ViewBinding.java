/*
 * Binds AssignHandleActivity: mRv becomes a field, and add (a TextView) and save (a Button) are
 * both fields and click sources that call onViewClicked. unbind nulls the three fields, removes
 * both listeners and throws if called again.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class AssignHandleActivity_ViewBinding implements Unbinder {
  private AssignHandleActivity target;

  private View addView;

  private View saveView;

  @UiThread
  public AssignHandleActivity_ViewBinding(AssignHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so both anonymous listeners can capture it. A missing rv, add or save id, or a
   * view of another type, throws from Utils.
   */
  @UiThread
  public AssignHandleActivity_ViewBinding(final AssignHandleActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Fetching add once and casting it keeps the field and the click source as one view object;
    // save is bound the same way.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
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
    AssignHandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.add = null;
    target.save = null;

    // Listeners are cleared because they reach the activity through the captured target.
    addView.setOnClickListener(null);
    addView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
