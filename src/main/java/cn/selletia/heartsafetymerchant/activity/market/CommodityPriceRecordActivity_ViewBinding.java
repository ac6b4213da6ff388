/*
 * Butter Knife view binding for CommodityPriceRecordActivity. The constructor finds each required
 * view under the root, stores it in the activity's fields, and wires three click listeners that
 * forward to onViewClicked. unbind clears those fields and listeners, and a second call throws.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommodityPriceRecordActivity_ViewBinding implements Unbinder {
  private CommodityPriceRecordActivity target;

  private View tvBeforeView;
  private View tvAfterView;
  private View tvTimeView;

  @UiThread
  public CommodityPriceRecordActivity_ViewBinding(CommodityPriceRecordActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPriceRecordActivity_ViewBinding(final CommodityPriceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'mTvBefore' and method 'onViewClicked'");
    target.mTvBefore = Utils.castView(view, R.id.tv_before, "field 'mTvBefore'", TextView.class);
    tvBeforeView = view;
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after, "field 'mTvAfter' and method 'onViewClicked'");
    target.mTvAfter = Utils.castView(view, R.id.tv_after, "field 'mTvAfter'", TextView.class);
    tvAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click listener, so no extra view reference is kept for unbind.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityPriceRecordActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBefore = null;
    target.mTvAfter = null;
    target.tv_time = null;
    target.mRv = null;

    // Removing the listeners lets the views stop referring to the activity through the forwarding
    // callbacks.
    tvBeforeView.setOnClickListener(null);
    tvBeforeView = null;
    tvAfterView.setOnClickListener(null);
    tvAfterView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
