/*
 * Fills four fields of InspectionImplementActivity from the layout: the two time labels, the theme
 * label and the list. Only the rightbutton view is wired to target.onViewClicked(View), and it is
 * not stored in the target. rightbuttonView is kept solely so that unbind can detach that listener
 * after nulling the four fields.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of InspectionImplementActivity and releases them again in unbind.
 */
public class InspectionImplementActivity_ViewBinding implements Unbinder {
  private InspectionImplementActivity target;

  private View rightbuttonView;

  /**
   * Uses the decor view as the search root, so the content layout must already be set.
   */
  @UiThread
  public InspectionImplementActivity_ViewBinding(InspectionImplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionImplementActivity_ViewBinding(final InspectionImplementActivity target, View source) {
    this.target = target;

    View view;
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    // mRv must be an XRecyclerView from the jcodecraeer library; a plain RecyclerView under this
    // id fails the typed lookup with IllegalStateException.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightbutton, "method 'onViewClicked'");
    rightbuttonView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap runs
    // the handler once.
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
    InspectionImplementActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time1 = null;
    target.time2 = null;
    target.mRv = null;
    target.theme = null;

    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
  }
}
