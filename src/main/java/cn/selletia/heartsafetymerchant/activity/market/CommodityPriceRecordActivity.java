/*
 * Lists the sync records for a single day, starting with today. The user can step back or forward
 * one day at a time or pick a date, within a fixed earliest day and today. startTimeStr holds the
 * chosen date and is sent with every refresh through goodsPriceListSyncRecord on code 10. day1
 * tracks the offset from today and decides whether the "later" button is shown. Each reply
 * replaces the rows and puts the total count in the footer.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.CommodityPriceRecordAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.market.CommodityPrice;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.DateUtil;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 重要商品采价记录
 */

public class CommodityPriceRecordActivity extends MyBaseActivity {
    private CommodityPriceRecordAdapter commodityPriceRecordAdapter;
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.tv_before)
    TextView mTvBefore;
    @BindView(R.id.tv_after)
    TextView mTvAfter;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Today's year, month and day. The month is stored zero-based to match Calendar.
     */
    private int newyear;
    private int newmonth;
    private int newday;

    /**
     * startDate1 and startDate2 bound the picker's range, from a fixed earliest day up to today.
     * startDate3 is the date the picker opens on.
     */
    private Calendar startDate1;
    private Calendar startDate2;
    private Calendar startDate3;
    private Calendar endDate1;
    private Calendar endDate2;


    private int page = 0;
    /**
     * Day offset from today passed to DateUtil.getBeforeDay. At 0 (today) the "later" button is
     * hidden, and each "before" tap lowers it by one.
     */
    private int day1 = 0;


    /**
     * Parts of the last picked date. The month is zero-based for Calendar.set.
     */
    private int year = 2018;
    private int month = 0;
    private int day = 1;

    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Chosen day in StringUtil.getDate format 1, sent with each refresh. Format 5 of the same date
     * is what tv_time displays.
     */
    private String startTimeStr = "";


    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_commodity_price_record;
    }

    @Override
    protected void initView() {
        title(true, "重要菜品采价记录");
        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(
                20, 20);
        mRv.addItemDecoration(spaceItemDecoration1);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        commodityPriceRecordAdapter = new CommodityPriceRecordAdapter(new ArrayList<CommodityPrice>());
        mRv.setAdapter(commodityPriceRecordAdapter);

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;

                // Each refresh requests the records for startTimeStr only; load-more does nothing.
                marketPresenter.goodsPriceListSyncRecord(CommodityPriceRecordActivity.this, startTimeStr, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {

            }
        });


        newyear = Integer.parseInt(StringUtil.getNewTime(2));
        newmonth = Integer.parseInt(StringUtil.getNewTime(3)) - 1;
        newday = Integer.parseInt(StringUtil.getNewTime(4));

        startDate1 = Calendar.getInstance();
        startDate2 = Calendar.getInstance();
        startDate3 = Calendar.getInstance();
        endDate1 = Calendar.getInstance();
        endDate2 = Calendar.getInstance();

        // Both the label and the query date start at today, because getDate is given null here.
        tv_time.setText(StringUtil.getDate(null, 5));
        startTimeStr = StringUtil.getDate(null, 1);

        startDate1.set(2018, 0, 1);
        startDate2.set(newyear, newmonth, newday);
        startDate3.set(newyear, newmonth, newday);


        // The screen opens on today, and there is no later day to move to.
        mTvAfter.setVisibility(View.INVISIBLE);
        mRv.refresh();
    }


    @OnClick({R.id.tv_before, R.id.tv_after, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_before:
                // From today, one tap sets day1 to -1, which shows the previous day and reveals
                // "later". The button's text then changes from "yesterday" to "previous day".
                day1 -= 1;
                Date date = DateUtil.getBeforeDay(day1);

                mTvAfter.setVisibility(View.VISIBLE);

                mTvBefore.setText("前一天");
                tv_time.setText(StringUtil.getDate(date, 5));
                startTimeStr = StringUtil.getDate(date, 1);
                mRv.refresh();
                break;
            case R.id.tv_after:
                day1 += 1;
                // Moving forward until day1 reaches 0 hides "later" again and restores the
                // "yesterday" text.
                date = DateUtil.getBeforeDay(day1);
                tv_time.setText(StringUtil.getDate(date, 5));

                startTimeStr = StringUtil.getDate(date, 1);
                mRv.refresh();

                if (day1 == 0) {
                    mTvAfter.setVisibility(View.INVISIBLE);
                    mTvBefore.setText("昨天");
                }
                break;
            case R.id.tv_time:
                // A picked date becomes the query date and the picker's next starting date. day1
                // is recomputed from today's string and the picked string, so the next step with
                // "before" or "after" starts from the picked day.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_time.setText(StringUtil.getDate(date, 5));

                        startTimeStr = StringUtil.getDate(date, 1);
                        year = Integer.parseInt(StringUtil.getTime(2, date));
                        month = Integer.parseInt(StringUtil.getTime(3, date)) - 1;
                        day = Integer.parseInt(StringUtil.getTime(4, date));
                        startDate3.set(year, month, day);
                        // startTimeStr is already set before this refresh, so the reload uses the
                        // picked day.
                        mRv.refresh();
                        day1 = StringUtil.calculateTimeGapDay(StringUtil.getDate(null, 1), startTimeStr);

                        if (day1 == 0) {
                            mTvAfter.setVisibility(View.INVISIBLE);
                            mTvBefore.setText("昨天");
                        } else {
                            mTvAfter.setVisibility(View.VISIBLE);
                            mTvBefore.setText("前一天");
                        }
                    }
                }).setDate(startDate3).setRangDate(startDate1, startDate2)//起始终止年月日设定

                        .setTitleText("选择日期")
                        .build();

                pvTime.show();

                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {

            case 10:
                //重要商品采价
                ResultList1<CommodityPrice> commodityPrices = (ResultList1) data;
                if (commodityPrices.success) {

                    if (commodityPrices.result == null || commodityPrices.result.size() == 0) {
                        //无数据展示
                        commodityPriceRecordAdapter.refresh(new ArrayList<>());
                    } else {
                        //有数据展示
                        commodityPriceRecordAdapter.refresh(commodityPrices.result);
                    }
                }

                mRv.refreshComplete();
                mRv.setFootViewText("正在加载...", "-共" + commodityPriceRecordAdapter.getItemCount() + "条-");
                mRv.setNoMore(true);

                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent for this screen.
        StatusBarUtil.setTranslucentStatus(this);
    }
}
