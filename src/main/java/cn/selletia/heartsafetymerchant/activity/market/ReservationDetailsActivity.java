/*
 * Shows one entry reservation, chosen by the pkey extra, together with its goods list. initView
 * styles the page from the type extra, sets up the collapsing header and the list, then requests
 * the record with request code 10. onRequestDataSuccess takes that reply, and setText fills the
 * views. The type value also picks how the entry-day line is built. The header color chosen at
 * start is the one the app bar listener restores when the header expands.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.CommodityProcurementDetailsAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.ReservationBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.market.ReservationPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.AppBarStateChangeListener;

import java.util.ArrayList;

public class ReservationDetailsActivity extends MyBaseActivity {
    //容器布局
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    //标题文字
    @BindView(R.id.text_title)
    TextView textView;
    //标题返回
    @BindView(R.id.image_back)
    ImageView imgBack;
    //标题容器布局
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    //入场日期
    @BindView(R.id.day)
    TextView day;
    //商家
    @BindView(R.id.merchant)
    TextView merchant;
    //电话
    @BindView(R.id.merchant_phone)
    TextView merchantPhone;
    // 时间
    @BindView(R.id.time)
    TextView time;
    //供应商
    @BindView(R.id.supplier)
    TextView supplier;
    //电话
    @BindView(R.id.phone)
    TextView phone;
    //车牌
    @BindView(R.id.car)
    TextView car;
    //类型
    @BindView(R.id.type)
    TextView type;
    //单号
    @BindView(R.id.order)
    TextView order;
    //备注
    @BindView(R.id.remarks)
    TextView remarks;
    //商品数量
    @BindView(R.id.num)
    TextView num;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    //布局
    @BindView(R.id.time_r)
    RelativeLayout timeR;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.t)
    TextView t;

    private ReservationPresenter reservationPresenter = new ReservationPresenter(this);
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();
    private CommodityProcurementDetailsAdapter commodityProcurementDetailsAdapter;

    /**
     * type extra: 1 is shown as 未入库 and 2 as 已入库; the default 0, or any other value, matches
     * neither case, so the styling and day-line branches are skipped.
     */
    private int type1;
    /**
     * Header color for the expanded state; stays theme unless type is 2.
     */
    private int color = R.color.theme;

    @Override
    public int getView() {
        return R.layout.activity_reservation_details_market;
    }

    @Override
    protected void initView() {
        title(true, "入场预约详情");
        String pkey = getIntent().getStringExtra("pkey");
        type1 = getIntent().getIntExtra("type", 0);
        switch (type1) {
            case 1:
                timeR.setVisibility(View.GONE);
                type.setTextColor(UIUtils.getColor(R.color.text_order));
                type.setText("未入库");
                break;
            case 2:
                t.setText("入场时间");
                type.setTextColor(UIUtils.getColor(R.color.green1));
                type.setText("已入库");
                // Stored before the listener below is attached, so the expanded state uses blue7
                // for type 2.
                color = R.color.blue7;
                relativeTitle.setBackgroundColor(getResources().getColor(color));
                bg.setBackgroundColor(getResources().getColor(color));
                break;
        }

        // Expanded shows the colored header with white text and back1; collapsed switches to a
        // white header with text1 text and back; other states change nothing.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    relativeTitle.setBackgroundColor(getResources().getColor(color));
                    imgBack.setImageResource(R.mipmap.back1);
                    textView.setTextColor(getResources().getColor(R.color.white));

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    relativeTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    imgBack.setImageResource(R.mipmap.back);
                    textView.setTextColor(getResources().getColor(R.color.text1));

                }
            }

        });

        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(0, 20, true);
        mRv.addItemDecoration(spaceItemDecoration1);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty goodsDetails list; setText later passes the fetched
        // goods to upData.
        commodityProcurementDetailsAdapter = new CommodityProcurementDetailsAdapter(goodsDetails);
        commodityProcurementDetailsAdapter.setReservation(true);
        mRv.setAdapter(commodityProcurementDetailsAdapter);


        // Request code 10 ties this call to the branch in onRequestDataSuccess.
        reservationPresenter.reservationGet(this, pkey, zProgressHUD, 10);

    }

    @Override
    public void onRequestDataSuccess(int type, Object response) {
        // Other request codes, and replies whose success is false, leave the page as first laid
        // out.
        if (type == 10) {
            // The cast relies on the presenter answering code 10 with a Result1 of
            // ReservationBean.
            Result1<ReservationBean> result = (Result1<ReservationBean>) response;
            if (result.success) {
                setText(result.result);
            }

        }
    }

    private void setText(ReservationBean reservationBean) {
        commodityProcurementDetailsAdapter.upData(reservationBean.goodsList);
        // The count is read from the adapter's list after upData; for example, three goods show as
        // (3) and none as an empty label.
        if (commodityProcurementDetailsAdapter.getmDataList().size() < 1) {
            num.setText("");
        } else {
            num.setText("(" + commodityProcurementDetailsAdapter.getmDataList().size() + ")");
        }

        switch (type1) {
            case 1:
                // Compares today's date from getDate(null, 1) with the first ten characters of
                // startTime. For a value laid out as yyyy-MM-dd HH:mm:ss, those are the date, and
                // substring(11, 16) is HH:mm. Both times need at least 16 characters, or substring
                // throws.
                if (StringUtil.getDate(null, 1).equals(reservationBean.startTime.substring(0, 10))) {
                    day.setText("今日" + " " + reservationBean.startTime.substring(11, 16) + "~" + reservationBean.endTime.substring(11, 16) + " 入场");
                } else {
                    day.setText(reservationBean.startTime.substring(0, 10) + " " + reservationBean.startTime.substring(11, 16) + "~" + reservationBean.endTime.substring(11, 16) + " 入场");
                }
                break;
            case 2:
                // Type 2 builds the same line as type 1.
                if (StringUtil.getDate(null, 1).equals(reservationBean.startTime.substring(0, 10))) {
                    day.setText("今日" + " " + reservationBean.startTime.substring(11, 16) + "~" + reservationBean.endTime.substring(11, 16) + " 入场");
                } else {
                    day.setText(reservationBean.startTime.substring(0, 10) + " " + reservationBean.startTime.substring(11, 16) + "~" + reservationBean.endTime.substring(11, 16) + " 入场");
                }
                break;
        }


        merchant.setText(StringUtil.setIsEmpty(reservationBean.merchantName));
        // Manager name and mobile each pass through setIsEmptyResult with an empty fallback and
        // are joined without a separator. The joined text then goes through setIsEmpty.
        merchantPhone.setText(StringUtil.setIsEmpty(StringUtil.setIsEmptyResult(reservationBean.merchantManager, "") + StringUtil.setIsEmptyResult(reservationBean.merchantMobile, "")));
        time.setText(StringUtil.setIsEmpty(reservationBean.updatedTime));
        supplier.setText(StringUtil.setIsEmpty(reservationBean.vendorName));
        // Driver name and mobile are joined the same way.
        phone.setText(StringUtil.setIsEmpty(StringUtil.setIsEmptyResult(reservationBean.driverName, "") + StringUtil.setIsEmptyResult(reservationBean.mobile, "")));
        car.setText(StringUtil.setIsEmpty(reservationBean.licensePlate));
        // The order field shows the record's source value.
        order.setText(StringUtil.setIsEmpty(reservationBean.source));
        remarks.setText(StringUtil.setIsEmpty(reservationBean.remark));
    }
}
