/*
 * Connects MerchantInspectionAddActivity to its layout. It fills the four view fields and routes
 * clicks on the two date views, the merchant view and the save button to onViewClicked. unbind
 * reverses both and may run only once.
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
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

public class MerchantInspectionAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private MerchantInspectionAddActivity target;

  /**
   * Each clickable view is kept only so unbind can take its listener off again.
   */
  private View tvStartView;

  private View tvEndView;

  private View tvMerchantView;

  private View saveView;

  @UiThread
  public MerchantInspectionAddActivity_ViewBinding(MerchantInspectionAddActivity target) {
    // Uses the window's decor view as the root of every lookup, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInspectionAddActivity_ViewBinding(final MerchantInspectionAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in the message, when the id is missing or the view has
    // another type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onViewClicked'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onViewClicked'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    tvMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // save has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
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
    MerchantInspectionAddActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_merchant = null;

    // Removing the listeners drops the views' references to the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvMerchantView.setOnClickListener(null);
    tvMerchantView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
