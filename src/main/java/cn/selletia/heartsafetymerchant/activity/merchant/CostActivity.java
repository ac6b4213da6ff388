/*
 * Shows a list of fee records for a chosen date range and reloads it whenever that range changes.
 * initView reads the fee name and query URL from the intent, fills both date labels with default
 * strings and calls refresh. The refresh listener sends query 20 through CostPresenter with
 * startTimeStr and endTimeStr. Dates are picked in a fixed order: a start picker, then an end
 * picker bounded from that start to today, and choosing the end date refreshes again. Each
 * successful answer replaces the whole list. The Calendar fields are created in initData, so the
 * click handler needs initData to have run first.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.CostAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.CostBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CostPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 费用管理
 */
public class CostActivity extends MyBaseActivity {

    @BindView(R.id.relative_title)
    RelativeLayout mRelativeTitle;
    @BindView(R.id.rv_order)
    XRecyclerView mRvOrder;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    private CostAdapter costAdapter;
    private int page = 0;
    /**
     * startTime1 and delaytime throttle refreshes: a refresh that starts within 500 ms of the last
     * accepted one only stops the spinner and sends no request.
     */
    private long startTime1 = 0; //最后一次刷新时间
    private int delaytime = 500;
    /**
     * Holds the chosen start date, with the month zero-based as Calendar expects, so month 0 is
     * January.
     */
    private int year=2018,month=0,day=1;

    /**
     * startDate1 and startDate2 bound the start picker, and endDate1 and endDate2 bound the end
     * picker.
     */
    private Calendar startDate1; //开始时间
    private Calendar startDate2;
    private Calendar endDate1; //结束时间
    private Calendar endDate2;

    /**
     * Today's date split into parts; newmonth is zero-based to match Calendar.set.
     */
    private int newyear, newmonth, newday; //现在的 年 月 日
    private String startTimeStr = "", endTimeStr = "";
    /**
     * The same list instance is passed to the adapter and is refilled in place on every result.
     */
    private List<CostBean.result> mDataList = new ArrayList<>();


    private int type = 1;
    private CostPresenter costPresenter;
    private String feeUrl;


    @Override
    public int getView() {
        return R.layout.activity_cost;
    }

    @Override
    protected void initView() {

        String feeName = getIntent().getStringExtra("feeName");
        // Passed to every fee query, so it selects which fee data this screen shows.
        feeUrl = getIntent().getStringExtra("feeUrl");

        mRelativeTitle.setBackgroundColor(getResources().getColor(R.color.color_eo));
        title(true, feeName);

        costPresenter = new CostPresenter(this);
        mRvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        costAdapter = new CostAdapter(mDataList,2);

        mRvOrder.setAdapter(costAdapter);

        mRvOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Example: with the last accepted refresh at 10,000 ms and a new pull at 10,300
                // ms, the difference is 300, which is below 500, so the request is skipped.
                if (System.currentTimeMillis() - startTime1 < delaytime) {
                    mRvOrder.refreshComplete();
                    return;
                }
                startTime1 = System.currentTimeMillis();
                // The request code 20 is the one onRequestDataSuccess checks before handling the
                // answer.
                costPresenter.clearFee(CostActivity.this,startTimeStr,endTimeStr,zProgressHUD,20,feeUrl);
            }

            @Override
            public void onLoadMore() {
            }
        });

        mTvStartTime.setText(StringUtil.getNewTime1(1));
        mTvEndTime.setText(StringUtil.getNewTime(1));//当前时间
        // The label strings double as query bounds, so the first refresh queries these default
        // dates.
        startTimeStr = StringUtil.getNewTime1(1);
        endTimeStr = StringUtil.getNewTime(1);
        // refresh() fires the onRefresh listener above, which sends the first query.
        mRvOrder.refresh();  //查询
    }

    @Override
    public void initData() {
        // 获取现在时间
        newyear = Integer.parseInt(StringUtil.getNewTime(2));
        // Subtracting 1 turns the one-based month string into Calendar's zero-based index, so "3"
        // becomes 2.
        newmonth = Integer.parseInt(StringUtil.getNewTime(3)) - 1;
        newday = Integer.parseInt(StringUtil.getNewTime(4));

        startDate1 = Calendar.getInstance();
        startDate2 = Calendar.getInstance();
        endDate1 = Calendar.getInstance();
        endDate2 = Calendar.getInstance();
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time: //选择开始时间

                //设置最大日期和最小日期
                startDate1.set(2018, 0, 1);
                startDate2.set(newyear, newmonth, newday);

                Calendar nextWeek = Calendar.getInstance();
                // The start picker opens on the date built from getNewTime1, the same source as
                // the default start label.
                nextWeek.set(Integer.parseInt(StringUtil.getNewTime1(2)), Integer.parseInt(StringUtil.getNewTime1(3)) - 1, Integer.parseInt(StringUtil.getNewTime1(4)));
                TimePickerView startTime = new TimePickerBuilder(CostActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvStartTime.setText(StringUtil.getTime(1, date));
                        startTimeStr = StringUtil.getTime(1, date);

                        // The chosen start becomes the lower bound of the end picker, so the end
                        // date cannot fall before it.
                        year = Integer.parseInt(StringUtil.getTime(2, date));
                        month = Integer.parseInt(StringUtil.getTime(3, date)) - 1;
                        day = Integer.parseInt(StringUtil.getTime(4, date));

                        endDate1.set(year, month, day);
                        endDate2.set(newyear, newmonth, newday);
                        // The end picker is only built inside the start callback, so every end
                        // choice follows a fresh start choice.
                        TimePickerView endTime = new TimePickerBuilder(CostActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mTvEndTime.setText(StringUtil.getTime(1, date));
                                endTimeStr = StringUtil.getTime(1, date);

                                // This reload still passes through the 500 ms throttle in
                                // onRefresh.
                                mRvOrder.refresh();
                            }
                        })
                                .setDate(endDate2)
                                .setRangDate(endDate1, endDate2)
                                .build();
                        endTime.show();
                    }
                })
                        .setDate(nextWeek)
                        .setRangDate(startDate1, startDate2)
                        .build();
                startTime.show();
                break;
            case R.id.tv_end_time://选择结束时间
                // Tapping the end label alone never opens a picker; it only shows this toast.
                MyToast.showShort(this, "请先选择开始时间");
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {

        if(requestCode == 20){// 费用查询
            // The spinner is stopped and no-more is set even on failure, because each query
            // returns a single page and load more does nothing.
            mRvOrder.refreshComplete();
            mRvOrder.setNoMore(true);

            CostBean costBean = (CostBean) data;
            if(costBean.success){

                // Clear and then addAll replace the rows entirely, so an empty result leaves an
                // empty list.
                mDataList.clear();
                mDataList.addAll(costBean.result);
                costAdapter.refresh(mDataList);

            }else {
                // On failure the server message is shown in a dialog and the previous rows stay.
                MyDialog.Dialog_One(this,costBean.msg);
            }

        }
    }



}
