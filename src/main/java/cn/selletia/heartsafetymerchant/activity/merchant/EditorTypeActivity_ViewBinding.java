/*
 * Binds the type-editor screen's title, right button and RecyclerView to the activity, and sends
 * clicks on the right button and the back image to its onViewClicked. unbind may run only once and
 * undoes both steps.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class EditorTypeActivity_ViewBinding implements Unbinder {
  private EditorTypeActivity target;

  /**
   * These two views are kept here so their listeners can be detached in unbind; image_back has no
   * field on the target.
   */
  private View rightbuttonView;
  private View imageBackView;

  @UiThread
  public EditorTypeActivity_ViewBinding(EditorTypeActivity target) {
    // The decor view root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorTypeActivity_ViewBinding(final EditorTypeActivity target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'mRightbutton' and method 'onViewClicked'");
    target.mRightbutton = Utils.castView(view, R.id.rightbutton, "field 'mRightbutton'", TextView.class);
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    // image_back is only clicked, never stored on the target, so its sole reference is
    // imageBackView.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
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
    EditorTypeActivity target = this.target;
    // This.target is the guard: a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mRightbutton = null;
    target.mRvType = null;

    // Detaching the listeners releases their captured reference to the activity.
    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
