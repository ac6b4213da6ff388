/*
 * Binds ATurnoverListActivity's list screen: seven views become fields (the XRecyclerView, a voice
 * SwitchButton, two RelativeLayouts and three clickable views), and nine views send taps to the
 * single onViewClicked. Three views, synchronization, tv_time and sort, are both fields and click
 * sources. unbind clears the fields, then detaches all nine listeners and forgets their views; a
 * second call throws IllegalStateException.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

public class ATurnoverListActivity_ViewBinding implements Unbinder {
  private ATurnoverListActivity target;

  /**
   * The nine View fields below exist only for unbind; each holds a view whose listener must later
   * be set to null.
   */
  private View relativeScreenSonView;

  private View addView;

  private View screenView;

  private View resetView;

  private View okView;

  private View closeView;

  private View tvTimeView;

  private View sortView;

  private View synchronizationView;

  @UiThread
  public ATurnoverListActivity_ViewBinding(ATurnoverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener captures the final target and passes on the tapped view, so onViewClicked
   * branches on its id. A missing id or a mismatched type throws with the quoted description.
   */
  @UiThread
  public ATurnoverListActivity_ViewBinding(final ATurnoverListActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    // synchronization is fetched once with findRequiredView, cast to ImageView for the field, and
    // kept as the click source.
    view = Utils.findRequiredView(source, R.id.synchronization, "field 'synchronization' and method 'onViewClicked'");
    target.synchronization = Utils.castView(view, R.id.synchronization, "field 'synchronization'", ImageView.class);
    synchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_time and sort follow the same pattern of find, cast, keep and listen.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSbVoice, relative and relative_screen are fields only and get no listener, so unbind needs
    // only to null them.
    target.mSbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'mSbVoice'", SwitchButton.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    // relative_screen_son, add, screen, reset, ok and close are click-only: each has no activity
    // field, just a stored view and a listener.
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
    // The debouncing listener lets one tap through and drops further taps that come before it
    // re-enables, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ATurnoverListActivity target = this.target;
    // target is read into a local before this.target is nulled, so the fields can still be
    // cleared; the null check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.synchronization = null;
    target.time = null;
    target.sort = null;
    target.mSbVoice = null;
    target.relative = null;
    target.relative_screen = null;

    // Removing the listeners matters because each one holds the old activity, and the views may
    // outlive it.
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    addView.setOnClickListener(null);
    addView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
  }
}
