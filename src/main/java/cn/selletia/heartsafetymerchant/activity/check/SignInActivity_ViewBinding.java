/*
 * Connects SignInActivity to its layout: the constructor looks up seven views into the activity's
 * fields and sends taps on four views (back image, next, finish, sign-in row) to the one
 * onViewClicked, and unbind undoes both. The one-argument constructor uses the window's decor view
 * as the root, so the content view must already be set. A missing id or a view of the wrong type
 * makes Utils throw with the quoted description. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are gone, so a
   * second unbind throws.
   */
  private SignInActivity target;

  /**
   * The four View fields are kept only so unbind can remove their listeners, which capture target.
   */
  private View imageBackView;

  private View tvNextView;

  private View tvFinishView;

  private View relativeSigninView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // image_back is both a field and a click source, so it is found once with findRequiredView and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgFlag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'mImgFlag'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvSigninAddress = Utils.findRequiredViewAsType(source, R.id.tv_signin_address, "field 'mTvSigninAddress'", TextView.class);
    target.mTvSigninTime = Utils.findRequiredViewAsType(source, R.id.tv_signin_time, "field 'mTvSigninTime'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mEditExplain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'mEditExplain'", EditText.class);
    // tv_next, tv_finish and relative_signin have no activity field; their views are stored here
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_signin, "method 'onViewClicked'");
    relativeSigninView = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mImgFlag = null;
    target.mTextTitle = null;
    target.mTvSigninAddress = null;
    target.mTvSigninTime = null;
    target.mRvPhoto = null;
    target.mEditExplain = null;

    // Clearing each listener drops the reference to the old activity that the views would
    // otherwise keep.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    relativeSigninView.setOnClickListener(null);
    relativeSigninView = null;
  }
}
