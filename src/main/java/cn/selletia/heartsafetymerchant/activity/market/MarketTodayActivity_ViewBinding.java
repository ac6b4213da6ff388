/*
 * Connects MarketTodayActivity's annotated view fields and its click handler to the views of its
 * layout, and later disconnects them. The constructor looks up each id in the source view,
 * requires every one to exist with the expected type, and wires tv_ccv, tv_line and right_img to
 * onViewClicked through debouncing listeners. It keeps those three views in fields so that unbind
 * can remove their listeners and null every view field on the activity. unbind may be called only
 * once.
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
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AAChartView;

public class MarketTodayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that is how a second unbind call is detected.
   */
  private MarketTodayActivity target;

  /**
   * Kept only so that unbind can remove tv_ccv's click listener.
   */
  private View view2131297420;

  /**
   * Kept only so that unbind can remove tv_line's click listener.
   */
  private View view2131297459;

  /**
   * Kept only so that unbind can remove right_img's click listener.
   */
  private View view2131297129;

  @UiThread
  public MarketTodayActivity_ViewBinding(MarketTodayActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketTodayActivity_ViewBinding(final MarketTodayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the description
    // string names the field in that error.
    target.testMerchant = Utils.findRequiredViewAsType(source, R.id.testMerchant, "field 'testMerchant'", TextView.class);
    target.testBatch = Utils.findRequiredViewAsType(source, R.id.testBatch, "field 'testBatch'", TextView.class);
    target.passRate = Utils.findRequiredViewAsType(source, R.id.passRate, "field 'passRate'", TextView.class);
    target.purchaseMerchant = Utils.findRequiredViewAsType(source, R.id.purchaseMerchant, "field 'purchaseMerchant'", TextView.class);
    target.purchaseNumber = Utils.findRequiredViewAsType(source, R.id.purchaseNumber, "field 'purchaseNumber'", TextView.class);
    target.totalPurchase = Utils.findRequiredViewAsType(source, R.id.totalPurchase, "field 'totalPurchase'", TextView.class);
    target.accumulatedPassengerFlow = Utils.findRequiredViewAsType(source, R.id.accumulatedPassengerFlow, "field 'accumulatedPassengerFlow'", TextView.class);
    target.currentPassengerFlow = Utils.findRequiredViewAsType(source, R.id.currentPassengerFlow, "field 'currentPassengerFlow'", TextView.class);
    target.maximumCapacity = Utils.findRequiredViewAsType(source, R.id.maximumCapacity, "field 'maximumCapacity'", TextView.class);
    target.dayAmt = Utils.findRequiredViewAsType(source, R.id.dayAmt, "field 'dayAmt'", TextView.class);
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
    // tv_ccv is both a field and a click source, so it is found once as a plain view, cast for the
    // field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ccv, "field 'tv_ccv' and method 'onViewClicked'");
    target.tv_ccv = Utils.castView(view, R.id.tv_ccv, "field 'tv_ccv'", TextView.class);
    view2131297420 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from the
    // handled one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tv_line' and method 'onViewClicked'");
    target.tv_line = Utils.castView(view, R.id.tv_line, "field 'tv_line'", TextView.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", TextView.class);
    target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", AAChartView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", AAChartView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", AAChartView.class);
    // right_img has no field on the activity, only this click binding.
    view = Utils.findRequiredView(source, R.id.right_img, "method 'onViewClicked'");
    view2131297129 = view;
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
    MarketTodayActivity target = this.target;
    // A second unbind fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testMerchant = null;
    target.testBatch = null;
    target.passRate = null;
    target.purchaseMerchant = null;
    target.purchaseNumber = null;
    target.totalPurchase = null;
    target.accumulatedPassengerFlow = null;
    target.currentPassengerFlow = null;
    target.maximumCapacity = null;
    target.dayAmt = null;
    target.dayNum = null;
    target.tv_ccv = null;
    target.tv_line = null;
    target.chart_type = null;
    target.ccv = null;
    target.line2 = null;
    target.line = null;

    // The listeners are removed as well as the references dropped, because each anonymous listener
    // holds the activity through target.
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
