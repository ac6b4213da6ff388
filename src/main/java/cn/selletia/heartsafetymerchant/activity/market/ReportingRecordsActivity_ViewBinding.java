/*
 * Wires a ReportingRecordsActivity to its views. The constructor looks up the rightbutton text
 * view and the recycler1 list and stores them in the activity's rightbutton and mRv fields. Clicks
 * on rightbutton go to onViewClicked through a debouncing listener. unbind undoes all of this and
 * may run only once.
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
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class ReportingRecordsActivity_ViewBinding implements Unbinder {
  private ReportingRecordsActivity target;

  private View rightbuttonView;

  @UiThread
  public ReportingRecordsActivity_ViewBinding(ReportingRecordsActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the activity's
    // layout must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingRecordsActivity_ViewBinding(final ReportingRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'rightbutton' and method 'onViewClicked'");
    target.rightbutton = Utils.castView(view, R.id.rightbutton, "field 'rightbutton'", TextView.class);
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRv'", NoDataXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingRecordsActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightbutton = null;
    target.mRv = null;

    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
  }
}
