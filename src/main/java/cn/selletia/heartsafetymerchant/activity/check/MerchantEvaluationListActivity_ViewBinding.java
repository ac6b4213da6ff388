/*
 * Binds MerchantEvaluationListActivity's list, an XRecyclerView, its search field and its delete
 * button, whose click goes to onViewClicked(View). The button's view is also kept here so that
 * unbind can remove its listener. unbind nulls the three fields and throws if called a second
 * time.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MerchantEvaluationListActivity_ViewBinding implements Unbinder {
  private MerchantEvaluationListActivity target;

  private View btDeleteView;

  @UiThread
  public MerchantEvaluationListActivity_ViewBinding(MerchantEvaluationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEvaluationListActivity_ViewBinding(final MerchantEvaluationListActivity target, View source) {
    this.target = target;

    View view;
    // Throws during construction if rv is missing or is not an XRecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'mBtDelete' and method 'onViewClicked'");
    target.mBtDelete = Utils.castView(view, R.id.bt_delete, "field 'mBtDelete'", ImageView.class);
    btDeleteView = view;
    // The debounce drops a repeat tap that arrives before the main thread moves on, so a quick
    // double tap calls onViewClicked once.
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
    MerchantEvaluationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mEtFind = null;
    target.mBtDelete = null;

    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
  }
}
