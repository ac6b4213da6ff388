/*
 * Binds the views of a RepairRecordActivity to its fields by looking up each id in a source view,
 * and wires the tv_finish and tv_next views to the activity's onViewClicked through debouncing
 * click listeners. The one-argument constructor searches the window's decor view. The target and
 * the two clickable views are kept so that unbind can null every bound field and detach both
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class RepairRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks that the bindings were already cleared, which unbind checks
   * first.
   */
  private RepairRecordActivity target;

  /**
   * The tv_finish view, kept only so unbind can remove its click listener.
   */
  private View view2131297432;

  /**
   * The tv_next view, kept only so unbind can remove its click listener.
   */
  private View view2131297475;

  @UiThread
  public RepairRecordActivity_ViewBinding(RepairRecordActivity target) {
    // Searching the decor view covers the whole window content, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairRecordActivity_ViewBinding(final RepairRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.rl_equipment = Utils.findRequiredViewAsType(source, R.id.rl_equipment, "field 'rl_equipment'", RelativeLayout.class);
    target.r_exceptionType = Utils.findRequiredViewAsType(source, R.id.r_exceptionType, "field 'r_exceptionType'", RelativeLayout.class);
    target.mFlowGrade = Utils.findRequiredViewAsType(source, R.id.flow_grade, "field 'mFlowGrade'", LinearLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.edit_explain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'edit_explain'", EditText.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.img_equipment = Utils.findRequiredViewAsType(source, R.id.img_equipment, "field 'img_equipment'", ImageView.class);
    target.exceptionType = Utils.findRequiredViewAsType(source, R.id.exceptionType, "field 'exceptionType'", TextView.class);
    // Clickable views are looked up once, cast into the field, remembered for unbind and given a
    // listener; the debouncing listener suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_ok = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling
    // twice.
    this.target = null;

    target.tv_type = null;
    target.rl_type = null;
    target.rl_equipment = null;
    target.r_exceptionType = null;
    target.mFlowGrade = null;
    target.mRvPhoto = null;
    target.edit_explain = null;
    target.tv_result = null;
    target.tv_time = null;
    target.img_type = null;
    target.img_equipment = null;
    target.exceptionType = null;
    target.tv_finish = null;
    target.tv_next = null;
    target.ll_ok = null;

    // Removing the listeners means the views no longer hold callbacks that reference the cleared
    // activity.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
  }
}
