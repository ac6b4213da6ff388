/*
 * Shows a paged list of warnings for one of two result filters. initData sets up the list and
 * calls refresh, whose onRefresh resets page to 0 and sends request code 10; onLoadMore sends the
 * next page under the same code. onRequestDataSuccess replaces or appends rows depending on page,
 * so page must still hold the number of the request in flight. Switching tabs, or returning from a
 * warning with RESULT_OK, reloads from page 0.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.market.NoticeAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 连续预警: the warnings that the tile counts, in two tabs, 未处理 (no feedback yet) and 已处理
 * (given feedback), through the warning list's result filter, with no date bounds, paged. Rows are
 * 预警通知's; a row opens the warning, and the list reloads when it comes back RESULT_OK.
 */
public class MonitorActivity extends MyBaseActivity {
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.recycler1)
    NoDataXRecyclerView mRv;

    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private NoticeAdapter noticeAdapter;
    /**
     * Zero-based. onRefresh resets it and onLoadMore raises it before asking, so after two scrolls
     * to the bottom the request is for page 2.
     */
    private int page = 0;
    /**
     * The warning list's filter, by index as 预警通知 sends it: project 0 all, result 2 未反馈,
     * 1 已反馈, 0 all.
     */
    protected int project = 0;
    protected int result = 2;

    @Override
    public int getView() {
        return R.layout.activity_monitor;
    }

    @Override
    protected void initView() {
        title(true, "连续预警");
    }

    @Override
    public void initData() {
        // The recycler inside NoDataXRecyclerView gets the decoration, layout and adapter, while
        // the wrapper holds the no-data picture and text.
        mRv.rv.addItemDecoration(new SpaceItemDecoration(0, 0, true));
        mRv.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeAdapter = new NoticeAdapter(this, 2);
        mRv.rv.setAdapter(noticeAdapter);
        noticeAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // item indexes the adapter's data, and the row is cast to NoticeWarning.
                NoticeWarning noticeWarning = (NoticeWarning) noticeAdapter.getData().get(item);
                // The warning's screen marks it read.
                noticeWarning.readStatus = false;
                // The row is redrawn at once, before the warning's screen opens.
                noticeAdapter.notifyDataSetChanged();
                // Request code 1 is the one onActivityResult checks. The warning is named by both
                // parts of its key, notifyPkey and appid.
                startActivityForResult(new Intent(MonitorActivity.this, NoticeWarningDetailsActivity.class)
                        .putExtra("notifyPkey", noticeWarning.pkey.notifyPkey).putExtra("appid", noticeWarning.pkey.appid), 1);
            }
        });
        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mRv.completeData();
                // project and result go as decimal text, so result 2 is sent as "2"; the two empty
                // strings leave the dates open.
                marketPresenter.warningQuery(MonitorActivity.this, "", "", project + "", result + "", page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                page++;
                // page has just been raised, so the reply handler sees a non-zero page and
                // appends.
                marketPresenter.warningQuery(MonitorActivity.this, "", "", project + "", result + "", page, zProgressHUD, 10);
            }
        });
        mRv.setPic(R.mipmap.nodata);
        mRv.setText("暂无预警消息");
        // refresh() runs onRefresh above, so the first load is page 0.
        mRv.rv.refresh();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        super.onRequestDataSuccess(requestCode, data);
        if (requestCode == 10) {
            ResultPage<NoticeWarning> warningResultPage = (ResultPage<NoticeWarning>) data;
            if (warningResultPage.success) {
                // Page 0 replaces the rows and later pages are appended; none shows the no-data view.
                if (warningResultPage.result.content != null && warningResultPage.result.content.size() != 0) {
                    if (page == 0) {
                        mRv.rv.refreshComplete();
                        noticeAdapter.upData(warningResultPage.result.content);
                    } else {
                        mRv.rv.loadMoreComplete();
                        noticeAdapter.add(warningResultPage.result.content);
                    }
                } else {
                    // An empty reply clears the rows and shows the picture and text set in
                    // initData.
                    mRv.noData();
                    noticeAdapter.upData(new ArrayList<NoticeWarning>());
                }
                // The last page ends both spinners and turns off loading more, whatever rows it
                // carried.
                if (warningResultPage.result.last) {
                    mRv.rv.refreshComplete();
                    mRv.rv.loadMoreComplete();
                    mRv.rv.setNoMore(true);
                }
            }
        }
    }

    @OnClick({R.id.t1, R.id.t2})
    public void onViewClicked(View view) {
        // Any view but t1 counts as the second tab, and only t1 and t2 are bound here. For
        // example, tapping t2 colours t2 and v2 blue4, t1 text1 and v1 white, and sets result to
        // 1.
        boolean first = view.getId() == R.id.t1;
        t1.setTextColor(getResources().getColor(first ? R.color.blue4 : R.color.text1));
        t2.setTextColor(getResources().getColor(first ? R.color.text1 : R.color.blue4));
        v1.setBackgroundColor(getResources().getColor(first ? R.color.blue4 : R.color.white));
        v2.setBackgroundColor(getResources().getColor(first ? R.color.white : R.color.blue4));
        // result is set before refresh, so onRefresh sends the new filter.
        result = first ? 2 : 1;
        mRv.rv.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 with RESULT_OK reloads; any other return keeps the list and the locally
        // changed read mark.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mRv.rv.refresh();
        }
    }
}
