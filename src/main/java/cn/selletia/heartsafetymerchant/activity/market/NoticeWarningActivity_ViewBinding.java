/*
 * Binds NoticeWarningActivity's count label, list, time, project and result labels and three
 * layouts. Clicks from nine views all go to one onViewClicked(View), which must tell them apart by
 * the clicked view's id. The decor-view constructor looks everything up in the window, so the
 * content view must already be set. Any missing id or wrong widget type makes the whole binding
 * fail at construction. unbind releases fields and listeners once; a second call throws.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class NoticeWarningActivity_ViewBinding implements Unbinder {
  private NoticeWarningActivity target;

  /**
   * One reference per clickable view, nine in all, so unbind can remove each listener. clear,
   * reset, ok, close, screen and relative_screen_son have no activity field of their own.
   */
  private View clearView;

  private View tvtimeView;

  private View resetView;

  private View okView;

  private View closeView;

  private View projectView;

  private View screenView;

  private View resultView;

  private View relativescreensonView;

  @UiThread
  public NoticeWarningActivity_ViewBinding(NoticeWarningActivity target) {
    // The window's decor view is the root, so every id is searched across the whole window, not
    // only the content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeWarningActivity_ViewBinding(final NoticeWarningActivity target, View source) {
    this.target = target;

    View view;
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    // One lookup serves two roles: the plain View is kept for the listener, and the same view cast
    // to TextView goes to target.time. If tv_time is not a TextView, this fails with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvtimeView = view;
    // A debouncing listener ignores taps that arrive before the main thread runs the re-enable
    // step posted by an earlier tap. That gate is shared by every such listener, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // project and result follow the same field-plus-listener pattern as tv_time. Each view ends up
    // both in the activity and in this binding.
    view = Utils.findRequiredView(source, R.id.project, "field 'project' and method 'onViewClicked'");
    target.project = Utils.castView(view, R.id.project, "field 'project'", TextView.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result, "field 'result' and method 'onViewClicked'");
    target.result = Utils.castView(view, R.id.result, "field 'result'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relative, relative_screen and r are only bound as fields; none of them gets a click listener
    // here.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
    // From clear onward the views are click-only. The activity knows them only as the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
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
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativescreensonView = view;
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
    NoticeWarningActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind already ran, so a second call
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.mNoRv = null;
    target.time = null;
    target.project = null;
    target.result = null;
    target.relative = null;
    target.relative_screen = null;
    target.r = null;

    // Listeners are removed through this binding's own references, so their order relative to the
    // field clearing above does not matter. Once removed, the views no longer reach the activity
    // through the captured target.
    clearView.setOnClickListener(null);
    clearView = null;
    tvtimeView.setOnClickListener(null);
    tvtimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    resultView.setOnClickListener(null);
    resultView = null;
    relativescreensonView.setOnClickListener(null);
    relativescreensonView = null;
  }
}
