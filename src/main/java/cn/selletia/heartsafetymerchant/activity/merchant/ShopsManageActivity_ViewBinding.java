/*
 * Binds ShopsManageActivity's eight view fields by id and attaches debounced click listeners to
 * six views. Every listener calls the same onViewClicked with the tapped view. Two of the
 * clickable views, rightbutton and fab, are also fields. The other four, image_back,
 * tv_editor_type, et_find and add, exist here only as click sources. unbind nulls the fields, then
 * detaches and drops all six held views, and it throws if it is called twice.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class ShopsManageActivity_ViewBinding implements Unbinder {
  private ShopsManageActivity target;

  /**
   * These six views are held only so unbind can detach their listeners. None of them is cleared
   * through the activity's fields.
   */
  private View rightbuttonView;
  private View fabView;
  private View imageBackView;
  private View tvEditorTypeView;
  private View etFindView;
  private View addView;

  @UiThread
  public ShopsManageActivity_ViewBinding(ShopsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopsManageActivity_ViewBinding(final ShopsManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the mRightbutton field and its click listener.
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'mRightbutton' and method 'onViewClicked'");
    target.mRightbutton = Utils.castView(view, R.id.rightbutton, "field 'mRightbutton'", TextView.class);
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ranking list is a plain RecyclerView, while the goods list is a NoDataXRecyclerView. A
    // wrong type for either makes the lookup throw.
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mXrvGoods = Utils.findRequiredViewAsType(source, R.id.xrv_goods, "field 'mXrvGoods'", NoDataXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    // castView checks that the view under fab is a FloatingActionButton.
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addT1 = Utils.findRequiredViewAsType(source, R.id.add_t1, "field 'addT1'", TextView.class);
    target.addT2 = Utils.findRequiredViewAsType(source, R.id.add_t2, "field 'addT2'", TextView.class);
    // The field rootLayout is bound from the id r and must be a RelativeLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.r, "field 'rootLayout'", RelativeLayout.class);
    // image_back gets no field, so the activity can react to it only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_editor_type is likewise a click source only.
    view = Utils.findRequiredView(source, R.id.tv_editor_type, "method 'onViewClicked'");
    tvEditorTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_find is bound only as a click target here, so taps on the search box also go to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_find, "method 'onViewClicked'");
    etFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add view is the sixth and last click source routed to the same handler.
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
    ShopsManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightbutton = null;
    target.mRvRank = null;
    target.mTextTitle = null;
    target.mXrvGoods = null;
    target.fab = null;
    target.addT1 = null;
    target.addT2 = null;
    target.rootLayout = null;

    // The fields are nulled first. Then each of the six listeners is removed and its held view
    // reference dropped.
    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvEditorTypeView.setOnClickListener(null);
    tvEditorTypeView = null;
    etFindView.setOnClickListener(null);
    etFindView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
