/*
 * Fills InspectionImplementDetailsActivity's red and t labels, its add label, its list and its
 * et_content input from the layout, and routes taps on add to target.onViewClicked(View). add is
 * the one view that is both a field of the target and a click target. addView keeps it so that
 * unbind can detach the listener after the five fields are nulled.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of InspectionImplementDetailsActivity and releases them again in unbind.
 */
public class InspectionImplementDetailsActivity_ViewBinding implements Unbinder {
  private InspectionImplementDetailsActivity target;

  private View addView;

  /**
   * The decor view serves as the root, which needs the content layout to be set first.
   */
  @UiThread
  public InspectionImplementDetailsActivity_ViewBinding(InspectionImplementDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionImplementDetailsActivity_ViewBinding(final InspectionImplementDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    // add is cast to TextView and stored before its listener is attached, so a failed cast leaves
    // no listener.
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRv must be an XRecyclerView and et_content an EditText, or the lookup throws
    // IllegalStateException naming the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionImplementDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red = null;
    target.add = null;
    target.mRv = null;
    target.et_content = null;
    target.t = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
