/*
 * Shows a day-by-day list of route records from the check presenter, with a date label, back and
 * forward day buttons and a date picker that all choose which day to load. Every way of changing
 * the date rebuilds the shown label and the query string, then calls getRoute with request code
 * 10. The reply arrives in onRequestDataSuccess and refills the adapter. The day offset, the
 * picker's starting Calendar and the forward button's visibility are shared state kept in step by
 * these handlers.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.FootprintAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Route;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.utils.DateUtil;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FootprintActivity extends MyBaseActivity {

    @BindView(R.id.tv_before)
    TextView mTvBefore;
    @BindView(R.id.tv_after)
    TextView mTvAfter;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.rv)
    XRecyclerView mRv;

    private FootprintAdapter footprintAdapter;
    // Day offset of the shown date relative to today (0 = today, negative = past)
    private int day1 = 0;
    /**
     * Start as placeholders and are overwritten from the picked date inside the picker callback
     * before startDate3 is set from them.
     */
    private int year = 2018;
    private int month = 0;
    private int day = 1;


    /**
     * startDate1 and startDate2 bound the picker range (earliest allowed date up to today), and
     * startDate3 is the date the picker opens on.
     */
    private Calendar startDate1;
    private Calendar endDate1;
    private Calendar startDate2;
    private Calendar endDate2;
    private Calendar startDate3;
    private int newday;
    private int newmonth;
    private int newyear;
    private CheckProPresenter checkProPresenter;
    private ResultList1<Route> routeResult1;
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Query date sent to getRoute, rebuilt from the same Date as the label on every date change so
     * list and label match.
     */
    private String startTimeStr = "";


    @Override
    public int getView() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initView() {
        // Builds the list, sets the picker bounds and issues the first query for today, so the
        // screen opens on today's records.
        title(true, "足迹");
        checkProPresenter = new CheckProPresenter(this);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        footprintAdapter = new FootprintAdapter(new ArrayList<Route>());
        mRv.setAdapter(footprintAdapter);
        footprintAdapter.setOnItemClickListener(new FootprintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Opens the details screen only when the tapped route has at least one check
                // record; taps on routes with a null or empty list do nothing.
                if (footprintAdapter.getmDataListItem(postion).checkRecord != null && footprintAdapter.getmDataListItem(postion).checkRecord.size() > 0) {
                    startActivity(new Intent(FootprintActivity.this, FootprintDetailsActivity.class).putExtra("route", footprintAdapter.getmDataListItem(postion).checkRecord));
                }
            }
        });
        // The list is loaded in one request per day, so pull-to-refresh is turned off and the
        // end-of-list state is set at once to stop load-more paging.
        mRv.setPullRefreshEnabled(false);
        mRv.setNoMore(true);
        newyear = Integer.parseInt(StringUtil.getNewTime(2));
        // Calendar months count from zero, so the parsed month is reduced by one before it is
        // passed to set.
        newmonth = Integer.parseInt(StringUtil.getNewTime(3)) - 1;
        newday = Integer.parseInt(StringUtil.getNewTime(4));
        startDate1 = Calendar.getInstance();
        startDate2 = Calendar.getInstance();
        startDate3 = Calendar.getInstance();
        endDate1 = Calendar.getInstance();
        endDate2 = Calendar.getInstance();
        tv_time.setText(StringUtil.getDate(null, 5));
        startTimeStr = StringUtil.getDate(null, 1);
        startDate1.set(2018, 0, 1);
        startDate2.set(newyear, newmonth, newday);
        startDate3.set(newyear, newmonth, newday);
        // Starts hidden because the first date shown is today, the latest day the screen can step
        // to.
        mTvAfter.setVisibility(View.INVISIBLE);
        checkProPresenter.getRoute(this, startTimeStr, zProgressHUD, 10);

    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // Code 10 matches every getRoute call here; a reply with success false leaves the current
        // list as it was.
        if (requestCode == 10) {
            routeResult1 = (ResultList1<Route>) data;
            if (routeResult1.success) {
                // A null or empty result clears the list, so a day with no routes never keeps
                // showing the previous day's rows.
                if (routeResult1.result == null || routeResult1.result.size() == 0) {
                    footprintAdapter.refresh(new ArrayList<>());
                } else {
                    footprintAdapter.refresh(routeResult1.result);
                }
            }
        }
    }

    @OnClick({R.id.tv_before, R.id.tv_after, R.id.tv_time})
    public void onViewClicked(View view) {
        Date date;
        switch (view.getId()) {
            case R.id.tv_before:
                // Stepping back makes the offset one lower, for example from 0 to -1, and a past
                // day always permits stepping forward again, so the forward button is shown.
                day1--;
                date = DateUtil.getBeforeDay(day1);
                mTvAfter.setVisibility(View.VISIBLE);
                tv_time.setText(StringUtil.getDate(date, 5));
                startTimeStr = StringUtil.getDate(date, 1);
                checkProPresenter.getRoute(this, startTimeStr, zProgressHUD, 10);
                break;
            case R.id.tv_after:
                day1++;
                date = DateUtil.getBeforeDay(day1);
                tv_time.setText(StringUtil.getDate(date, 5));
                startTimeStr = StringUtil.getDate(date, 1);
                checkProPresenter.getRoute(this, startTimeStr, zProgressHUD, 10);
                // Once the offset returns to 0 the shown day is today again, so forward is hidden
                // to stop stepping past it.
                if (day1 == 0) {
                    mTvAfter.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_time:

                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_time.setText(StringUtil.getDate(date, 5));
                        startTimeStr = StringUtil.getDate(date, 1);
                        year = Integer.parseInt(StringUtil.getTime(2, date));
                        month = Integer.parseInt(StringUtil.getTime(3, date)) - 1;
                        day = Integer.parseInt(StringUtil.getTime(4, date));
                        // Saving the pick in startDate3 makes the picker reopen on the last chosen
                        // date instead of today.
                        startDate3.set(year, month, day);
                        checkProPresenter.getRoute(FootprintActivity.this, startTimeStr, zProgressHUD, 10);
                        // Recomputes the offset between today and the picked day so later back and
                        // forward clicks step from the picked date and forward is hidden only when
                        // today was picked.
                        day1 = StringUtil.calculateTimeGapDay(StringUtil.getDate(null, 1), startTimeStr);
                        if (day1 == 0) {
                            mTvAfter.setVisibility(View.INVISIBLE);
                        } else {
                            mTvAfter.setVisibility(View.VISIBLE);
                        }
                    }
                }).setDate(startDate3).setRangDate(startDate1, startDate2).build();
                pvTime.show();
                break;
        }
    }
}
