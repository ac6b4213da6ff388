/*
 * Lists warning notices page by page, with a side drawer that filters them by date range, project
 * and result, and opens a warning's detail screen on tap. Filters live in two sets of fields: the
 * applied set (calendar1, calendar2, startTimeStr, endTimeStr, projectI, resultI) goes into every
 * query, and the pending set (the reset-prefixed fields) holds drawer edits. Opening the drawer
 * copies applied into pending, and OK copies pending into applied and reloads, so closing without
 * OK drops the edits. Replies arrive keyed by request code: 10 for a page, 20 for all read, 30 for
 * the unread count.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.market.NoticeAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预警通知
 */
public class NoticeWarningActivity extends MyBaseActivity {
    /**
     * Holds the unread-count text set from the code-30 reply.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    /**
     * Inner list of mNoRv, set in initView; spinner and no-more calls go to it.
     */
    public XRecyclerView mRv;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private NoticeAdapter noticeAdapter;
    /**
     * Zero-based page last requested; it is shared by the load listener and both reply handlers.
     */
    private int page;
    //筛选
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.result)
    TextView result;
    /**
     * relative and relative_screen are always shown and hidden together by
     * relativeScreenAnimation.
     */
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    /**
     * Unread banner; it is visible only while the code-30 count is above zero.
     */
    @BindView(R.id.r)
    RelativeLayout r;

    /**
     * Applied date range: it starts at 30 days ago through now and changes only on OK.
     */
    private Calendar calendar1;
    private Calendar calendar2;
    /**
     * Pending date range edited in the drawer; it is copied from the applied range each time the
     * drawer opens.
     */
    private Calendar resetCalendar1;
    private Calendar resetCalendar2;

    /**
     * Queries send the index as text, not the label: 全部 sends "0" and 核酸检测 sends "7".
     */
    private String[] projects = {"全部", "客流异常", "设备异常", "商户行为异常", "证照异常", "价格异常", "监管抓拍异常", "核酸检测"};
    /**
     * Pending and applied indices into projects; only the applied one is sent.
     */
    private int resetProjectI = 0;
    private int projectI = 0;

    /**
     * Same scheme as projects: 全部 sends "0", 已反馈 "1" and 未反馈 "2".
     */
    private String[] results = {"全部", "已反馈", "未反馈"};
    private int resetResultI = 0;
    private int resultI = 0;

    /**
     * Empty strings mean no date filter. Both are set on OK, from the drawer's date label.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The count uses the applied filters, so it matches the filtered list.
        marketPresenter.warningCountUnread(this, startTimeStr, endTimeStr, projectI + "", resultI + "", zProgressHUD, 30);
    }

    @Override
    public int getView() {
        return R.layout.activity_notice_warning;
    }

    @Override
    protected void initView() {
        title(true, "预警通知");
        SpaceItemDecoration se = new SpaceItemDecoration(0, 0, true);

        mRv = mNoRv.rv;
        mRv.addItemDecoration(se);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeAdapter = new NoticeAdapter(this, 2);
        mRv.setAdapter(noticeAdapter);
        noticeAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // Asks for the count again and clears readStatus locally, so the row redraws as
                // read before the detail screen opens.
                marketPresenter.warningCountUnread(NoticeWarningActivity.this, startTimeStr, endTimeStr, projectI + "", resultI + "", zProgressHUD, 30);

                ArrayList<NoticeWarning> noticeWarnings = noticeAdapter.getData();
                noticeWarnings.get(item).readStatus = false;
                noticeAdapter.notifyDataSetChanged();
                NoticeWarning noticeWarning = (NoticeWarning) noticeAdapter.getData().get(item);
                // Request code 1 lets onActivityResult reload the list when the detail screen
                // returns RESULT_OK.
                startActivityForResult(new Intent(NoticeWarningActivity.this, NoticeWarningDetailsActivity.class)
                        .putExtra("notifyPkey", noticeWarning.pkey.notifyPkey).putExtra("appid", noticeWarning.pkey.appid), 1);
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mNoRv.completeData();
                // A refresh asks for page 0 and for the unread count with the same applied
                // filters, so both follow each OK.
                marketPresenter.warningQuery(NoticeWarningActivity.this, startTimeStr, endTimeStr, projectI + "", resultI + "", page, zProgressHUD, 10);
                marketPresenter.warningCountUnread(NoticeWarningActivity.this, startTimeStr, endTimeStr, projectI + "", resultI + "", zProgressHUD, 30);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; a refused or failed reply steps it back by
                // one.
                page += 1;
                marketPresenter.warningQuery(NoticeWarningActivity.this, startTimeStr, endTimeStr, projectI + "", resultI + "", page, zProgressHUD, 10);
            }
        });
        mNoRv.setPic(R.mipmap.nodata);

        drawer();

        // The first load runs through onRefresh, after drawer() has created the calendars that the
        // screen button and OK read.
        mRv.refresh();

    }

    /**
     * Sets both ranges to the last 30 days, ending now. startTimeStr stays empty, so this range
     * reaches queries only after OK is pressed with a date label shown.
     */
    private void drawer() {
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -30);
        calendar2 = Calendar.getInstance();
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
    }


    @OnClick({R.id.clear, R.id.tv_time, R.id.reset, R.id.ok, R.id.close, R.id.project, R.id.screen, R.id.result, R.id.relative_screen_son})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                MyDialog.Dialog_Two(this, "是否确认全部已读？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Sends the applied filters with the all-read request.
                        marketPresenter.warningAllRead(NoticeWarningActivity.this, startTimeStr, endTimeStr, projectI + "", resultI + "", zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
            case R.id.tv_time: {
                // These locals shadow the fields and copy the pending range, so the picker works
                // on copies and the pending range changes only in the callback.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());


                MyDialog.Dialog_Date(this, calendar1, calendar2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar c1, Calendar c2) {
                        // A start later than the end is dropped with no change; picking the 10th
                        // to the 5th, for example, keeps the previous range and label.
                        if (c1.getTimeInMillis() > c2.getTimeInMillis()) {

                            return;
                        }
                        // The picked calendars themselves become the pending range.
                        resetCalendar1 = c1;
                        resetCalendar2 = c2;

                        time.setText(StringUtil.getDate(c1.getTime(), 1) + " 至 " + StringUtil.getDate(c2.getTime(), 1));
                    }
                });
                break;
            }
            case R.id.relative_screen_son:
            case R.id.close:
                //取消
                relativeScreenAnimation(false);
                break;
            case R.id.reset:
                //重置
                reset();
                break;
            case R.id.ok:
                //确认
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";

                } else {
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                // setTime copies the times into the applied calendars, so later picker results
                // stored in the pending fields don't reach them.
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                projectI = resetProjectI;
                resultI = resetResultI;
                // Reloads page 0 and the count with the new filters before the drawer closes.
                mRv.refresh();
                //取消
                relativeScreenAnimation(false);
                break;
            case R.id.project:
                // The choice only updates the label and the pending index; it is applied on OK.
                MyDialog.showTz(this, project, project.getWidth(), projects, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        project.setText(projects[position]);
                        resetProjectI = position;
                    }
                });
                break;
            case R.id.result:
                MyDialog.showTz(this, result, result.getWidth(), results, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        result.setText(results[position]);
                        resetResultI = position;
                    }
                });
                break;
            case R.id.screen:
                // Rebuilds the drawer from the applied filters, so edits dropped by close or by
                // the outer area don't show the next time.
                if (StringUtil.isEmpty(startTimeStr)) {
                    time.setText("");
                } else {
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                }
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());
                project.setText(projects[projectI]);
                resetProjectI = projectI;
                result.setText(results[resultI]);
                resetResultI = resultI;
                //展示
                relativeScreenAnimation(true);
                break;
        }
    }

    /**
     * Restores the drawer defaults: last 30 days, empty date label, and the first entry of each
     * list. The dates, project and result choices reach queries only after OK.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        time.setText("");

        project.setText(projects[0]);
        resetProjectI = 0;
        result.setText(results[0]);
        resetResultI = 0;
    }

    @Override
    public void onRequestSuccess(int requestCode, Object o) {
        switch (requestCode) {
            case 10:
                // Page 0 replaces the list and later pages append. A null or empty first page shows
                // the no-data picture and empties the adapter; an empty later page keeps the list.
                ResultPage<NoticeWarning> warningResultPage = (ResultPage<NoticeWarning>) o;
                if (warningResultPage.success) {
                    if (warningResultPage.result.content != null && warningResultPage.result.content.size() != 0) {
                        if (page == 0) {
                            mRv.refreshComplete();
                            noticeAdapter.upData(warningResultPage.result.content);
                        } else {
                            mRv.loadMoreComplete();
                            noticeAdapter.add(warningResultPage.result.content);
                        }
                    } else if (page == 0) {
                        mNoRv.noData();
                        noticeAdapter.upData(new ArrayList<NoticeWarning>());
                    } else {
                        mRv.loadMoreComplete();
                    }

                    // On the last page both spinners stop and the list is marked as having no more
                    // pages.
                    if (warningResultPage.result.last) {
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);

                    }
                } else {
                    // A refused page stops both spinners, and a refused load-more steps the page
                    // back so that the next one asks for the same page again.
                    mRv.refreshComplete();
                    mRv.loadMoreComplete();
                    if (page > 0)
                        page--;
                }
                break;
            case 20://全部已读
                Result1<Boolean> booleanResult1 = (Result1<Boolean>) o;
                // Hides the banner and clears readStatus on every loaded warning, without
                // reloading.
                if (booleanResult1.success) {
                    r.setVisibility(View.GONE);
                    ArrayList<NoticeWarning> noticeWarnings1 = noticeAdapter.getData();
                    for (NoticeWarning w : noticeWarnings1) {
                        w.readStatus = false;
                    }
                    noticeAdapter.notifyDataSetChanged();
                }
                break;
            case 30://小铃铛
                Result1<Integer> integerResult = (Result1<Integer>) o;
                if (integerResult.success) {

                    if (integerResult.result != null) {
                        // A count of 3 gives 全部3条新消息 and shows the banner; 0 or null hides it.
                        num.setText("全部" + integerResult.result + "条新消息");
                        if (integerResult.result == 0) {
                            r.setVisibility(View.GONE);
                        } else {
                            r.setVisibility(View.VISIBLE);
                        }
                    } else {
                        r.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }

    @Override
    public void onRequestFaild(int requestCode, String msg) {
        // A page that got no reply stops both spinners as a refused one does, and steps a
        // load-more's page back.
        if (requestCode == 10) {
            mRv.refreshComplete();
            mRv.loadMoreComplete();
            if (page > 0)
                page--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen started with code 1 triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRv.refresh();
                    break;
            }

        }
    }

    /**
     * true loads the in animation on relative_screen and shows both views; false hides both and
     * then sets the out animation on relative_screen.
     */
    private void relativeScreenAnimation(boolean b) {
        if (b) {
            //加载动画
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {

            //加载动画
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }


}
