/*
 * Shows a paged list of notices and opens a detail screen for a tapped one. initView reads the
 * "type" extra, builds the adapter and wires refresh and load-more listeners that ask
 * MarketPresenter for pages. Each reply comes back through onRequestSuccess or onRequestFaild,
 * keyed by the request code passed with the call: 10 for a page, 20 for all read, 30 for the
 * unread count and 40 for marking one notice read. The page field is shared by the listeners and
 * the reply handler, which uses it to choose between replacing and appending. When the extra is
 * "merchant", no page query, mark-read or all-read request is sent; the unread count is still
 * asked for.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.market.NoticeAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.Notice;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 通知
 */
public class NoticeActivity extends MyBaseActivity {
    /**
     * Holds the unread-count text set from the code-30 reply.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    /**
     * Inner list of mNoRv, taken in initView; every spinner and no-more call goes to it.
     */
    public XRecyclerView mRv;
    /**
     * Banner holding num; it is hidden when the count is zero or null, or after all notices are
     * marked read, and shown otherwise.
     */
    @BindView(R.id.r)
    RelativeLayout r;
    /**
     * Zero-based page last asked for: reset to 0 on refresh, raised by one per load-more, and
     * stepped back when that load is refused or fails.
     */
    private int page;
    private NoticeAdapter noticeAdapter;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Set from the intent in initView; "merchant" turns off the query and read requests.
     */
    private String type = "";

    @Override
    public int getView() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the screen comes back, for example after a detail
        // screen opened by a tap.
        marketPresenter.bellReadStatus(this, zProgressHUD, 30);
    }

    @Override
    protected void initView() {
        title(true, "通知");
        // This extra decides both the adapter mode and whether requests are sent.
        type = getIntent().getStringExtra("type");

        mRv = mNoRv.rv;

        SpaceItemDecoration se = new SpaceItemDecoration(0, 0, true);
        mRv.addItemDecoration(se);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Merchant notices use adapter mode 3 and all others use mode 1.
        if (type.equals("merchant"))
            noticeAdapter = new NoticeAdapter(this, 3);
        else
            noticeAdapter = new NoticeAdapter(this, 1);
        mRv.setAdapter(noticeAdapter);
        noticeAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                Intent intent = null;
                if (!type.equals("merchant")) {
                    // Asks for a fresh unread count, then marks the tapped notice read on the
                    // server with code 40, which has no case in onRequestSuccess.
                    marketPresenter.bellReadStatus(NoticeActivity.this, zProgressHUD, 30);

                    ArrayList<Notice> notices = noticeAdapter.getData();
                    // Clearing readStatus locally and redrawing updates the row before the server
                    // answers.
                    notices.get(item).readStatus = false;
                    marketPresenter.noticeInsRead(NoticeActivity.this, notices.get(item).pkey + "", zProgressHUD, 40);
                    noticeAdapter.notifyDataSetChanged();

                    // moduleId picks the detail screen, and bussinessPkey and bussinessPkey2 go
                    // out under the keys that screen reads; for example, a NOTICE_WARING notice
                    // sends them as notifyPkey and appid.
                    switch (notices.get(item).moduleId) {
                        case "NOTICE_TASK"://任务督办
                            intent = new Intent(NoticeActivity.this, TaskDetailsActivity.class);
                            intent.putExtra("type", "2").putExtra("appid", notices.get(item).bussinessPkey2).
                                    putExtra("pkey", notices.get(item).bussinessPkey);
                            break;
                        case "NOTICE_WARING"://预警
                            intent = new Intent(NoticeActivity.this, NoticeWarningDetailsActivity.class);
                            intent.putExtra("notifyPkey", notices.get(item).bussinessPkey).
                                    putExtra("appid", notices.get(item).bussinessPkey2);
                            break;
                        case "NOTICE_SUPERVISE"://巡查
                            intent = new Intent(NoticeActivity.this, AssignDetailsActivity.class);
                            intent.putExtra("assignPkey", notices.get(item).bussinessPkey).putExtra("appid", notices.get(item).bussinessPkey2);
                            break;
                        case "NOTICE_TESTAPPOINT"://商户核酸检测预约

                            intent = new Intent(NoticeActivity.this, MyCheckActivity.class);
                            break;
                        case "NOTICE_SYS"://运营

                            intent = new Intent(NoticeActivity.this, SettingActivity.class);
                            // This case sends the notice's own pkey, not a business key.
                            intent.putExtra("pkey", notices.get(item).pkey);
                            break;

                    }

                }
                startActivity(intent);
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 0 tells onRequestSuccess to replace the list instead of appending to it.
                page = 0;
                mNoRv.completeData();
                if (!type.equals("merchant"))
                    marketPresenter.noticeQuery(NoticeActivity.this, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; a refused or failed reply steps it back, so
                // going from page 2 to 3 and failing leaves page at 2.
                page += 1;
                if (!type.equals("merchant"))
                    marketPresenter.noticeQuery(NoticeActivity.this, page, zProgressHUD, 10);
            }
        });
        mNoRv.setPic(R.mipmap.nodata);

        // Starts the first load through onRefresh, so page 0 is requested right after setup.
        mRv.refresh();
    }


    @OnClick(R.id.clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // The all-read request goes out only after the user confirms the dialog.
                MyDialog.Dialog_Two(this, "是否确认全部已读？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        if (!type.equals("merchant"))
                            marketPresenter.noticeAllRead(NoticeActivity.this, zProgressHUD, 20);
                    }
                }, Constants.color);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object o) {
        switch (requestCode) {
            case 10:
                ResultPage<Notice> warningResultPage = (ResultPage<Notice>) o;
                if (warningResultPage.success) {
                    // Page 0 replaces the adapter data, and any later page is appended to it.
                    if (warningResultPage.result.content != null && warningResultPage.result.content.size() != 0) {
                        if (page == 0) {
                            mRv.refreshComplete();
                            noticeAdapter.upData(warningResultPage.result.content);
                        } else {
                            mRv.loadMoreComplete();
                            noticeAdapter.add(warningResultPage.result.content);
                        }
                    } else if (page == 0) {
                        // A null or empty first page shows the no-data picture and empties the
                        // adapter.
                        mNoRv.noData();
                        noticeAdapter.upData(new ArrayList<Notice>());
                    } else {
                        // An empty later page keeps the notices shown.
                        mRv.loadMoreComplete();
                    }

                    // On the last page both spinners stop, whichever branch ran above, and the
                    // list is marked as having no more pages.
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
                // On success the banner hides and every loaded notice has readStatus cleared
                // locally; nothing is fetched again.
                if (booleanResult1.success) {
                    r.setVisibility(View.GONE);
                    ArrayList<Notice> noticeWarnings1 = noticeAdapter.getData();
                    for (Notice w : noticeWarnings1) {
                        w.readStatus = false;
                    }
                    noticeAdapter.notifyDataSetChanged();
                }
                break;
            case 30://小铃铛
                Result1<Integer> integerResult = (Result1<Integer>) o;
                if (integerResult.success) {

                    if (integerResult.result != null) {
                        // A count of 5 gives 全部5条新消息 and shows the banner; 0 or null hides it.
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


}
