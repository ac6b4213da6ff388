/*
 * Binds CommodityInventoryActivity's views for Butter Knife. The constructor looks up each view by
 * id under the source view, stores it in the activity's field and routes clicks on sort and screen
 * to onViewClicked. unbind clears the fields and the listeners.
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

public class CommodityInventoryActivity_ViewBinding implements Unbinder {
  private CommodityInventoryActivity target;

  /**
   * Kept so unbind can remove the listeners, since each listener holds the activity.
   */
  private View sortView;
  private View screenView;

  @UiThread
  public CommodityInventoryActivity_ViewBinding(CommodityInventoryActivity target) {
    // With no source given, ids are looked up under the window's decor view, so the content view
    // must already be set. Butter Knife's required lookups throw when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityInventoryActivity_ViewBinding(final CommodityInventoryActivity target, View source) {
    this.target = target;

    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    View view;
    // sort is both a field and a click target, so it is found once as a View and then cast, and
    // the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    sortView = view;
    // The debouncing listener drops further clicks until a runnable it posts to the main thread
    // enables clicks again.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityInventoryActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFind = null;
    target.mNoRv = null;
    target.num = null;
    target.sort = null;

    sortView.setOnClickListener(null);
    sortView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
