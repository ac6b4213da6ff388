/*
 * Binds PriceActivity's one view, the NoDataXRecyclerView at recycler1, to mRv and clears it on
 * unbind. No clicks are wired, so only target is kept.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  @UiThread
  public PriceActivity_ViewBinding(PriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceActivity_ViewBinding(final PriceActivity target, View source) {
    this.target = target;

    // A view at recycler1 that is not a NoDataXRecyclerView makes this cast, and so the binding,
    // fail.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRv'", NoDataXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
