/*
 * Sets ReservationFragment's empty-state list field from the view with id recycler1, and clears it
 * on unbind.
 */
package cn.selletia.heartsafetymerchant.fragment.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class ReservationFragment_ViewBinding implements Unbinder {
  private ReservationFragment target;

  @UiThread
  public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
    this.target = target;

    // Throws if recycler1 is absent from the layout or is not a NoDataXRecyclerView.
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mNoRv'", NoDataXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationFragment target = this.target;
    // Clearing target first makes a second unbind throw. The nulled mNoRv is what onRequestSuccess
    // checks before touching the list.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoRv = null;
  }
}
