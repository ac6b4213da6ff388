/*
 * Fills ChectProFragment's four view fields from the views with matching ids in its inflated
 * layout, and sets them back to null on unbind.
 */
package cn.selletia.heartsafetymerchant.fragment.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class ChectProFragment_ViewBinding implements Unbinder {
  private ChectProFragment target;

  @UiThread
  public ChectProFragment_ViewBinding(ChectProFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name is used in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rg_status = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rg_status'", RadioGroup.class);
    target.edit_explain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'edit_explain'", EditText.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChectProFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again. The nulled
    // fields afterwards are what ChectProFragment's getEdit and clear test for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rg_status = null;
    target.edit_explain = null;
    target.rv_photo = null;
  }
}
