/*
 * Binds ReservationDetailsActivity's title bar, text labels, RecyclerView, time row and background
 * image into the activity's nineteen fields, and nulls them again in unbind. No clicks are wired,
 * so this binding keeps no view references of its own, only target.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

public class ReservationDetailsActivity_ViewBinding implements Unbinder {
  private ReservationDetailsActivity target;

  @UiThread
  public ReservationDetailsActivity_ViewBinding(ReservationDetailsActivity target) {
    // The root is the decor view, so the title-bar ids (appbar, text_title, image_back) are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationDetailsActivity_ViewBinding(final ReservationDetailsActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Several field names differ from their ids: text_title goes to textView, image_back to
    // imgBack, recyclerView to mRv and time_r to timeR. A renamed id must be changed in these
    // calls, not in the field names.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textView'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.merchantPhone = Utils.findRequiredViewAsType(source, R.id.merchant_phone, "field 'merchantPhone'", TextView.class);
    // Here time is bound to R.id.time, while other bindings in this package bind a field time to
    // tv_time. Each binding uses only its own layout's ids.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // mRv is typed as a plain RecyclerView here, so any RecyclerView subclass at recyclerView
    // satisfies the cast.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.timeR = Utils.findRequiredViewAsType(source, R.id.time_r, "field 'timeR'", RelativeLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetailsActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind throw instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.textView = null;
    target.imgBack = null;
    target.relativeTitle = null;
    target.day = null;
    target.merchant = null;
    target.merchantPhone = null;
    target.time = null;
    target.supplier = null;
    target.phone = null;
    target.car = null;
    target.type = null;
    target.order = null;
    target.remarks = null;
    target.num = null;
    target.mRv = null;
    target.timeR = null;
    target.bg = null;
    target.t = null;
  }
}
