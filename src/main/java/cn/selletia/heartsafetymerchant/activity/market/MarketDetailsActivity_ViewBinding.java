/*
 * Connects MarketDetailsActivity's two photo lists and twenty of its text fields to the layout.
 * Taps on seven views, right and the six rows r_address to r_tradeType, go to
 * target.onViewClicked(View), which tells them apart by id. None of the seven clickable views is
 * stored in the target; they are kept here only so that unbind can detach their listeners. The
 * constructor runs once per binding. unbind first nulls the twenty-two fields, then detaches the
 * seven listeners, and may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

/**
 * Binds the views of MarketDetailsActivity and releases them again in unbind.
 */
public class MarketDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, which then rejects any
   * further call.
   */
  private MarketDetailsActivity target;

  /**
   * Each of these seven fields holds a clickable view only for unbind; none of them is read
   * anywhere else.
   */
  private View rightView;

  private View rAddressView;

  private View rBusinessView;

  private View rManagerTypeView;

  private View rMarketTypeView;

  private View rTimeView;

  private View rTradeTypeView;

  /**
   * Searches the window's decor view, so the content layout must be set before this runs.
   */
  @UiThread
  public MarketDetailsActivity_ViewBinding(MarketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDetailsActivity_ViewBinding(final MarketDetailsActivity target, View source) {
    this.target = target;

    // Reused for each of the seven click targets in turn.
    View view;
    // Both photo lists must be RecyclerViews. Each typed lookup throws IllegalStateException when
    // its id is absent or its view is of another class, so layout edits fail here rather than as a
    // null field later.
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mRvPhoto1 = Utils.findRequiredViewAsType(source, R.id.rv_photo1, "field 'mRvPhoto1'", RecyclerView.class);
    // Twelve fields must be EditText: name, adress2, introduce, the three num fields, managerArea,
    // maximumCapacity, linkMan, telService, supervision and supervisionTel. Eight must be
    // TextView: managerName, mobile, managerStatus, marketType, tv_time, address1, tradeType and
    // managerType. Replacing one of those TextViews with an EditText in the layout still passes,
    // since EditText extends TextView, but the reverse fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.managerName, "field 'managerName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.managerStatus = Utils.findRequiredViewAsType(source, R.id.managerStatus, "field 'managerStatus'", TextView.class);
    target.marketType = Utils.findRequiredViewAsType(source, R.id.marketType, "field 'marketType'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.adress2 = Utils.findRequiredViewAsType(source, R.id.adress2, "field 'adress2'", EditText.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.numFixed = Utils.findRequiredViewAsType(source, R.id.numFixed, "field 'numFixed'", EditText.class);
    target.numTemp = Utils.findRequiredViewAsType(source, R.id.numTemp, "field 'numTemp'", EditText.class);
    target.managerArea = Utils.findRequiredViewAsType(source, R.id.managerArea, "field 'managerArea'", EditText.class);
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.tradeType, "field 'tradeType'", TextView.class);
    target.maximumCapacity = Utils.findRequiredViewAsType(source, R.id.maximumCapacity, "field 'maximumCapacity'", EditText.class);
    target.linkMan = Utils.findRequiredViewAsType(source, R.id.linkMan, "field 'linkMan'", EditText.class);
    target.telService = Utils.findRequiredViewAsType(source, R.id.telService, "field 'telService'", EditText.class);
    target.supervision = Utils.findRequiredViewAsType(source, R.id.supervision, "field 'supervision'", EditText.class);
    target.supervisionTel = Utils.findRequiredViewAsType(source, R.id.supervisionTel, "field 'supervisionTel'", EditText.class);
    target.managerType = Utils.findRequiredViewAsType(source, R.id.managerType, "field 'managerType'", TextView.class);
    // From here each view is a click target only: the target gets no field for it, so the activity
    // sees it only as the View handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    rightView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, before the main
    // thread has moved on, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_address, "method 'onViewClicked'");
    rAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_business, "method 'onViewClicked'");
    rBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_managerType, "method 'onViewClicked'");
    rManagerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_marketType, "method 'onViewClicked'");
    rMarketTypeView = view;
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
    view = Utils.findRequiredView(source, R.id.r_tradeType, "method 'onViewClicked'");
    rTradeTypeView = view;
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
    MarketDetailsActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.mRvPhoto1 = null;
    target.name = null;
    target.managerName = null;
    target.mobile = null;
    target.managerStatus = null;
    target.marketType = null;
    target.tv_time = null;
    target.address1 = null;
    target.adress2 = null;
    target.introduce = null;
    target.num = null;
    target.numFixed = null;
    target.numTemp = null;
    target.managerArea = null;
    target.tradeType = null;
    target.maximumCapacity = null;
    target.linkMan = null;
    target.telService = null;
    target.supervision = null;
    target.supervisionTel = null;
    target.managerType = null;

    // Removing each listener releases the anonymous listener that captured the target, so the
    // views no longer keep the activity reachable through it.
    rightView.setOnClickListener(null);
    rightView = null;
    rAddressView.setOnClickListener(null);
    rAddressView = null;
    rBusinessView.setOnClickListener(null);
    rBusinessView = null;
    rManagerTypeView.setOnClickListener(null);
    rManagerTypeView = null;
    rMarketTypeView.setOnClickListener(null);
    rMarketTypeView = null;
    rTimeView.setOnClickListener(null);
    rTimeView = null;
    rTradeTypeView.setOnClickListener(null);
    rTradeTypeView = null;
  }
}
