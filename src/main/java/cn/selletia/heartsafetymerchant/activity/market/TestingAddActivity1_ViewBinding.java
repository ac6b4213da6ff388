/*
 * Binds TestingAddActivity1's large form into thirty-six activity fields. These cover the QR label
 * and the sample labels with their arrow images, photo and video lists, and the test and handling
 * inputs. They also include three linear layouts, a radio group and a WheelView. Clicks from
 * twelve views, including the r_* rows, sao, qr_b, close and ok, all reach onViewClicked(View),
 * which must branch on the id. The constructor needs the content view in place; unbind nulls every
 * field, detaches every listener, and throws if called twice.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

import com.contrarywind.view.WheelView;

public class TestingAddActivity1_ViewBinding implements Unbinder {
  private TestingAddActivity1 target;

  /**
   * Twelve click references. sao, close and ok are also activity fields, while the eight r_* rows
   * and qr_b exist only here so unbind can still reach them.
   */
  private View saoView;

  private View closeView;

  private View okView;

  private View rMerchantView;

  private View rCommodityView;

  private View rTimeView;

  private View rProjectView;

  private View rTimeSampleView;

  private View rProjectSampleView;

  private View rResultView;

  private View rTimeHandleView;

  private View qrBView;

  @UiThread
  public TestingAddActivity1_ViewBinding(TestingAddActivity1 target) {
    // Valid only after setContentView: the decor view is searched for every id, and any missing
    // one aborts the binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingAddActivity1_ViewBinding(final TestingAddActivity1 target, View source) {
    this.target = target;

    View view;
    target.qr_t = Utils.findRequiredViewAsType(source, R.id.qr_t, "field 'qr_t'", TextView.class);
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", TextView.class);
    target.time_sample = Utils.findRequiredViewAsType(source, R.id.time_sample, "field 'time_sample'", TextView.class);
    target.project_sample = Utils.findRequiredViewAsType(source, R.id.project_sample, "field 'project_sample'", TextView.class);
    // Photo and video lists are plain RecyclerViews for both the sample set (rv_photo, rv_video)
    // and the handling set (rv_photo_handle, rv_videohandle). Their field names follow no single
    // pattern, so go by the id argument when editing the layout.
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    // The *_right ImageViews get no listener here; only the r_* views bound further down are
    // clickable.
    target.merchant_right = Utils.findRequiredViewAsType(source, R.id.merchant_right, "field 'merchant_right'", ImageView.class);
    target.commodity_right = Utils.findRequiredViewAsType(source, R.id.commodity_right, "field 'commodity_right'", ImageView.class);
    target.time_sample_right = Utils.findRequiredViewAsType(source, R.id.time_sample_right, "field 'time_sample_right'", ImageView.class);
    target.project_sample_right = Utils.findRequiredViewAsType(source, R.id.project_sample_right, "field 'project_sample_right'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.testAccording = Utils.findRequiredViewAsType(source, R.id.testAccording, "field 'testAccording'", EditText.class);
    target.testBasis = Utils.findRequiredViewAsType(source, R.id.testBasis, "field 'testBasis'", EditText.class);
    target.testDevice = Utils.findRequiredViewAsType(source, R.id.testDevice, "field 'testDevice'", EditText.class);
    // testValue and quantity are ClearEditText, not EditText, so the layout must use that widget
    // or a subclass at these ids.
    target.testValue = Utils.findRequiredViewAsType(source, R.id.testValue, "field 'testValue'", ClearEditText.class);
    target.project_right = Utils.findRequiredViewAsType(source, R.id.project_right, "field 'project_right'", ImageView.class);
    target.time_right = Utils.findRequiredViewAsType(source, R.id.time_right, "field 'time_right'", ImageView.class);
    target.result_right = Utils.findRequiredViewAsType(source, R.id.result_right, "field 'result_right'", ImageView.class);
    target.l2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l2'", LinearLayout.class);
    target.l3 = Utils.findRequiredViewAsType(source, R.id.l3, "field 'l3'", LinearLayout.class);
    target.button_l = Utils.findRequiredViewAsType(source, R.id.button_l, "field 'button_l'", LinearLayout.class);
    // sao is looked up once and used twice: cast to TextView for target.sao, and kept raw in
    // saoView for the listener.
    view = Utils.findRequiredView(source, R.id.sao, "field 'sao' and method 'onViewClicked'");
    target.sao = Utils.castView(view, R.id.sao, "field 'sao'", TextView.class);
    saoView = view;
    // Taps that arrive before the main thread re-enables the shared debounce gate are dropped, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rg_method is only bound; no checked-change listener is attached to it here.
    target.rg_method = Utils.findRequiredViewAsType(source, R.id.rg_method, "field 'rg_method'", RadioGroup.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", ClearEditText.class);
    target.name_handle = Utils.findRequiredViewAsType(source, R.id.name_handle, "field 'name_handle'", EditText.class);
    target.time_handle = Utils.findRequiredViewAsType(source, R.id.time_handle, "field 'time_handle'", TextView.class);
    target.time_handle_right = Utils.findRequiredViewAsType(source, R.id.time_handle_right, "field 'time_handle_right'", ImageView.class);
    target.rv_photo_handle = Utils.findRequiredViewAsType(source, R.id.rv_photo_handle, "field 'rv_photo_handle'", RecyclerView.class);
    target.rv_videohandle = Utils.findRequiredViewAsType(source, R.id.rv_videohandle, "field 'rv_videohandle'", RecyclerView.class);
    target.content_handle = Utils.findRequiredViewAsType(source, R.id.content_handle, "field 'content_handle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wheelview1 must be the library's WheelView; the id is lower-case while the field is
    // wheelView1.
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.wheelview1, "field 'wheelView1'", WheelView.class);
    // From here on only listeners are wired. The eight r_* rows and qr_b reach the activity solely
    // through onViewClicked, so their ids are how it tells them apart.
    view = Utils.findRequiredView(source, R.id.r_merchant, "method 'onViewClicked'");
    rMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_commodity, "method 'onViewClicked'");
    rCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_time, "method 'onViewClicked'");
    rTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_project, "method 'onViewClicked'");
    rProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_time_sample, "method 'onViewClicked'");
    rTimeSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_project_sample, "method 'onViewClicked'");
    rProjectSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_result, "method 'onViewClicked'");
    rResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_time_handle, "method 'onViewClicked'");
    rTimeHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qr_b is the last lookup. It is a separate id from qr_t, which was bound above only as a
    // label.
    view = Utils.findRequiredView(source, R.id.qr_b, "method 'onViewClicked'");
    qrBView = view;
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
    TestingAddActivity1 target = this.target;
    // The first unbind set this.target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-six fields are nulled so the activity no longer holds the views it was bound to.
    target.qr_t = null;
    target.merchant = null;
    target.commodity = null;
    target.time_sample = null;
    target.project_sample = null;
    target.mRvPhoto = null;
    target.rv_video = null;
    target.merchant_right = null;
    target.commodity_right = null;
    target.time_sample_right = null;
    target.project_sample_right = null;
    target.time = null;
    target.project = null;
    target.result = null;
    target.testAccording = null;
    target.testBasis = null;
    target.testDevice = null;
    target.testValue = null;
    target.project_right = null;
    target.time_right = null;
    target.result_right = null;
    target.l2 = null;
    target.l3 = null;
    target.button_l = null;
    target.sao = null;
    target.rg_method = null;
    target.quantity = null;
    target.name_handle = null;
    target.time_handle = null;
    target.time_handle_right = null;
    target.rv_photo_handle = null;
    target.rv_videohandle = null;
    target.content_handle = null;
    target.close = null;
    target.ok = null;
    target.wheelView1 = null;

    // Listeners are removed through the binding's own references. The fields for sao, close and ok
    // were already nulled above, so they could not serve for this step.
    saoView.setOnClickListener(null);
    saoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
    rMerchantView.setOnClickListener(null);
    rMerchantView = null;
    rCommodityView.setOnClickListener(null);
    rCommodityView = null;
    rTimeView.setOnClickListener(null);
    rTimeView = null;
    rProjectView.setOnClickListener(null);
    rProjectView = null;
    rTimeSampleView.setOnClickListener(null);
    rTimeSampleView = null;
    rProjectSampleView.setOnClickListener(null);
    rProjectSampleView = null;
    rResultView.setOnClickListener(null);
    rResultView = null;
    rTimeHandleView.setOnClickListener(null);
    rTimeHandleView = null;
    // After this last removal, no view keeps a listener that captured the activity.
    qrBView.setOnClickListener(null);
    qrBView = null;
  }
}
