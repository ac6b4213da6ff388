/*
 * Shows turnover records in a paged list that can be filtered by date range and sort order through
 * a slide-in panel, which also holds a switch tied to a server-side setting, and shows data sync
 * status. The panel edits a draft copy of the filters (the reset* fields), and pressing ok copies
 * the draft into the applied fields and reloads page 0. Replies share one handler keyed by request
 * code: 10 is a page of records, 20 is sync status, 30 is the switch state after toggling, and 40
 * is whether sync controls are shown. A status of -1 schedules another status query a minute later
 * through mHandler.
 */
package cn.selletia.heartsafetymerchant.activity.market;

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
import cn.selletia.heartsafetymerchant.adapter.market.ATurnoverAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.enum1.SortType;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.TradeTotalRecord;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 交易额录入界面
 */

public class ATurnoverListActivity extends MyBaseActivity {
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.synchronization)
    ImageView synchronization;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.sb_voice)
    SwitchButton mSbVoice;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;

    private ATurnoverAdapter aTurnoverAdapter;
    /**
     * mSb is the applied switch state, set from the code 30 reply. resetmSb is the panel's draft
     * that the switch edits.
     */
    private boolean mSb = false;
    private boolean resetmSb = false;
    /**
     * Index 0 sends an empty sort. Index i above 0 sends SortType.values()[i - 1], so entries 1 to
     * 4 must follow the enum's declaration order. For example, index 3 sends values()[2].
     */
    private String sorts[] = {"默认排序", "交易日从近到远", "交易日从远到近", "交易额从高到低", "交易额从低到高"};
    /**
     * Zero-based. 0 means a refresh, and anything higher is a load-more.
     */
    private int page = 0;
    /**
     * Applied range. The panel's edits go into resetCalendar1/2 until ok.
     */
    private Calendar calendar1, calendar2;
    private Calendar resetCalendar1, resetCalendar2;
    private int resetSortI = 0;
    private int sortI = 0;
    private String startTimeStr = "";
    private String endTimeStr = "";
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Last status from a code 20 reply (0, -1 or 1). It decides what tapping the sync icon does.
     */
    private int syncType = 0;
    /**
     * True only after the user confirms a sync. Polls and refreshes send false.
     */
    private boolean sync = false;
    /**
     * Keeps the all-synced toast from showing on the first status reply.
     */
    private boolean isFirst = true;


    @Override
    public int getView() {
        return R.layout.activity_aturnover_list;
    }

    @Override
    protected void initView() {
        title(true, "交易额录入");
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aTurnoverAdapter = new ATurnoverAdapter(new ArrayList());
        mRv.setAdapter(aTurnoverAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Every refresh starts again from page 0 with the applied filters. The reply
                // replaces the list.
                page = 0;
                String sort = "";
                if (sortI != 0) {
                    sort = SortType.values()[sortI - 1].toString();
                }
                marketPresenter.tradeAmt(ATurnoverListActivity.this, startTimeStr, endTimeStr, sort, page + "", zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. Failed or refused replies step it back.
                page++;
                String sort = "";
                if (sortI != 0) {
                    sort = SortType.values()[sortI - 1].toString();
                }
                marketPresenter.tradeAmt(ATurnoverListActivity.this, startTimeStr, endTimeStr, sort, page + "", zProgressHUD, 10);
            }
        });

        mSbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the draft changes. The server toggle waits for ok.
                resetmSb = isChecked;
            }
        });
        calendar1 = Calendar.getInstance();
        // The applied and draft ranges both default to the last 30 days, ending today.
        calendar1.add(Calendar.DAY_OF_MONTH, -30);
        calendar2 = Calendar.getInstance();

        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        startTimeStr = StringUtil.getTime(1, resetCalendar1.getTime());
        endTimeStr = StringUtil.getTime(1, resetCalendar2.getTime());
        time.setText(startTimeStr + " 至 " + endTimeStr);
        // refresh starts the list's refresh, which calls onRefresh above to load page 0.
        mRv.refresh();

        // First status query without starting a sync. 350 asks whether sync applies to "tradeAmt"
        // at all.
        marketPresenter.tradeAmtSync(this, sync, zProgressHUD, 20);
        marketPresenter.enableStatus(this, "tradeAmt", zProgressHUD, 40);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == 10) {
            Result1<TradeTotalRecord> tradeTotalRecord = (Result1) data;
            if (tradeTotalRecord.success) {
                // Null or empty content stops both loading indicators and disables further
                // loading. Only an empty first page empties the list; a later one keeps the rows.
                if (tradeTotalRecord.result.content == null || tradeTotalRecord.result.content.size() == 0) {
                    if (page == 0)
                        aTurnoverAdapter.refresh(new ArrayList());
                    mRv.refreshComplete();
                    mRv.loadMoreComplete();
                    mRv.setNoMore(true);
                } else {
                    if (page == 0) {
                        mRv.refreshComplete();
                        aTurnoverAdapter.refresh(tradeTotalRecord.result.content);
                    } else {
                        mRv.loadMoreComplete();
                        aTurnoverAdapter.add(tradeTotalRecord.result.content);
                    }
                }
                // last can come with content too: the page is then shown and further loading is
                // turned off.
                if (tradeTotalRecord.result.last) {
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
        } else if (requestCode == 30) {
            Result1<Boolean> result1 = (Result1) data;
            if (result1.success) {
                // The server's value replaces both the applied and draft states, overriding what
                // ok set before sending.
                mSb = result1.result;
                resetmSb = result1.result;
            }
        } else if (requestCode == 20) {
            Result1<Integer> result1 = (Result1) data;
            // Any status reply cancels a queued poll before setSynchronization may queue a new
            // one, so at most one is pending. A failed reply leaves polling stopped.
            mHandler.removeMessages(1);
            if (result1.success) {
                setSynchronization(result1.result);
            }
        } else if (requestCode == 40) {
            Result1<Boolean> result1 = (Result1) data;
            // The sync icon and its label are hidden only on a successful false. A failure leaves
            // them visible.
            if (result1.success && !result1.result) {
                synchronization.setVisibility(View.INVISIBLE);
                findViewById(R.id.synchronization_word).setVisibility(View.INVISIBLE);
            }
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

    @OnClick({R.id.relative_screen_son, R.id.add, R.id.screen, R.id.reset, R.id.ok, R.id.close, R.id.tv_time, R.id.sort,R.id.synchronization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                startActivityForResult(new Intent(this, ATurnoverAddActivity.class), 1);
                break;
            case R.id.screen:
                // Opening the panel loads the draft from the applied filters, so edits discarded
                // with close or the backdrop are gone next time.
                if (StringUtil.isEmpty(startTimeStr)) {
                    time.setText("");
                } else {
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                }
                // Values are copied with setTime rather than by sharing objects, so draft edits
                // never reach the applied range.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());
                sort.setText(sorts[sortI]);
                resetSortI = sortI;
                mSbVoice.setChecked(mSb);
                resetmSb = mSb;
                relativeScreenAnimation(true);
                break;
            case R.id.close:
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.tv_time:
                // The dialog gets copies, so the draft changes only when the callback accepts a
                // range.
                Calendar endDate1 = Calendar.getInstance();
                Calendar endDate2 = Calendar.getInstance();
                endDate1.setTime(resetCalendar1.getTime());
                endDate2.setTime(resetCalendar2.getTime());
                MyDialog.Dialog_Date(ATurnoverListActivity.this, endDate1, endDate2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar calendar1, Calendar calendar2) {
                        // A start later than the end is ignored, leaving the draft and the text as
                        // they were.
                        if (calendar1.getTimeInMillis() > calendar2.getTimeInMillis()) {
                            return;
                        }
                        resetCalendar1 = calendar1;
                        resetCalendar2 = calendar2;
                        time.setText(StringUtil.getDate(calendar1.getTime(), 1) + " 至 " + StringUtil.getDate(calendar2.getTime(), 1));
                    }
                });

                break;
            case R.id.sort:
                MyDialog.showTz(ATurnoverListActivity.this, sort, sort.getWidth(), sorts, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        sort.setText(sorts[position]);
                        // Only the draft index changes until ok.
                        resetSortI = position;
                    }
                });
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.ok:
                // An empty range field sends empty start and end strings.
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());

                // The applied sort and range must be set before refresh, because onRefresh reads
                // them.
                sortI = resetSortI;
                mRv.refresh();
                relativeScreenAnimation(false);
                // The toggle request carries no value and is sent only when the draft differs. The
                // code 30 reply then sets the real state.
                if (!(mSb == resetmSb)) {
                    mSb = resetmSb;
                    marketPresenter.tradeAmtEnable(this, zProgressHUD, 30);
                }

                break;
            case R.id.synchronization:
                getSynchronization();
                break;
        }
    }

    /**
     * Puts the draft back to its defaults: the last 30 days, default sort and switch off.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        // Only the draft: the applied range changes on ok.
        String startTimeStr = StringUtil.getTime(1, resetCalendar1.getTime());
        String endTimeStr = StringUtil.getTime(1, resetCalendar2.getTime());
        time.setText(startTimeStr + " 至 " + endTimeStr);
        sort.setText(sorts[0]);
        resetSortI = 0;
        mSbVoice.setChecked(false);
        resetmSb = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a record is saved by the add screen, the list reloads and sync status is queried
        // again, since new data can change it.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mRv.refresh();
            sync = false;
            marketPresenter.tradeAmtSync(this, sync, zProgressHUD, 20);
        }
    }

    /**
     * true slides the filter panel and its backdrop in. false hides both.
     */
    private void relativeScreenAnimation(boolean yesno) {
        if (yesno) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }

    /**
     * Each message re-queries sync status with sync cleared. Only message 1 is sent, by
     * setSynchronization.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sync = false;
            marketPresenter.tradeAmtSync(ATurnoverListActivity.this, sync, zProgressHUD, 20);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued poll so that no query fires after the screen is gone.
        mHandler.removeMessages(1);
    }

    /**
     * Maps a status to the icon and syncType. For -1, a poll is queued 60 000 ms ahead, and the
     * wait toast shows only if sync is still true. For example, confirming a sync sets sync, so a
     * -1 reply shows the toast, and the poll clears sync so its own -1 reply does not. For 1, the
     * toast is skipped on the first reply. Other values change nothing but isFirst.
     */
    private void setSynchronization(int status) {
        switch (status) {
            case 0:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization1));
                syncType = 0;
                break;
            case -1:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization2));
                mHandler.sendEmptyMessageDelayed(1, 1000 * 60);
                if (sync) {
                    MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                }

                syncType = -1;
                break;
            case 1:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization3));
                if (!isFirst) {
                    MyToast.showLong(UIUtils.getContext(), "所有数据已同步！", true, true);
                }

                syncType = 1;
                break;
        }
        isFirst = false;
    }

    /**
     * Only status 0 offers a sync, which is confirmed in a dialog and sent with sync true. Status
     * -1 and status 1 just repeat their toasts.
     */
    private void getSynchronization() {
        switch (syncType) {
            case 0:
                MyDialog.Dialog_Two(ATurnoverListActivity.this, "是否确认将新增\n数据同步至第三方平台？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        sync = true;
                        marketPresenter.tradeAmtSync(ATurnoverListActivity.this, sync, zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
            case -1:
                MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                break;
            case 1:
                MyToast.showLong(UIUtils.getContext(), "所有数据已同步！", true, true);
                break;
        }
    }
}
