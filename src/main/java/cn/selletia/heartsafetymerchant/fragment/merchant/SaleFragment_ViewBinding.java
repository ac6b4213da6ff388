/*
 * Sets SaleFragment's list wrapper and count text fields from the views with ids rv11 and t2, and
 * nulls both on unbind.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class SaleFragment_ViewBinding implements Unbinder {
  private SaleFragment target;

  @UiThread
  public SaleFragment_ViewBinding(SaleFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type. The quoted name
    // identifies the field in the error.
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv11, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoRv = null;
    target.t2 = null;
  }
}
