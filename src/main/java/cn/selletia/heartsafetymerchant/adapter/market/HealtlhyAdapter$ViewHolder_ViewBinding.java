/*
 * Binds the views of a HealtlhyAdapter.ViewHolder row by id and clears them again. The constructor
 * fills the holder's six fields from the row view, and unbind sets them back to null, after which
 * this binding cannot be used again.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

/**
 * The binding of HealtlhyAdapter.ViewHolder, under the name ButterKnife looks up for it.
 */
public class HealtlhyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealtlhyAdapter.ViewHolder target;

  @UiThread
  public HealtlhyAdapter$ViewHolder_ViewBinding(HealtlhyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is of another type.
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.r_time = Utils.findRequiredViewAsType(source, R.id.r_time, "field 'r_time'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealtlhyAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.del = null;
    target.r_time = null;
    target.time = null;
    target.rvPhoto = null;
    target.up = null;
  }
}
