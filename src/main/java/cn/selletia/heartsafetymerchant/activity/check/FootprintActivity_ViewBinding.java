/*
 * Binds the footprint screen's views to the activity's fields and sends clicks on the back,
 * forward and date views to its onViewClicked, which tells them apart by view id. Each required
 * view is looked up by id and cast to its field type, and the clickable views are kept so unbind
 * can remove their listeners.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  private View tvBeforeView;
  private View tvAfterView;
  private View tvTimeView;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // Binds from the activity's window decor view, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'mTvBefore' and method 'onViewClicked'");
    target.mTvBefore = Utils.castView(view, R.id.tv_before, "field 'mTvBefore'", TextView.class);
    tvBeforeView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a
    // quick double tap does not step the day twice.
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
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBefore = null;
    target.mTvAfter = null;
    target.tv_time = null;
    target.mRv = null;

    // Removing the listeners drops their reference to the activity, so views that outlive the
    // binding do not keep it alive.
    tvBeforeView.setOnClickListener(null);
    tvBeforeView = null;
    tvAfterView.setOnClickListener(null);
    tvAfterView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
