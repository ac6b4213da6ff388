/*
 * Binds CourierActivity's bottom RadioGroup, found under the decor view by default, into
 * mRgHomeBottom and clears it in unbind; no clicks are bound here.
 */
package cn.selletia.heartsafetymerchant.activity.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class CourierActivity_ViewBinding implements Unbinder {
  private CourierActivity target;

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target, View source) {
    this.target = target;

    target.mRgHomeBottom = Utils.findRequiredViewAsType(source, R.id.rg_home_bottom, "field 'mRgHomeBottom'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgHomeBottom = null;
  }
}
