/*
 * Shows a commission settlement list for a chosen date range, with the settled and unsettled
 * totals. initView reads the title and endpoint from the intent, wires an XRecyclerView whose
 * pull-to-refresh calls ClearQueryPresenter.getClearCommission with request code 20, seeds both
 * dates from StringUtil and then triggers a refresh. Tapping the start date opens a picker, and
 * picking a start date at once opens a second picker for the end date, bounded below by that
 * start; picking the end date refreshes again. Replies arrive in onRequestDataSuccess, which
 * replaces the list and sets both totals. The Calendar fields the pickers use are created in
 * initData, so clicks rely on it having run.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.ClearQueryAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.ClearQuery;
import cn.selletia.heartsafetymerchant.presenter.merchant.ClearQueryPresenter;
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

public class CommissionQueryActivity extends MyBaseActivity {
    /**
     * Minimum gap in milliseconds between two refresh requests; a refresh that comes sooner is
     * closed without sending anything.
     */
    private int delaytime = 500;
    @BindView(R.id.relative_title)
    RelativeLayout mRelativeTitle;
    @BindView(R.id.rv_order)
    XRecyclerView mRvOrder;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_success_money)
    TextView mTvSuccessMoney;
    @BindView(R.id.tv_not_returned)
    TextView mTvNotReturned;
    private String returnUrl;
    private int page = 0;

    /**
     * Last picked start date, with the month zero-based as Calendar expects; picking 5 March 2019
     * stores 2019, 2, 5.
     */
    private int year = 2018, month = 0, day = 1;
    /**
     * Today's date, filled in initData, used as the upper bound of both pickers.
     */
    private int newyear, newmonth, newday;
    /**
     * startDate1/startDate2 bound the start picker (1 Jan 2018 to today); endDate1/endDate2 bound
     * the end picker (chosen start to today).
     */
    private Calendar startDate1, startDate2, endDate1, endDate2;
    /**
     * Range strings sent with every request, in the StringUtil index-1 format also shown in the
     * two text views.
     */
    private String startTimeStr = "", endTimeStr = "";
    private ClearQueryPresenter clearQueryPresenter;
    private List<ClearQuery.Result.data> mDataList = new ArrayList<>();
    private ClearQueryAdapter clearQueryAdapter;
    private int type  =1;
    /**
     * Time of the last sent request; starting at 0 lets the first refresh through.
     */
    private long startTime1 = 0;

    @Override
    public int getView() {
        return R.layout.activity_commission_query;
    }

    @Override
    protected void initView() {
        String returnName = getIntent().getStringExtra("settleName");
        mRelativeTitle.setBackgroundColor(getResources().getColor(R.color.color_eo));
        title(true, returnName);
        returnUrl = getIntent().getStringExtra("settleUrl");
        clearQueryPresenter = new ClearQueryPresenter(this);
        mRvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        clearQueryAdapter = new ClearQueryAdapter(mDataList, 2,false);
        mRvOrder.setAdapter(clearQueryAdapter);
        mRvOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Throttle: with a request at t=1000 and a pull at t=1300, 300 < 500, so the
                // header is closed and no request goes out; without refreshComplete the spinner
                // would keep turning.
                if ((System.currentTimeMillis() - startTime1) < delaytime) {
                    mRvOrder.refreshComplete();
                    return;
                }
                startTime1 = System.currentTimeMillis();

                // Request code 20 is the case onRequestDataSuccess handles.
                clearQueryPresenter.getClearCommission(CommissionQueryActivity.this, startTimeStr, endTimeStr, type + "", zProgressHUD, 20, returnUrl);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The same strings go into the text views and the query fields, so the first refresh asks
        // for exactly the range on screen.
        mTvStartTime.setText(StringUtil.getNewTime1(1));
        mTvEndTime.setText(StringUtil.getNewTime(1));
        startTimeStr = StringUtil.getNewTime1(1);
        endTimeStr = StringUtil.getNewTime(1);
        // refresh() fires onRefresh above, which sends the first request.
        mRvOrder.refresh();
    }

    @Override
    public void initData() {
        // Parts 2, 3 and 4 of StringUtil.getNewTime are parsed as year, month and day; the month
        // is reduced by 1 to match Calendar's zero-based months.
        newyear = Integer.parseInt(StringUtil.getNewTime(2));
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
            case R.id.tv_start_time:

                //设置日期
                startDate1.set(2018, 0, 1);
                // Start picker runs from 1 Jan 2018 (set just above) to today.
                startDate2.set(newyear, newmonth, newday);
                // Preselected date, built from the same getNewTime1 source as the default start
                // text, so the picker opens on the current default start.
                Calendar nextWeek = Calendar.getInstance();
                nextWeek.set(Integer.parseInt(StringUtil.getNewTime1(2)),
                        Integer.parseInt(StringUtil.getNewTime1(3)) - 1,
                        Integer.parseInt(StringUtil.getNewTime1(4)));

                TimePickerView pikerView = new TimePickerBuilder(this,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                mTvStartTime.setText(StringUtil.getTime(1, date));
                                startTimeStr = StringUtil.getTime(1, date);
                                // The chosen start becomes the lower bound of the end picker, so
                                // the end can never precede the start.
                                year = Integer.parseInt(StringUtil.getTime(2, date));
                                month = Integer.parseInt(StringUtil.getTime(3, date)) - 1;
                                day = Integer.parseInt(StringUtil.getTime(4, date));
                                endDate1.set(year, month, day);
                                endDate2.set(newyear, newmonth, newday);

                                // The end picker opens from inside the start callback, so choosing
                                // a start always leads straight to choosing an end, preselected as
                                // today.
                                TimePickerView pikerViewM = new TimePickerBuilder(CommissionQueryActivity.this, new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        mTvEndTime.setText(StringUtil.getTime(1, date));
                                        endTimeStr = StringUtil.getTime(1, date);
                                        // Only picking the end refreshes; if the end picker is
                                        // dismissed, startTimeStr keeps the new start and the next
                                        // pull uses it with the old end.
                                        mRvOrder.refresh();
                                    }
                                }).setDate(endDate2).setRangDate(endDate1, endDate2).build();
                                pikerViewM.show();

                            }
                        }).
                        setDate(nextWeek).setRangDate(startDate1, startDate2).build();
                pikerView.show();
                break;
            case R.id.tv_end_time:
                // The end date is only set through the chained picker, so a tap here just shows a
                // hint toast.
                MyToast.showShort(this, "请先选择开始时间");
                break;
        }

    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:

                // The header is closed before the reply code is checked, so it stops on failure
                // too.
                mRvOrder.refreshComplete();
                // The whole range arrives in one reply, so loading more is switched off.
                mRvOrder.setNoMore(true);
                ClearQuery returnQuery = ((ClearQuery) data);
                // Code "0" is success; the list is cleared and refilled rather than appended,
                // since each reply covers the whole range.
                if (returnQuery.code.equals("0")) {
                    mDataList.clear();
                    mDataList.addAll(returnQuery.mResult.data);
                    clearQueryAdapter.refresh(mDataList);
                    mTvSuccessMoney.setText(returnQuery.mResult.amtSumYes);
                    mTvNotReturned.setText(returnQuery.mResult.amtSumNo);

                } else {
                    // On any other code the server's descript is shown in a dialog and the current
                    // list stays.
                    MyDialog.Dialog_One(CommissionQueryActivity.this, returnQuery.descript);
                }
                break;
        }
    }
}
