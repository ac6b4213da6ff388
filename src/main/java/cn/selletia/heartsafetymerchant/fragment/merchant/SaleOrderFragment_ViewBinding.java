/*
 * Attaches a SaleOrderFragment's view fields to the views under a given root and sends taps on
 * check and add to the fragment's onViewClicked. unbind reverses this. Each lookup is required, so
 * a layout that lacks any of these ids, or has one of the wrong view type, fails inside the
 * constructor. The two tappable views are kept in fields so that unbind can detach their
 * listeners. Bindings can be cleared only once.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class SaleOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private SaleOrderFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view2131493083;

  private View view2131492935;

  @UiThread
  public SaleOrderFragment_ViewBinding(final SaleOrderFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception thrown when the id is absent or the view is not
    // a NoDataXRecyclerView.
    target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv11, "field 'mNoRv'", NoDataXRecyclerView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    // The view is fetched once as a plain View, so that the same object receives both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
    view2131493083 = view;
    // The debouncing listener drops a quick repeat tap, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // check and add share this method, and the fragment tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131492935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addR = Utils.findRequiredViewAsType(source, R.id.add_r, "field 'addR'", RelativeLayout.class);
    target.allin = Utils.findRequiredViewAsType(source, R.id.allin, "field 'allin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call to unbind hits the guard above.
    this.target = null;

    target.mNoRv = null;
    target.t1 = null;
    target.t2 = null;
    target.check = null;
    target.add = null;
    target.addR = null;
    target.allin = null;

    // The anonymous listeners capture the fragment, so they are detached before the view
    // references are dropped.
    view2131493083.setOnClickListener(null);
    view2131493083 = null;
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
  }
}
