/*
 * Connects HealthyActivity's list and its save button to the layout, and sends taps on save and on
 * the add view to target.onViewClicked(View), which tells them apart by id. add is click-only and
 * is held here only so that unbind can detach its listener.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class HealthyActivity_ViewBinding implements Unbinder {
  private HealthyActivity target;

  private View saveView;

  private View addView;

  /**
   * Starts the search at the window's decor view, which requires the content layout to be set
   * first.
   */
  @UiThread
  public HealthyActivity_ViewBinding(HealthyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyActivity_ViewBinding(final HealthyActivity target, View source) {
    this.target = target;

    View view;
    // mRv must be a RecyclerView and save must be a Button in the layout, or the lookup throws
    // IllegalStateException.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
    HealthyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.save = null;

    saveView.setOnClickListener(null);
    saveView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
