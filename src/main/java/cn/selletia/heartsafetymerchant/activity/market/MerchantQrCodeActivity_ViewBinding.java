/*
 * Binds MerchantQrCodeActivity's views. The type label and t1 to t3 are stored as text views, save
 * is stored as a Button and made clickable, and r1 to r4 are clickable only. All five clickable
 * views call the same onViewClicked, and unbind clears fields and listeners exactly once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class MerchantQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value means the bindings are already released.
   */
  private MerchantQrCodeActivity target;

  /**
   * Kept only so unbind can remove the listeners from these five views.
   */
  private View saveView;

  private View r1View;

  private View r2View;

  private View r3View;

  private View r4View;

  @UiThread
  public MerchantQrCodeActivity_ViewBinding(MerchantQrCodeActivity target) {
    // Looks views up under the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantQrCodeActivity_ViewBinding(final MerchantQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    // save must be a Button in the layout, not merely a TextView.
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // Debounced, so a quick second tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // r1 to r4 have no fields; the activity tells them apart only by the id of the view it is
    // passed.
    view = Utils.findRequiredView(source, R.id.r1, "method 'onViewClicked'");
    r1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r2, "method 'onViewClicked'");
    r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "method 'onViewClicked'");
    r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r4, "method 'onViewClicked'");
    r4View = view;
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
    MerchantQrCodeActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.save = null;

    // Taking the listeners off stops the views from holding the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    r1View.setOnClickListener(null);
    r1View = null;
    r2View.setOnClickListener(null);
    r2View = null;
    r3View.setOnClickListener(null);
    r3View = null;
    r4View.setOnClickListener(null);
    r4View = null;
  }
}
