/*
 * Lists test records page by page, with a name search, a slide-in filter panel and a status icon
 * for syncing to a third-party platform. The filter panel edits staged copies (the reset* fields),
 * and pressing ok copies them into the active values that every list request reads. Pressing
 * screen copies the active values back into the staged ones, so closing the panel discards any
 * edits. Each presenter call carries a tag, and onRequestSuccess dispatches on it: 10 is a list
 * page, 20 the project names, 30 the sync status, 40 whether sync is enabled and 50 the result
 * labels. A sync status of -1 schedules another status query one minute later through mHandler.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.TestingAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.market.CheckName;
import cn.selletia.heartsafetymerchant.model.market.TestManage;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

//检测管理
public class TestingListActivity extends MyBaseActivity {

    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.et_find)
    FindEditText mEtFind;
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;

    @BindView(R.id.sb_voice)
    SwitchButton mSbVoice;

    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.tv_time)
    TextView time;
    /**
     * calendar1 and calendar2 hold the active date range, and resetCalendar1 and resetCalendar2
     * hold the range being edited in the panel.
     */
    private Calendar calendar1;
    private Calendar calendar2;
    private Calendar resetCalendar1;
    private Calendar resetCalendar2;

    @BindView(R.id.synchronization)
    ImageView synchronization;

    private TestingAdapter testingAdapter;
    /**
     * Name filter; it only changes when the keyboard's search action fires.
     */
    private String name = "";
    /**
     * Zero-based page index, sent as a string. Load-more raises it before the request, and a
     * failed or refused reply lowers it again.
     */
    private int page = 0;

    private boolean mSb = false;//是否通知false=否，true=是

    private boolean resetmSb = false;//是否通知false=否，true=是

    /**
     * Holds only "全部" until the tag 20 reply rebuilds it with one entry per project.
     */
    private String[] projects = {"全部"};

    private int resetProjectI = 0;
    /**
     * Index into projects, where 0 means no project filter and i selects
     * listByItemResultList1.result.get(i - 1).
     */
    private int projectI = 0;

    /**
     * Entries 1 and 2 are overwritten by the tag 50 labels. The chosen index resultI is sent to
     * the server as-is.
     */
    private String[] results = {"全部", "合格", "不合格"};

    private int resetResultI = 0;
    private int resultI = 0;
    /**
     * An empty startTimeStr and endTimeStr send no date bounds.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";

    /**
     * Kept so a project index can be mapped to its Pkey when a request is built.
     */
    private ResultList1<listByItem> listByItemResultList1;
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    /**
     * Passed to testManageSync. It is true only after the user confirms a sync, and a status of -1
     * shows the "please wait" toast only then.
     */
    private boolean sync = false;

    @Override
    public int getView() {
        return R.layout.activity_testing_list;
    }

    @Override
    protected void initView() {
        title(true, "检测管理");

        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView textView, int i, KeyEvent keyEvent, String string) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(TestingListActivity.this);
                    name = string;
                    // refresh() goes through onRefresh below, so the search restarts at page 0
                    // with the new name.
                    mRv.refresh();
                }
            }
        });

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        testingAdapter = new TestingAdapter(new ArrayList<>());
        mRv.setAdapter(testingAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes the reply replace the adapter's list instead of appending to it.
                page = 0;
                String project = "";
                if (projectI != 0) {
                    // The index is offset by one because projects[0] is "全部"; for example projectI
                    // 2 uses result.get(1).Pkey. A non-zero projectI can only be picked once the
                    // tag 20 reply has added project entries.
                    project = listByItemResultList1.result.get(projectI - 1).Pkey + "";
                }
                marketPresenter.testManage(TestingListActivity.this, startTimeStr, endTimeStr, project, resultI, name, page + "", zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                page++;
                String project = "";
                if (projectI != 0) {
                    project = listByItemResultList1.result.get(projectI - 1).Pkey + "";
                }
                marketPresenter.testManage(TestingListActivity.this, startTimeStr, endTimeStr, project, resultI, name, page + "", zProgressHUD, 10);
            }
        });

        testingAdapter.setOnItemClickListener(new TestingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Intent intent = new Intent(TestingListActivity.this, TestingDetailsActivity.class);
                intent.putExtra("TestManage", testingAdapter.getList().get(postion));
                // Request code 1 is the one onActivityResult reacts to after a delete.
                startActivityForResult(intent, 1);
            }
        });

        // drawer() sets startTimeStr and endTimeStr, so it runs before the first refresh and that
        // first page already carries the 30-day range.
        drawer();

        // Project names load here, and until they arrive the project picker offers only "全部".
        marketPresenter.testManageListByItem(this, zProgressHUD, 20);

        mRv.refresh();

        // With sync false this call only asks for the current status; the reply sets the icon.
        marketPresenter.testManageSync(this, sync, zProgressHUD, 30);

        // A false result in the tag 40 reply hides the sync icon and its label.
        marketPresenter.enableStatus(this, "test", zProgressHUD, 40);

        marketPresenter.testcfg(this, zProgressHUD, 50);
    }

    private void drawer() {
        // The switch only stages its value; mSb takes it on ok.
        mSbVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                resetmSb = b;
            }
        });
        calendar1 = Calendar.getInstance();
        // The default range runs from 30 days ago to now; for example, opened on the 31st it
        // starts on the 1st of the same month.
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
    public void onRequestSuccess(int code, Object data) {
        switch (code) {
            case 10:
                Result1<TestManage> testManageResult1 = (Result1) data;
                if (testManageResult1.success) {
                    // An empty or null page stops load-more; a first page also clears the list.
                    if (testManageResult1.result.content == null || testManageResult1.result.content.size() == 0) {
                        if (page == 0)
                            testingAdapter.refresh(new ArrayList<>());
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);
                    } else {
                        if (page == 0) {
                            mRv.refreshComplete();
                            testingAdapter.refresh(testManageResult1.result.content);
                        } else {
                            mRv.loadMoreComplete();
                            testingAdapter.add(testManageResult1.result.content);
                        }
                    }
                    // The server's last flag also ends load-more on a non-empty page, so no
                    // request goes out for a page past the end.
                    if (testManageResult1.result.last) {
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
            case 20:
                listByItemResultList1 = (ResultList1) data;
                if (listByItemResultList1.success) {
                    if (listByItemResultList1.result != null && listByItemResultList1.result.size() != 0) {
                        // first entry is "全部", followed by every item name
                        projects = new String[listByItemResultList1.result.size() + 1];
                        projects[0] = "全部";
                        for (int i = 1; i < listByItemResultList1.result.size() + 1; i++) {
                            projects[i] = listByItemResultList1.result.get(i - 1).name;
                        }
                    }
                }
                break;
            case 30:
                Result1<Integer> result1 = (Result1<Integer>) data;
                // Any pending re-query is dropped first, so at most one delayed query is waiting;
                // a new -1 status schedules a fresh one.
                mHandler.removeMessages(1);
                if (result1.success) {
                    setSynchronization(result1.result);
                }
                break;
            case 40:
                Result1<Boolean> result = (Result1<Boolean>) data;
                if(result.success && !result.result){
                    synchronization.setVisibility(View.INVISIBLE);
                    findViewById(R.id.synchronization_word).setVisibility(View.INVISIBLE);
                }
                break;
            case 50:
                Result1<CheckName> checkNameResult1 = (Result1<CheckName>) data;
                if (checkNameResult1.success) {
                    // Only the labels change, and positions stay the same, so resultI and
                    // resetResultI keep pointing at the same choice.
                    results[1] = checkNameResult1.result.checkName;
                    results[2] = checkNameResult1.result.noCheckName;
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

    @OnClick({R.id.screen, R.id.ok, R.id.reset, R.id.add, R.id.project, R.id.result, R.id.tv_time, R.id.relative_screen_son, R.id.close, R.id.synchronization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen:
                // An empty start string means the date filter was cleared on ok, so the panel
                // shows an empty range.
                if (StringUtil.isEmpty(startTimeStr)) {
                    time.setText("");
                } else {
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                }
                // The staged values are loaded from the active ones each time the panel opens.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());

                project.setText(projects[projectI]);
                resetProjectI = projectI;

                result.setText(results[resultI]);
                resetResultI = resultI;

                mSbVoice.setChecked(mSb);
                resetmSb = mSb;
                relativeScreenAnimation(true);
                break;
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.close:
                relativeScreenAnimation(false);
                break;
            case R.id.ok:
                // Empty range text clears both bounds; otherwise the staged calendars are
                // formatted into the active strings.
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                projectI = resetProjectI;
                resultI = resetResultI;
                mSb = resetmSb;
                // The refresh reads the values just made active.
                mRv.refresh();//刷新首页列表
                relativeScreenAnimation(false);
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.add:
                startActivityForResult(new Intent(this, TestingAddActivity1.class).putExtra("type", 1), 1);
                break;
            case R.id.project://项目名称
                // Picking an item only stages it; nothing reloads until ok.
                MyDialog.showTz(TestingListActivity.this, project, project.getWidth(), projects, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int i) {
                        project.setText(projects[i]);
                        resetProjectI = i;
                    }
                });
                break;
            case R.id.result://检测结果
                MyDialog.showTz(TestingListActivity.this, result, result.getWidth(), results, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int i) {
                        result.setText(results[i]);
                        resetResultI = i;
                    }
                });
                break;
            case R.id.tv_time:
                // These local copies shadow the fields, so the date dialog works on copies and the
                // staged range changes only when the callback accepts a choice.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());

                MyDialog.Dialog_Date(TestingListActivity.this, calendar1, calendar2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar STime, Calendar ETime) {
                        //结束时间大于开始时间
                        if (STime.getTimeInMillis() > ETime.getTimeInMillis()) {
                            // A start later than the end is ignored, and the staged range and text
                            // stay as they were.
                            return;
                        }
                        resetCalendar1 = STime;
                        resetCalendar2 = ETime;
                        time.setText(StringUtil.getDate(STime.getTime(), 1) + " 至 " + StringUtil.getDate(ETime.getTime(), 1));
                    }
                });
                break;
            case R.id.synchronization:
                getSynchronization();
                break;
        }
    }

    /**
     * Everything here is staged except startTimeStr and endTimeStr, which are active fields and
     * change at once. The list itself reloads only when ok is pressed.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        startTimeStr = StringUtil.getTime(1, resetCalendar1.getTime());
        endTimeStr = StringUtil.getTime(1, resetCalendar2.getTime());
        time.setText(startTimeStr + " 至 " + endTimeStr);

        project.setText(projects[0]);
        resetProjectI = 0;

        result.setText(results[0]);
        resetResultI = 0;

        mSbVoice.setChecked(false);
        resetmSb = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a delete on the details screen returns RESULT_OK, the list reloads and the sync
        // status is re-queried.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRv.refresh();
                    sync = false;
                    marketPresenter.testManageSync(this, sync, zProgressHUD, 30);
                    break;
            }
        }
    }

    /**
     * true slides the panel in from the right and shows the overlay; false hides both and sets the
     * exit animation.
     */
    private void relativeScreenAnimation(boolean b) {
        Animation animation;
        if (b) {
            animation = AnimationUtils.loadAnimation(this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }

    //检测标志位
    private int syncType = 0;//-1检测中 0检测失败 1检测成功

    /**
     * Every message does the same thing: a status query with sync false. setSynchronization posts
     * messages with what set to 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sync = false;
            marketPresenter.testManageSync(TestingListActivity.this, sync, zProgressHUD, 30);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps a delayed query from firing after the screen is gone.
        mHandler.removeMessages(1);
    }

    /**
     * This keeps the first status reply from showing the "all synced" toast.
     */
    private boolean isFirst = true;

    //设置同步样式
    private void setSynchronization(int type) {
        switch (type) {
            case -1://检测中
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization2));
                //一分钟后再检测一次
                mHandler.sendEmptyMessageDelayed(1, 1000 * 60);
                if (sync) {
                    MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                }
                syncType = -1;
                break;
            case 0://检测失败
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization1));
                syncType = 0;
                break;
            case 1://检测成功
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization3));
                if (!isFirst) {
                    MyToast.showLong(UIUtils.getContext(), "所有数据已同步！", true, true);
                }
                syncType = 1;
                break;
        }
        // The flag is cleared after any status reply, so later replies of 1 show the toast,
        // including one that arrives after the screen re-queries on its own.
        isFirst = false;
    }

    private void getSynchronization() {
        // Only status 0 offers a sync, behind a confirmation; -1 and 1 just report the state.
        switch (syncType) {
            case -1:
                MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                break;
            case 0:
                MyDialog.Dialog_Two(TestingListActivity.this, "是否确认将新增\n数据同步至第三方平台？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // sync true asks the server to sync now, and a -1 reply then shows the
                        // "please wait" toast.
                        sync = true;
                        marketPresenter.testManageSync(TestingListActivity.this, sync, zProgressHUD, 30);
                    }
                }, R.color.blue4);
                break;
            case 1:
                MyToast.showLong(UIUtils.getContext(), "所有数据已同步！", true, true);
                break;
        }
    }
}
