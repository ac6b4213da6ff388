/*
 * Binds NoticeWarningDetailsActivity's status and feedback views, the red label, its RecyclerView
 * and two layouts, and forwards clicks on add to onViewClicked. Only add is clickable, so it is
 * the single view this binding detaches in unbind.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class NoticeWarningDetailsActivity_ViewBinding implements Unbinder {
  private NoticeWarningDetailsActivity target;

  /**
   * Held apart from target.add because unbind nulls target.add before removing the listener and
   * still needs a live reference.
   */
  private View addView;

  @UiThread
  public NoticeWarningDetailsActivity_ViewBinding(NoticeWarningDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeWarningDetailsActivity_ViewBinding(final NoticeWarningDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.feedback_t = Utils.findRequiredViewAsType(source, R.id.feedback_t, "field 'feedback_t'", TextView.class);
    // feedback_e is cast to EditText, so the layout's view with that id must be an EditText or a
    // subclass. Anything else fails the binding with the field named in the message.
    target.feedback_e = Utils.findRequiredViewAsType(source, R.id.feedback_e, "field 'feedback_e'", EditText.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.feedback_r = Utils.findRequiredViewAsType(source, R.id.feedback_r, "field 'feedback_r'", RelativeLayout.class);
    target.b_r = Utils.findRequiredViewAsType(source, R.id.b_r, "field 'b_r'", RelativeLayout.class);
    // findRequiredView then castView lets a single lookup feed both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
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
    NoticeWarningDetailsActivity target = this.target;
    // The first unbind set this.target to null, so a second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.feedback_t = null;
    target.feedback_e = null;
    target.red = null;
    target.mRv = null;
    target.feedback_r = null;
    target.b_r = null;
    target.add = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
