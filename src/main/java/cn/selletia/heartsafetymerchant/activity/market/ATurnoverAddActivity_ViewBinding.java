/*
 * Binds ATurnoverAddActivity: the amt ClearEditText and the tv_time TextView become fields, and
 * taps on tv_time and on the add view both go to onViewClicked. unbind nulls the two fields and
 * detaches both listeners, and it may be called only once.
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
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

public class ATurnoverAddActivity_ViewBinding implements Unbinder {
  private ATurnoverAddActivity target;

  private View addView;

  private View tvTimeView;

  @UiThread
  public ATurnoverAddActivity_ViewBinding(ATurnoverAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ATurnoverAddActivity_ViewBinding(final ATurnoverAddActivity target, View source) {
    this.target = target;

    View view;
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", ClearEditText.class);
    // tv_time is both the time field and a click source, so it is fetched once and cast, and the
    // same view is kept in tvTimeView.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add has no field; addView exists only so unbind can remove its listener.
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
    ATurnoverAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amt = null;
    target.time = null;

    // target was copied to a local, so the listeners can be detached after the fields are cleared;
    // the order of these two groups does not matter.
    addView.setOnClickListener(null);
    addView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
