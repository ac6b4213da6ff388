/*
 * Binds AssignDetailsActivity's detail screen: sixteen views become fields (TextViews for time,
 * code, unit, status, time2, violation_num and t_violation, two RecyclerViews, and several
 * layouts), and four views send taps to onViewClicked. add and look are both fields and click
 * sources, while r_supervision_look and r_violation_num are click-only. unbind nulls all sixteen
 * fields, then detaches the four listeners; calling it twice throws.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class AssignDetailsActivity_ViewBinding implements Unbinder {
  private AssignDetailsActivity target;

  /**
   * These four views are stored only so unbind can clear their listeners.
   */
  private View addView;

  private View lookView;

  private View rSupervisionLookView;

  private View rViolationNumView;

  @UiThread
  public AssignDetailsActivity_ViewBinding(AssignDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No lookup depends on another. A missing id or a view of another type makes Utils throw, naming
   * the quoted field or method.
   */
  @UiThread
  public AssignDetailsActivity_ViewBinding(final AssignDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    // b_r and bg are RelativeLayouts, and feedback_l, feedback_complete and l_feedback are
    // LinearLayouts; none of them gets a listener here.
    target.b_r = Utils.findRequiredViewAsType(source, R.id.b_r, "field 'b_r'", RelativeLayout.class);
    target.violation_num = Utils.findRequiredViewAsType(source, R.id.violation_num, "field 'violation_num'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // add is fetched once, cast to TextView for the field and reused as the click source, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.feedback_l = Utils.findRequiredViewAsType(source, R.id.feedback_l, "field 'feedback_l'", LinearLayout.class);
    target.feedback_complete = Utils.findRequiredViewAsType(source, R.id.feedback_complete, "field 'feedback_complete'", LinearLayout.class);
    target.l_feedback = Utils.findRequiredViewAsType(source, R.id.l_feedback, "field 'l_feedback'", LinearLayout.class);
    // look is bound the same way as add: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.t_violation = Utils.findRequiredViewAsType(source, R.id.t_violation, "field 't_violation'", TextView.class);
    // r_supervision_look and r_violation_num have no field; the activity sees them only as the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.r_supervision_look, "method 'onViewClicked'");
    rSupervisionLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_violation_num, "method 'onViewClicked'");
    rViolationNumView = view;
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
    // Reading target into a local before nulling the field lets the clearing below go ahead while
    // marking the bindings as gone, so a second unbind throws.
    AssignDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.code = null;
    target.unit = null;
    target.status = null;
    target.time2 = null;
    target.b_r = null;
    target.violation_num = null;
    target.rv = null;
    target.rv2 = null;
    target.add = null;
    target.bg = null;
    target.feedback_l = null;
    target.feedback_complete = null;
    target.l_feedback = null;
    target.look = null;
    target.t_violation = null;

    // Detaching the listeners drops their captured reference to the activity from views that may
    // live on.
    addView.setOnClickListener(null);
    addView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    rSupervisionLookView.setOnClickListener(null);
    rSupervisionLookView = null;
    rViolationNumView.setOnClickListener(null);
    rViolationNumView = null;
  }
}
