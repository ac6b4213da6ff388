/*
 * Butter Knife binding for the stock-check list screen: it stores the list, a count text and the
 * add button in the activity. It sends taps on add and screen to the activity's onViewClicked.
 * unbind clears them and throws on a second call.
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
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class CommodityCheckActivity_ViewBinding implements Unbinder {
  private CommodityCheckActivity target;

  private View addView;
  private View screenView;

  @UiThread
  public CommodityCheckActivity_ViewBinding(CommodityCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityCheckActivity_ViewBinding(final CommodityCheckActivity target, View source) {
    this.target = target;

    // The layout id rv is stored in the activity field mNoRv, typed as the project's
    // NoDataXRecyclerView.
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    View view;
    // The add view is both a field and a click target, so it is found once and cast to TextView
    // before being stored.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoRv = null;
    target.num = null;
    target.add = null;

    // The two kept views exist only so their listeners can be removed here.
    addView.setOnClickListener(null);
    addView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
