/*
 * Connects BillActivity's fields to the views of its window and sends every click of its tappable
 * views to one handler, target.onViewClicked(View), which has to tell the views apart by their id.
 * The constructor runs once, after the layout is set, and looks up each id under a root view.
 * unbind undoes this: it clears the target's fields first, then detaches each listener. Ten views
 * are kept here only so their listeners can be removed later. Six of them, such as t1 and
 * merchant, are also stored in the target, while relative_screen_son, ok, screen and reset are
 * bound for clicks only.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null so
   * that a second unbind fails instead of running on cleared fields.
   */
  private BillActivity target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can remove the listener
   * it was given; none of them is read anywhere else in this class.
   */
  private View t1View;

  private View t2View;

  private View addView;

  private View relativeScreenSonView;

  private View tvTimeView;

  private View typeView;

  private View merchantView;

  private View okView;

  private View screenView;

  private View resetView;

  /**
   * Searches the whole window, with the decor view as root, so any id in the activity's content
   * layout can be found; it must run after the layout has been set, or the required lookups fail.
   */
  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while its field, its listener and
    // the saved reference are set.
    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // under source, or, for the typed forms, when the view is not of the given class. A layout
    // change that drops or retypes one of these ids therefore fails here at bind time, not later
    // as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mNoRv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'mNoRv1'", NoDataXRecyclerView.class);
    target.mNoRv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'mNoRv2'", NoDataXRecyclerView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For views that are both a field and a click target, the view is cast and stored before its
    // listener is attached, so a failed cast leaves no listener behind.
    view = Utils.findRequiredView(source, R.id.t1, "field 't1' and method 'onViewClicked'");
    target.t1 = Utils.castView(view, R.id.t1, "field 't1'", TextView.class);
    t1View = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, before the
    // main thread has moved on, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "field 't2' and method 'onViewClicked'");
    target.t2 = Utils.castView(view, R.id.t2, "field 't2'", TextView.class);
    t2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v1 and v2 are bound as plain View, so any view class in the layout satisfies them.
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", View.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", View.class);
    target.allAmt = Utils.findRequiredViewAsType(source, R.id.all_amt, "field 'allAmt'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant, "field 'merchant' and method 'onViewClicked'");
    target.merchant = Utils.castView(view, R.id.merchant, "field 'merchant'", TextView.class);
    merchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only: no field of the target receives them, so the
    // activity reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, on the UI thread; a second call throws the "Bindings already cleared."
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any further call.
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.r = null;
    target.relative_screen = null;
    target.relative = null;
    target.mNoRv1 = null;
    target.mNoRv2 = null;
    target.relativeTitle = null;
    target.title = null;
    target.t1 = null;
    target.t2 = null;
    target.v1 = null;
    target.v2 = null;
    target.allAmt = null;
    target.num = null;
    target.amt = null;
    target.add = null;
    target.tvTime = null;
    target.type = null;
    target.merchant = null;

    // Detaching each listener drops the anonymous listener that captured the target, so these
    // views, if they outlive the binding, no longer keep the activity reachable.
    t1View.setOnClickListener(null);
    t1View = null;
    t2View.setOnClickListener(null);
    t2View = null;
    addView.setOnClickListener(null);
    addView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    merchantView.setOnClickListener(null);
    merchantView = null;
    okView.setOnClickListener(null);
    okView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
