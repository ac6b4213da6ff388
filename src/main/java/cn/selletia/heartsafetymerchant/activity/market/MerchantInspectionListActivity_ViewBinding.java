/*
 * Looks up thirteen views by id. Seven go into the activity's fields and nine get click listeners,
 * and every click goes to the single onViewClicked, which tells the views apart by id. Three views
 * are both fields and click sources, four are fields only and six are click sources only. unbind
 * clears both the fields and the listeners and throws if called again.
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

/**
 * Binds the views of MerchantInspectionListActivity and releases them again in unbind.
 */
public class MerchantInspectionListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MerchantInspectionListActivity target;

  /**
   * These nine views are held only so unbind can clear their listeners.
   */
  private View synchronizationView;

  private View addView;

  private View screenView;

  private View typeView;

  private View tvTimeView;

  private View resetView;

  private View closeView;

  private View okView;

  private View relativeScreenSonView;

  @UiThread
  public MerchantInspectionListActivity_ViewBinding(MerchantInspectionListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInspectionListActivity_ViewBinding(final MerchantInspectionListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mRv if rv is missing or is not an XRecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    // The tv_time id fills the field named time; the description string gives that name in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvTimeView = view;
    // Debounced, so a second click arriving before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relative_screen, relative and mSbVoice are only stored; no listener is attached to them
    // here.
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mSbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'mSbVoice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    // type must be a TextView, or the cast fails with a message naming the field.
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.synchronization, "field 'synchronization' and method 'onViewClicked'");
    // synchronization is cast to ImageView, so the layout must use an ImageView or a subclass at
    // that id.
    target.synchronization = Utils.castView(view, R.id.synchronization, "field 'synchronization'", ImageView.class);
    synchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add, screen, reset, close, ok and relative_screen_son have no fields; the activity sees them
    // only as the view passed to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    // relative_screen_son gets the same listener, so a tap on it reaches the same switch as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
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
    MerchantInspectionListActivity target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, then each stored view loses its listener, so no click can reach
    // the activity after unbind.
    target.mRv = null;
    target.time = null;
    target.relative_screen = null;
    target.relative = null;
    target.mSbVoice = null;
    target.type = null;
    target.synchronization = null;

    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
    addView.setOnClickListener(null);
    addView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
  }
}
