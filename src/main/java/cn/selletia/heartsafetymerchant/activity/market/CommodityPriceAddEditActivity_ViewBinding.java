/*
 * Connects CommodityPriceAddEditActivity's form inputs to the layout: the name, the two price
 * fields, the standard text and the two switches. Taps on the rightbutton and add views go to
 * target.onViewClicked(View), which must tell them apart by id. Neither clickable view is stored
 * in the target; they are held here only so that unbind can detach their listeners after clearing
 * the fields.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

import com.kyleduo.switchbutton.SwitchButton;

public class CommodityPriceAddEditActivity_ViewBinding implements Unbinder {
  private CommodityPriceAddEditActivity target;

  private View rightbuttonView;

  private View addView;

  /**
   * Searches from the window's decor view, so it must run after the content layout is set.
   */
  @UiThread
  public CommodityPriceAddEditActivity_ViewBinding(CommodityPriceAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPriceAddEditActivity_ViewBinding(final CommodityPriceAddEditActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // max_price and min_price must be ClearEditText views in the layout, not plain EditText; a
    // mismatch makes this lookup throw IllegalStateException.
    target.max_price = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'max_price'", ClearEditText.class);
    target.min_price = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'min_price'", ClearEditText.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", EditText.class);
    // mSb1 and mSb2 are switches from the kyleduo SwitchButton library and must have that class in
    // the layout.
    target.mSb1 = Utils.findRequiredViewAsType(source, R.id.sb1, "field 'mSb1'", SwitchButton.class);
    target.mSb2 = Utils.findRequiredViewAsType(source, R.id.sb2, "field 'mSb2'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rightbutton, "method 'onViewClicked'");
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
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
    CommodityPriceAddEditActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.max_price = null;
    target.min_price = null;
    target.standard = null;
    target.mSb1 = null;
    target.mSb2 = null;

    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
