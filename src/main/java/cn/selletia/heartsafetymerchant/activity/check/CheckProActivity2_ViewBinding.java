/*
 * Binds CheckProActivity2's views for ButterKnife. The constructor looks each id up in the source
 * view and stores it in the activity's field. It routes clicks on relative_circle, tv_next and
 * tv_change to the activity's single onViewClicked(View), which must tell them apart by the view
 * passed. The three click views are also kept here so that unbind can detach them; unbind may run
 * only once.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class CheckProActivity2_ViewBinding implements Unbinder {
  private CheckProActivity2 target;

  private View relativeCircleView;

  private View tvNextView;

  private View tvChangeView;

  @UiThread
  public CheckProActivity2_ViewBinding(CheckProActivity2 target) {
    // Without a given root view, the activity's whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckProActivity2_ViewBinding(final CheckProActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every id here must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.relative_circle, "field 'mRelativeCircle' and method 'onViewClicked'");
    target.mRelativeCircle = Utils.castView(view, R.id.relative_circle, "field 'mRelativeCircle'", RelativeLayout.class);
    relativeCircleView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has moved
    // on, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rv_spot = Utils.findRequiredViewAsType(source, R.id.rv_spot, "field 'rv_spot'", RecyclerView.class);
    target.mRvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'mRvMerchant'", RecyclerView.class);
    // tv_change has a click but no field in the activity, so the activity sees it only as the
    // argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeView = view;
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
    CheckProActivity2 target = this.target;
    // A second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeCircle = null;
    target.tv_next = null;
    target.tv_address = null;
    target.rv_spot = null;
    target.mRvMerchant = null;

    // The listeners hold the activity, so they are removed as well as the fields being cleared.
    relativeCircleView.setOnClickListener(null);
    relativeCircleView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
