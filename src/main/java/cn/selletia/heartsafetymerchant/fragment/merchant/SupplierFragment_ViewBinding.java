/*
 * Binds a supplier fragment to its layout by finding a text view, a recycler view, a button and a
 * relative layout by id, then storing them on the target fragment. Clicks on the text view and the
 * button both go to the fragment's one onViewClicked handler through debouncing listeners. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once: it clears the fragment's fields and the listeners, and a second call throws.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SupplierFragment_ViewBinding implements Unbinder {
  private SupplierFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the tv_trace_add view.
   */
  private View view2131297527;

  /**
   * Kept only so unbind can remove the click listener set on the btn_trace_add view.
   */
  private View view2131296405;

  @UiThread
  public SupplierFragment_ViewBinding(final SupplierFragment target, View source) {
    this.target = target;

    View view;
    // The description string is the one Butterknife reports if the required view is absent from
    // the source layout.
    view = Utils.findRequiredView(source, R.id.tv_trace_add, "field 'mTvTraceAdd' and method 'onViewClicked'");
    target.mTvTraceAdd = Utils.castView(view, R.id.tv_trace_add, "field 'mTvTraceAdd'", TextView.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so the fragment must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mRvTrace = Utils.findRequiredViewAsType(source, R.id.rv_trace, "field 'mRvTrace'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_trace_add, "field 'mBtnTraceAdd' and method 'onViewClicked'");
    target.mBtnTraceAdd = Utils.castView(view, R.id.btn_trace_add, "field 'mBtnTraceAdd'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierFragment target = this.target;
    // Guards against a second unbind, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.mTvTraceAdd = null;
    target.mRvTrace = null;
    target.mBtnTraceAdd = null;
    target.r = null;

    // Detaching listeners stops a click after unbind from reaching a fragment whose views are now
    // null.
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
