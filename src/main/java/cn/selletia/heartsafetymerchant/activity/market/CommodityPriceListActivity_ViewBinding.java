/*
 * Connects CommodityPriceListActivity's list, its search input and its synchronization icon to the
 * layout, and sends taps on the icon and on the add and screen views to
 * target.onViewClicked(View), which must tell them apart by id. Only the icon is both stored in
 * the target and clickable; add and screen are kept here just so unbind can remove their
 * listeners. unbind may run once: it nulls the target's three fields, then detaches all three
 * listeners.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommodityPriceListActivity_ViewBinding implements Unbinder {
  private CommodityPriceListActivity target;

  private View addView;

  private View screenView;

  private View synchronizationView;

  /**
   * The decor view is the search root, so the content layout must already be set.
   */
  @UiThread
  public CommodityPriceListActivity_ViewBinding(CommodityPriceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPriceListActivity_ViewBinding(final CommodityPriceListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when its id is missing or its view is of
    // another class, so layout changes show up here at bind time.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    view = Utils.findRequiredView(source, R.id.synchronization, "field 'synchronization' and method 'onViewClicked'");
    // The icon is cast and stored before its listener is attached, so a failed cast leaves no
    // listener.
    target.synchronization = Utils.castView(view, R.id.synchronization, "field 'synchronization'", ImageView.class);
    synchronizationView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap runs the
    // handler once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityPriceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mEtFind = null;
    target.synchronization = null;

    // Listeners are detached in a different order from the one they were bound in; the order has
    // no effect, because each view is cleared on its own.
    addView.setOnClickListener(null);
    addView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
  }
}
