/*
 * Wires CustomerBillListActivity's annotated fields to views found under a given root and routes
 * clicks on five views to its onViewClicked. The one-argument constructor uses the window's decor
 * view as that root, so the layout must already be set. Each clickable view is also kept in its
 * own field so unbind can later detach its listener. unbind nulls every bound field and may run
 * only once per binding.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class CustomerBillListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private CustomerBillListActivity target;

  /**
   * Holds the screen view so unbind can remove its click listener; the four fields below do the
   * same for the other clickable views.
   */
  private View view2131297222;

  private View view2131297521;

  private View view2131297092;

  private View view2131296864;

  private View view2131297113;

  @UiThread
  public CustomerBillListActivity_ViewBinding(CustomerBillListActivity target) {
    // Every required view is looked up under the decor view, so it must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBillListActivity_ViewBinding(final CustomerBillListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.relativeScreen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relativeScreen'", RelativeLayout.class);
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textView'", TextView.class);
    // screen is both a field and a click target, so it is found once, cast for the field and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.screen, "field 'screen' and method 'onViewClicked'");
    target.screen = Utils.castView(view, R.id.screen, "field 'screen'", TextView.class);
    view2131297222 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.receivable = Utils.findRequiredViewAsType(source, R.id.receivable, "field 'receivable'", TextView.class);
    target.uncollected = Utils.findRequiredViewAsType(source, R.id.uncollected, "field 'uncollected'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", SingleChooseView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", SingleChooseView.class);
    target.paymentL = Utils.findRequiredViewAsType(source, R.id.payment_l, "field 'paymentL'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", SingleChooseView.class);
    target.sReceivables = Utils.findRequiredViewAsType(source, R.id.s_receivables, "field 'sReceivables'", ClearEditText.class);
    target.eReceivables = Utils.findRequiredViewAsType(source, R.id.e_receivables, "field 'eReceivables'", ClearEditText.class);
    target.sReceived = Utils.findRequiredViewAsType(source, R.id.s_received, "field 'sReceived'", ClearEditText.class);
    target.eReceived = Utils.findRequiredViewAsType(source, R.id.e_received, "field 'eReceived'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This background view has no field; it is looked up only to attach the close-panel click.
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The OK button likewise has only a click binding.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset button, bound only for clicks like the two before it.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    view2131297113 = view;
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
    CustomerBillListActivity target = this.target;
    // A second unbind throws instead of failing on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so the binding no longer refers to the activity.
    this.target = null;

    // Dropping the view references leaves the activity holding no views after unbinding.
    target.appbar = null;
    target.relativeTitle = null;
    target.relative = null;
    target.relativeScreen = null;
    target.mNoRv = null;
    target.imgBack = null;
    target.textView = null;
    target.screen = null;
    target.name = null;
    target.phone = null;
    target.receivable = null;
    target.uncollected = null;
    target.num = null;
    target.source = null;
    target.collection = null;
    target.paymentL = null;
    target.payment = null;
    target.sReceivables = null;
    target.eReceivables = null;
    target.sReceived = null;
    target.eReceived = null;
    target.time = null;

    // Each listener is removed so the views stop forwarding clicks to the activity before its
    // reference is dropped.
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
