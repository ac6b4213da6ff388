/*
 * Connects CostActivity's fields to the views in its layout and sends clicks on both date labels
 * to onViewClicked. The one-argument constructor uses the window's decor view as the search root.
 * A required lookup fails with an error that names the field when the id is missing. unbind undoes
 * all of this exactly once.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CostActivity_ViewBinding implements Unbinder {
  private CostActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View startTimeView;
  private View endTimeView;

  @UiThread
  public CostActivity_ViewBinding(CostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostActivity_ViewBinding(final CostActivity target, View source) {
    this.target = target;

    target.mRelativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'mRelativeTitle'", RelativeLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", XRecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, so the view must exist and be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, which prevents opening two pickers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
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
    CostActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeTitle = null;
    target.mRvOrder = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // The listeners are removed so that the views no longer call the activity after unbinding.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
