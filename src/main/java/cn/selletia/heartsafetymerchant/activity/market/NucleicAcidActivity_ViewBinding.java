/*
 * Wires the list at recycler1, the type label and two layout containers into NucleicAcidActivity's
 * fields. Clicks from eight views (type, setting, screen, reset, ok, relative_screen_son, close
 * and qr) all go to the activity's single onViewClicked(View), which has to branch on the view id.
 * Lookups run in constructor order. The first missing id stops the binding with an
 * IllegalStateException naming the field or method.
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

/**
 * Binds the views of NucleicAcidActivity and releases them again in unbind.
 */
public class NucleicAcidActivity_ViewBinding implements Unbinder {
  private NucleicAcidActivity target;

  /**
   * Eight click-view references. Only type is also an activity field; the rest exist solely so
   * unbind can detach their listeners.
   */
  private View settingView;

  private View screenView;

  private View typeView;

  private View resetView;

  private View okView;

  private View relativeScreenSonView;

  private View closeView;

  private View qrView;

  @UiThread
  public NucleicAcidActivity_ViewBinding(NucleicAcidActivity target) {
    // This form must be called after setContentView, since before that the decor view holds none
    // of these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NucleicAcidActivity_ViewBinding(final NucleicAcidActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is recycler1 while the activity field is mRv. The quoted string is only used
    // in the error message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRv'", NoDataXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    // The listener captures the constructor's final target, not this.target, so it keeps pointing
    // at the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // setting, screen, reset, ok, relative_screen_son, close and qr are click-only, so the
    // activity never holds them in a field.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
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
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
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
    view = Utils.findRequiredView(source, R.id.qr, "method 'onViewClicked'");
    qrView = view;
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
    NucleicAcidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four activity fields are cleared; views bound only for clicks were never stored in
    // the activity.
    target.mRv = null;
    target.type = null;
    target.relative_screen = null;
    target.relative = null;

    // Each listener is set to null before its reference is dropped. Dropping only the reference
    // would leave the view able to call into the released activity.
    settingView.setOnClickListener(null);
    settingView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
