/*
 * Binds the goods-management screen's title, right button, XRecyclerView, select-all image and
 * delete text to the activity. Clicks on six views all go to one onViewClicked method. The
 * constructor stores the views on the target and keeps its own reference to each clicked view.
 * unbind, allowed once, clears the fields and the listeners.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks this to refuse a second call.
   */
  private GoodsManageActivity target;

  /**
   * Each clickable view is held here so its listener can be removed in unbind, even for views with
   * no field on the target.
   */
  private View rightbuttonView;
  private View imgAllSeleteView;
  private View tvDeleteView;
  private View tvStatusUpView;
  private View tvStatusOnView;
  private View imageBackView;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    // The decor view as root lets every id be found across the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    // If the id is absent or the view is not a TextView, this throws, naming mTextTitle in the
    // message.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    View view;
    // The right button is fetched once and then cast, so the field and the listener share the same
    // view.
    view = Utils.findRequiredView(source, R.id.rightbutton, "field 'mRightbutton' and method 'onViewClicked'");
    target.mRightbutton = Utils.castView(view, R.id.rightbutton, "field 'mRightbutton'", TextView.class);
    rightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has a field but no listener; unbind only nulls its field.
    target.mXrvGoods = Utils.findRequiredViewAsType(source, R.id.xrv_goods, "field 'mXrvGoods'", XRecyclerView.class);
    // The select-all image is both stored and clickable, so it appears in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.img_all_selete, "field 'mImgAllSelete' and method 'onViewClicked'");
    target.mImgAllSelete = Utils.castView(view, R.id.img_all_selete, "field 'mImgAllSelete'", ImageView.class);
    imgAllSeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener turns a burst of quick taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two status views and image_back get listeners but no fields, so the activity can reach
    // them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_status_up, "method 'onViewClicked'");
    tvStatusUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_on, "method 'onViewClicked'");
    tvStatusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views share this one method, so it has to switch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its view references after unbinding.
    target.mTextTitle = null;
    target.mRightbutton = null;
    target.mXrvGoods = null;
    target.mImgAllSelete = null;
    target.tv_delete = null;

    // Removing the listeners frees the anonymous classes that capture the activity.
    rightbuttonView.setOnClickListener(null);
    rightbuttonView = null;
    imgAllSeleteView.setOnClickListener(null);
    imgAllSeleteView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvStatusUpView.setOnClickListener(null);
    tvStatusUpView = null;
    tvStatusOnView.setOnClickListener(null);
    tvStatusOnView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
