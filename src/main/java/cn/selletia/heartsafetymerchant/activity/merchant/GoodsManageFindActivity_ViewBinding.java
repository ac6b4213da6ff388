/*
 * Binds the goods-search screen's search box, its two TextViews and its result list to the
 * activity, and sends clicks on cancel to onViewClicked. unbind clears them once and throws on a
 * second call.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class GoodsManageFindActivity_ViewBinding implements Unbinder {
  private GoodsManageFindActivity target;

  /**
   * Only cancel takes clicks, so it is the one view whose listener unbind must remove.
   */
  private View cancelView;

  @UiThread
  public GoodsManageFindActivity_ViewBinding(GoodsManageFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageFindActivity_ViewBinding(final GoodsManageFindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the text names the
    // field.
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    View view;
    // cancel has no field on the target, so this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    GoodsManageFindActivity target = this.target;
    // Because this.target is nulled right after, this check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFind = null;
    target.tv_find = null;
    target.num = null;
    target.mNoRv = null;

    // Detaching the listener stops it keeping the activity reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
