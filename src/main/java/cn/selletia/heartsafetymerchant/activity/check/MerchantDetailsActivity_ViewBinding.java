/*
 * Binds MerchantDetailsActivity's many views: plain fields, a save button, and fifteen picker
 * rows, r_choice1 to r_choice15, that only take clicks. It also binds seventeen photo slots as two
 * parallel lists: ups, the upload text views, and rvPhotos, their photo grids. Every click, save
 * included, goes through one shared DebouncingOnClickListener to the activity's
 * onViewClicked(View). All click views other than save are collected in clickViews so that unbind
 * can strip their listeners in one loop; unbind then nulls every field and may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsActivity_ViewBinding implements Unbinder {
  private MerchantDetailsActivity target;

  /**
   * Holds 32 views, the 15 picker rows followed by the 17 up views, whose listeners unbind must
   * clear.
   */
  private View saveView;
  private List<View> clickViews = new ArrayList<>();

  /**
   * Paired by index with RV_PHOTOS: UPS[i] and RV_PHOTOS[i] belong to the same photo, so both
   * arrays must keep the same order and a length of 17, the bound of the loop below.
   */
  private static final int[] UPS = {
      R.id.up1, R.id.up2, R.id.up3, R.id.up4, R.id.up5, R.id.up6, R.id.up7, R.id.up8, R.id.up9,
      R.id.up10, R.id.up11, R.id.up12, R.id.up13, R.id.up14, R.id.up15, R.id.up16, R.id.up17};
  /**
   * Photo grids in the same order as UPS: rv_photo1 is slot 0 and rv_photo17 is slot 16.
   */
  private static final int[] RV_PHOTOS = {
      R.id.rv_photo1, R.id.rv_photo2, R.id.rv_photo3, R.id.rv_photo4, R.id.rv_photo5,
      R.id.rv_photo6, R.id.rv_photo7, R.id.rv_photo8, R.id.rv_photo9, R.id.rv_photo10,
      R.id.rv_photo11, R.id.rv_photo12, R.id.rv_photo13, R.id.rv_photo14, R.id.rv_photo15,
      R.id.rv_photo16, R.id.rv_photo17};

  @UiThread
  public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target) {
    // The whole window is the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailsActivity_ViewBinding(final MerchantDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One listener for every view whose click goes to onViewClicked.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click passes the tapped view along, so onViewClicked must branch on that view or
        // its id to tell save, the picker rows and the seventeen up views apart.
        target.onViewClicked(p0);
      }
    };
    // findRequiredViewAsType throws if an id is missing or its view is not of the given class, so
    // the layout must hold all of these.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'tabLayout'", TabLayout.class);
    target.mImgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'mImgTitle'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBooth = Utils.findRequiredViewAsType(source, R.id.tv_booth, "field 'mTvBooth'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.responsibility_num = Utils.findRequiredViewAsType(source, R.id.responsibility_num, "field 'responsibility_num'", TextView.class);
    target.balance_num = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balance_num'", TextView.class);
    target.lease_num = Utils.findRequiredViewAsType(source, R.id.lease_num, "field 'lease_num'", TextView.class);
    target.staff_num = Utils.findRequiredViewAsType(source, R.id.staff_num, "field 'staff_num'", TextView.class);
    target.screen_type = Utils.findRequiredViewAsType(source, R.id.screen_type, "field 'screen_type'", TextView.class);
    target.license_num = Utils.findRequiredViewAsType(source, R.id.license_num, "field 'license_num'", TextView.class);
    target.health_num = Utils.findRequiredViewAsType(source, R.id.health_num, "field 'health_num'", TextView.class);
    target.permit_num = Utils.findRequiredViewAsType(source, R.id.permit_num, "field 'permit_num'", TextView.class);
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    // r1 to r6 are fields only; no listener is set on them here.
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    target.rv_photo2_2 = Utils.findRequiredViewAsType(source, R.id.rv_photo2_2, "field 'rv_photo2_2'", RecyclerView.class);
    target.rv_photo3_3 = Utils.findRequiredViewAsType(source, R.id.rv_photo3_3, "field 'rv_photo3_3'", RecyclerView.class);
    target.yg = Utils.findRequiredViewAsType(source, R.id.yg, "field 'yg'", TextView.class);
    // rv_photo3 and rv_photo4 are also slots 2 and 3 of rvPhotos, so the same grid can be reached
    // through both the field and the list.
    target.mRvPhoto3 = Utils.findRequiredViewAsType(source, R.id.rv_photo3, "field 'mRvPhoto3'", RecyclerView.class);
    target.mRvPhoto4 = Utils.findRequiredViewAsType(source, R.id.rv_photo4, "field 'mRvPhoto4'", RecyclerView.class);
    target.bank_c2 = Utils.findRequiredViewAsType(source, R.id.bank_c2, "field 'bank_c2'", EditText.class);
    target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
    target.r3 = Utils.findRequiredViewAsType(source, R.id.r3, "field 'r3'", RelativeLayout.class);
    target.r4 = Utils.findRequiredViewAsType(source, R.id.r4, "field 'r4'", RelativeLayout.class);
    target.r6 = Utils.findRequiredViewAsType(source, R.id.r6, "field 'r6'", RelativeLayout.class);
    target.r5 = Utils.findRequiredViewAsType(source, R.id.r5, "field 'r5'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", TextView.class);
    target.booth1 = Utils.findRequiredViewAsType(source, R.id.booth1, "field 'booth1'", TextView.class);
    target.mTvIdcode = Utils.findRequiredViewAsType(source, R.id.tv_idcode, "field 'mTvIdcode'", EditText.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", EditText.class);
    target.socialNumber = Utils.findRequiredViewAsType(source, R.id.socialNumber, "field 'socialNumber'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.political = Utils.findRequiredViewAsType(source, R.id.political, "field 'political'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", EditText.class);
    target.hydropower = Utils.findRequiredViewAsType(source, R.id.hydropower, "field 'hydropower'", EditText.class);
    target.manufactor = Utils.findRequiredViewAsType(source, R.id.manufactor, "field 'manufactor'", TextView.class);
    target.mTvResponsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'mTvResponsibility'", TextView.class);
    // save is both a field and a click view; its view is kept in saveView rather than in
    // clickViews.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(onViewClicked);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.bank_p = Utils.findRequiredViewAsType(source, R.id.bank_p, "field 'bank_p'", EditText.class);
    target.bank_c = Utils.findRequiredViewAsType(source, R.id.bank_c, "field 'bank_c'", EditText.class);
    // The pickers and the child screens: click only.
    for (int id : new int[]{
        R.id.r_choice1, R.id.r_choice2, R.id.r_choice3, R.id.r_choice4, R.id.r_choice5,
        R.id.r_choice6, R.id.r_choice7, R.id.r_choice8, R.id.r_choice9, R.id.r_choice10,
        R.id.r_choice11, R.id.r_choice12, R.id.r_choice13, R.id.r_choice14, R.id.r_choice15}) {
      // These rows get no field, so the activity can reach them only through the view passed to
      // onViewClicked.
      view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      view.setOnClickListener(onViewClicked);
      clickViews.add(view);
    }
    // Slot i of both lists is photo i: up1 and rv_photo1 are slot 0. up1-up17 click too.
    TextView[] ups = new TextView[17];
    // Both arrays are filled in the same pass, so slot i is set in each before the lists are
    // built.
    RecyclerView[] rvPhotos = new RecyclerView[17];
    // Example: i = 4 binds up5 and rv_photo5 into slot 4 of each array, so ups.get(4) and
    // rvPhotos.get(4) are the same photo.
    for (int i = 0; i < 17; i++) {
      ups[i] = Utils.findRequiredViewAsType(source, UPS[i], "field 'ups' and method 'onViewClicked'", TextView.class);
      ups[i].setOnClickListener(onViewClicked);
      clickViews.add(ups[i]);
      // The photo grids get no click here; only their up views report clicks.
      rvPhotos[i] = Utils.findRequiredViewAsType(source, RV_PHOTOS[i], "field 'rvPhotos'", RecyclerView.class);
    }
    // The lists keep array order, so the pairing by index carries over into the activity's fields.
    target.ups = Utils.listOf(ups);
    target.rvPhotos = Utils.listOf(rvPhotos);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailsActivity target = this.target;
    // A second unbind throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; a new field needs a line both in the
    // constructor and here.
    target.scrollView = null;
    target.tabLayout = null;
    target.mImgTitle = null;
    target.mTvName = null;
    target.mTvBooth = null;
    target.mTvArea = null;
    target.mTvPhone = null;
    target.responsibility_num = null;
    target.balance_num = null;
    target.lease_num = null;
    target.staff_num = null;
    target.screen_type = null;
    target.license_num = null;
    target.health_num = null;
    target.permit_num = null;
    target.mTvContract = null;
    target.r1 = null;
    target.rv_photo2_2 = null;
    target.rv_photo3_3 = null;
    target.yg = null;
    target.mRvPhoto3 = null;
    target.mRvPhoto4 = null;
    target.bank_c2 = null;
    target.r2 = null;
    target.r3 = null;
    target.r4 = null;
    target.r6 = null;
    target.r5 = null;
    target.name = null;
    target.booth = null;
    target.booth1 = null;
    target.mTvIdcode = null;
    target.product = null;
    target.socialNumber = null;
    target.age = null;
    target.sex = null;
    target.education = null;
    target.political = null;
    target.tv_code = null;
    target.hydropower = null;
    target.manufactor = null;
    target.mTvResponsibility = null;
    target.save = null;
    target.bank = null;
    target.bank_p = null;
    target.bank_c = null;
    // Nulling the two lists drops the activity's hold on all 34 slot views at once.
    target.ups = null;
    target.rvPhotos = null;

    saveView.setOnClickListener(null);
    saveView = null;
    // Removes the listener of each picker row and up view, which would otherwise keep the activity
    // reachable.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    // clickViews is dropped too; a repeated unbind never reaches it, because the target check
    // throws first.
    clickViews = null;
  }
}
