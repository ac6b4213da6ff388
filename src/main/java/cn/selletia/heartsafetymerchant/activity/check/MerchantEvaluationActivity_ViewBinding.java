/*
 * Binds MerchantEvaluationActivity's photo and score grids, its explanation field, and its
 * merchant and score labels. It routes clicks on tv_next, tv_finish, rl_score and rl_merchant to
 * the activity's onViewClicked(View). The four click views have no fields in the activity and are
 * kept here only so that unbind can remove their listeners. unbind clears the five fields and then
 * the listeners, and throws if run twice.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class MerchantEvaluationActivity_ViewBinding implements Unbinder {
  private MerchantEvaluationActivity target;

  private View tvNextView;

  private View tvFinishView;

  private View rlScoreView;

  private View rlMerchantView;

  @UiThread
  public MerchantEvaluationActivity_ViewBinding(MerchantEvaluationActivity target) {
    // Searches the activity's whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEvaluationActivity_ViewBinding(final MerchantEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or its view is of another class, so
    // construction fails on a layout without these views.
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mRvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'mRvScore'", RecyclerView.class);
    target.edit_explain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'edit_explain'", EditText.class);
    target.tv_merchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // Click-only binding: the activity receives this view only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // Each listener forwards the tapped view, so onViewClicked must branch on it to tell next,
    // finish, score and merchant apart.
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
    view = Utils.findRequiredView(source, R.id.rl_score, "method 'onViewClicked'");
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_merchant, "method 'onViewClicked'");
    rlMerchantView = view;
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
    MerchantEvaluationActivity target = this.target;
    // Once cleared, target is null, and a repeat call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.mRvScore = null;
    target.edit_explain = null;
    target.tv_merchant = null;
    target.tv_score = null;

    // Removing the listeners breaks the link from these views back to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    rlMerchantView.setOnClickListener(null);
    rlMerchantView = null;
  }
}
