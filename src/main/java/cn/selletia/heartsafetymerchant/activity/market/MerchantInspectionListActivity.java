/*
 * Shows a paged list of merchant inspection records, with a slide-in filter drawer and a button
 * that reports or starts syncing the day's data. Queries go through MarketPresenter and come back
 * to onRequestSuccess under a request code: 10 is a list page, 30 is sync state and 40 says
 * whether syncing is enabled. The drawer edits draft values (the reset-prefixed fields,
 * resetTypeI, resetmSb), which OK copies into the applied values before it reloads the list. While
 * the sync state is in progress, a one-minute delayed message re-queries it, and each sync reply
 * cancels any message still pending.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.MerchantInspectionAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.Inspection;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 商户巡查 列表
 */

public class MerchantInspectionListActivity extends MyBaseActivity {
    @BindView(R.id.rv)
    XRecyclerView mRv;
    private String name = "";

    /**
     * Zero-based page number sent with each list query. A refresh sets it to 0, a load-more adds
     * 1, and a refused load-more steps it back so the same page is asked for again.
     */
    private int page = 0;
    private MerchantInspectionAdapter merchantInspectionAdapter;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.sb_voice)
    SwitchButton mSbVoice;
    /**
     * Applied switch state; resetmSb is the drawer's draft and becomes mSb only on OK.
     */
    private boolean mSb = false;
    private boolean resetmSb = false;

    /**
     * calendar1/calendar2 are the applied date range and resetCalendar1/resetCalendar2 the
     * drawer's draft. Both start at 30 days ago through today.
     */
    private Calendar calendar1;
    private Calendar calendar2;
    private Calendar resetCalendar1;
    private Calendar resetCalendar2;
    @BindView(R.id.type)
    TextView type;
    private String[] types = {"全部", "待执行", "已执行"};
    /**
     * Indexes into types. typeI is applied and picks the status filter of each query, while
     * resetTypeI is the draft.
     */
    private int resetTypeI = 0;
    private int typeI = 0;

    /**
     * Applied range as strings sent with each query; both are emptied when the drawer's date text
     * is cleared and OK is pressed.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    @BindView(R.id.synchronization)
    ImageView synchronization;
    /**
     * True only for a sync query the user confirmed in the dialog; timer, startup and
     * activity-result queries pass false. It also decides whether the in-progress toast shows.
     */
    private boolean sync = false;
    /**
     * Last sync state reported by request 30 (0, -1 or 1), read by the sync button.
     */
    private int syncType = 0;


    /**
     * Together these hide the "already synced" toast for the first sync reply and for the reply
     * that follows a returning child screen; setSynchronization clears both after every reply.
     */
    private boolean isFirst = true;
    private boolean isResult = false;

    @Override
    public int getView() {
        return R.layout.activity_merchant_inspection;
    }

    @Override
    protected void initView() {
        title(true, "商户巡查");
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        merchantInspectionAdapter = new MerchantInspectionAdapter(new ArrayList<>());
        mRv.setAdapter(merchantInspectionAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                String status = "";
                // Maps the applied type index to a status value: 0 (全部) sends "", 1 sends
                // UNEXECUTED and 2 sends EXECUTED.
                if (typeI == 1)
                    status = "UNEXECUTED";
                else if (typeI == 2)
                    status = "EXECUTED";
                // Request code 10 sends the reply to the list branch of onRequestSuccess; the page
                // number goes as a string, so page 0 is sent as "0".
                marketPresenter.patrolCheckQuery(MerchantInspectionListActivity.this, startTimeStr, endTimeStr
                        , status, page + "", zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                String status = "";
                if (typeI == 1)
                    status = "UNEXECUTED";
                else if (typeI == 2)
                    status = "EXECUTED";
                marketPresenter.patrolCheckQuery(MerchantInspectionListActivity.this, startTimeStr, endTimeStr
                        , status, page + "", zProgressHUD, 10);
            }
        });
        merchantInspectionAdapter.setOnItemClickListener(new MerchantInspectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Hands the tapped record to the execution screen. time1 is "startDate 至 endDate"
                // and time2 keeps createdTime up to its first space, so a value like "2020-01-02
                // 10:00" gives "2020-01-02". A blank name is sent as "无".
                Intent intent = new Intent(MerchantInspectionListActivity.this, InspectionImplementActivity.class);
                intent.putExtra("pkey", "" + merchantInspectionAdapter.getStrings().get(postion).pkey);
                intent.putExtra("time1", merchantInspectionAdapter.getStrings().get(postion).startDate + " 至 " + merchantInspectionAdapter.getStrings().get(postion).endDate);
                intent.putExtra("time2", merchantInspectionAdapter.getStrings().get(postion).createdTime.split(" ")[0]);
                intent.putExtra("name", StringUtil.isEmpty(merchantInspectionAdapter.getStrings().get(postion).name) ? "无" : "" + merchantInspectionAdapter.getStrings().get(postion).name);
                // Request code 1 is shared with the add screen; a RESULT_OK under it reloads the
                // list and the sync state in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        // drawer() fills startTimeStr and endTimeStr with the default range, so it runs before the
        // first list load.
        drawer();
        mRv.refresh();
        // Fetches the sync state (reply 30) and whether the inspection sync feature is on (reply
        // 40).
        marketPresenter.patrolCheckSync(this, sync, zProgressHUD, 30);
        marketPresenter.enableStatus(this, "inspection", zProgressHUD, 40);
    }

    private void drawer() {
        mSbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resetmSb = isChecked;
            }
        });
        calendar1 = Calendar.getInstance();
        // The default range is the 30 days before now. For example, opened on the 31st, it starts
        // on the 1st of the same month.
        calendar1.add(Calendar.DAY_OF_MONTH, -30);
        calendar2 = Calendar.getInstance();
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        startTimeStr = StringUtil.getTime(1, resetCalendar1.getTime());
        endTimeStr = StringUtil.getTime(1, resetCalendar2.getTime());
        time.setText(startTimeStr + " 至 " + endTimeStr);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1<Inspection> inspectionResult1 = (Result1<Inspection>) data;
                if (inspectionResult1.success) {

                    // Null or empty content disables further load-more; only a first page clears
                    // the list.
                    if (inspectionResult1.result.content == null || inspectionResult1.result.content.size() == 0) {
                        // Only a first page replaces the adapter data; an empty later page keeps
                        // what is already listed.
                        if (page == 0)
                            merchantInspectionAdapter.refresh(new ArrayList<>());
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);
                    } else if (page == 0) {
                        mRv.refreshComplete();
                        merchantInspectionAdapter.refresh(inspectionResult1.result.content);
                    } else {
                        mRv.loadMoreComplete();
                        merchantInspectionAdapter.add(inspectionResult1.result.content);
                    }
                    // A page marked last turns off load-more even when it had content.
                    if (inspectionResult1.result.last) {
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);
                    }
                } else {
                    // A refused page stops both spinners; a refused load-more steps the page back.
                    mRv.refreshComplete();
                    mRv.loadMoreComplete();
                    if (page > 0)
                        page--;
                }
                break;
            case 30:
                Result1<Integer> result1 = (Result1<Integer>) data;
                // Drops any pending one-minute poll, so at most one is queued; state -1 schedules
                // the next one.
                mHandler.removeMessages(1);
                if (result1.success)
                    setSynchronization(result1.result);
                break;
            case 40:
                Result1<Boolean> result = (Result1<Boolean>) data;
                // Only an explicit false hides the sync icon and its label; a failed request
                // leaves them shown.
                if (result.success && !result.result) {
                    synchronization.setVisibility(View.INVISIBLE);
                    findViewById(R.id.synchronization_word).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.synchronization, R.id.add, R.id.screen, R.id.type, R.id.tv_time,
            R.id.reset, R.id.close, R.id.ok, R.id.relative_screen_son})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.synchronization:
                getSynchronization();
                break;
            case R.id.add:
                startActivityForResult(new Intent(this, MerchantInspectionAddActivity.class), 1);
                break;
            case R.id.screen:
                if (StringUtil.isEmpty(startTimeStr))
                    time.setText("");
                else
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                // Opening the drawer resets the draft to the applied values, so edits abandoned
                // with close are lost.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());
                type.setText(types[typeI]);
                resetTypeI = typeI;
                mSbVoice.setChecked(mSb);
                resetmSb = mSb;
                relativeScreenAnimation(true);
                break;
            //时间
            case R.id.tv_time: {
                // The dialog gets copies, so it cannot change the draft unless the callback
                // accepts its result.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                MyDialog.Dialog_Date(this, calendar1, calendar2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar c1, Calendar c2) {
                        // A start later than the end is dropped, and the draft range and its text
                        // stay as they were.
                        if (c1.getTimeInMillis() > c2.getTimeInMillis()) {
                            return;
                        }
                        resetCalendar1 = c1;
                        resetCalendar2 = c2;
                        time.setText(StringUtil.getDate(c1.getTime(), 1) + " 至 " + StringUtil.getDate(c2.getTime(), 1));
                    }
                });

                break;
            }
            case R.id.type:
                MyDialog.showTz(this, type, type.getWidth(), types, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        type.setText(types[position]);
                        resetTypeI = position;
                    }
                });
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.close:
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.ok:
                // An empty date text means no date filter: both applied strings become empty and
                // the query sends them that way.
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                // Commits the draft into the applied fields, then reloads from page 0.
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());

                typeI = resetTypeI;
                mSb = resetmSb;

                mRv.refresh();


                relativeScreenAnimation(false);
                break;


            default:
                break;
        }
    }

    /**
     * Restores the drawer defaults: last 30 days, 全部, switch off. Only the draft changes; the
     * applied startTimeStr/endTimeStr change on OK.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        String startTimeStr = StringUtil.getTime(1, resetCalendar1.getTime());
        String endTimeStr = StringUtil.getTime(1, resetCalendar2.getTime());
        time.setText(startTimeStr + " 至 " + endTimeStr);
        type.setText(types[0]);
        resetTypeI = 0;
        mSbVoice.setChecked(false);
        resetmSb = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//新增 执行回调
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the add or execute screen reloads. isResult hides the
        // "already synced" toast for the sync reply that follows.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mRv.refresh();
            MyLog.e("RESULT_OK", "RESULT_OK");
            sync = false;
            isResult = true;
            marketPresenter.patrolCheckSync(MerchantInspectionListActivity.this, sync, zProgressHUD, 30);
        }
    }

    /**
     * Opening slides in the filter panel and shows both layouts; closing hides both and sets the
     * slide-out animation on the panel.
     */
    private void relativeScreenAnimation(boolean isIn) {
        if (isIn) {
            Animation in_righttoleft = AnimationUtils.loadAnimation(MerchantInspectionListActivity.this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(in_righttoleft);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            Animation out_lefttoright = AnimationUtils.loadAnimation(MerchantInspectionListActivity.this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(out_lefttoright);
        }
    }


    // 每隔一分钟操作一次
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fires only from the delayed message that state -1 schedules; it re-queries with sync
            // false, so no toast shows if the state is still in progress.
            sync = false;
            marketPresenter.patrolCheckSync(MerchantInspectionListActivity.this, sync, zProgressHUD, 30);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued poll so it cannot fire after the screen is destroyed.
        mHandler.removeMessages(1);
    }

    // 0 未同步，-1 同步中，1 已同步
    private void setSynchronization(int state) {
        switch (state) {
            case 0:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization1));
                syncType = 0;
                break;
            case -1:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization2));
                // Schedules a re-check one minute later; each reply to 30 removes the previous
                // message, so polling goes on only while the state stays -1.
                mHandler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                if (sync)
                    MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                syncType = -1;
                break;
            case 1:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization3));
                // The "already synced" toast is shown only for replies after the first one that
                // are not from onActivityResult.
                if (!isFirst && !isResult)
                    MyToast.showLong(UIUtils.getContext(), "今日数据已同步！", true, true);
                syncType = 1;
                break;
            default:
                break;
        }
        isFirst = false;
        isResult = false;
    }

    // 0 未同步，-1 同步中，1 已同步
    private void getSynchronization() {
        // Acts on the last reported state: 0 asks for confirmation before starting a sync, and -1
        // or 1 only show a toast.
        switch (syncType) {
            case 0:
                MyDialog.Dialog_Two(this, "是否确认将新增\n数据同步至第三方平台？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Marks this query as user-triggered so an in-progress reply shows the
                        // wait toast.
                        sync = true;
                        marketPresenter.patrolCheckSync(MerchantInspectionListActivity.this, sync, zProgressHUD, 30);
                    }
                }, R.color.blue4);
                break;
            case -1:
                MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                break;
            case 1:
                MyToast.showLong(UIUtils.getContext(), "今日数据已同步！", true, true);
                break;
            default:
                break;
        }
    }


}
