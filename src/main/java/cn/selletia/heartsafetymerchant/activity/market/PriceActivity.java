/*
 * Shows price warnings page by page with pull-to-refresh and load-more. initView only sets the
 * title; the list, its listener and the first load are set up in initData. The paged content sits
 * under result.details: page 0 replaces the list and later pages append. A refused or failed page
 * steps the page counter back so the next load asks for it again.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.PriceWarning;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class PriceActivity extends MyBaseActivity {

    @BindView(R.id.recycler1)
    NoDataXRecyclerView mRv;

    private DataAdapter dataAdapter;
    private ArrayList<Map<String, String>> strings1 = new ArrayList<>();
    /**
     * Index of the page last requested; the reply handler reads it to choose between replacing and
     * appending.
     */
    private int page = 0;
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_price;
    }

    @Override
    protected void initView() {
        title(true, "价格预警");
    }

    @Override
    public void initData() {
        // The list starts empty and is filled only by code 10 replies.
        dataAdapter = new DataAdapter<Map<String, String>>(PriceActivity.this, new ArrayList<Map<String, String>>(), 3);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 2);
        mRv.rv.addItemDecoration(itemDecoration);
        mRv.rv.setLayoutManager(new LinearLayoutManager(PriceActivity.this, LinearLayout.VERTICAL, false));
        mRv.rv.setAdapter(dataAdapter);
        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 so that its reply replaces the rows.
                page = 0;
                mRv.completeData();
                marketPresenter.pricewarningQuery(PriceActivity.this, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request and lowered again if that page is refused or
                // fails, so a retry asks for the same page.
                page++;
                marketPresenter.pricewarningQuery(PriceActivity.this, page, zProgressHUD, 10);

            }
        });

        // refresh() starts the first load through onRefresh.
        mRv.rv.refresh();
        mRv.setPic(R.mipmap.nodata);
        mRv.setText("暂无预警消息");
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object mData) {
        super.onRequestDataSuccess(requestCode, mData);
        // Replies that arrive while the screen is closing are dropped, so no views are touched.
        if (mActivity.isFinishing()) {
            return;
        }

        switch (requestCode) {
            case 10:
                Result1<PriceWarning> data = (Result1<PriceWarning>) mData;
                if (data.success) {
                    // A null or empty details.content goes to the empty branches below. Example:
                    // page 2 with ten warnings appends them after the rows from pages 0 and 1.
                    if (data.result.details.content != null && data.result.details.content.size() != 0) {
                        if (page == 0) {
                            mRv.rv.refreshComplete();
                            dataAdapter.upData(data.result.details.content);
                        } else {
                            mRv.rv.loadMoreComplete();
                            dataAdapter.add(data.result.details.content);
                        }
                    } else if (page == 0) {//请求成功，数据为空
                        // An empty first page clears every row and shows the "no warnings" view.
                        dataAdapter.upData(new ArrayList<PriceWarning>());
                        mRv.noData();
                    } else {
                        // An empty later page keeps the warnings already shown.
                        mRv.rv.loadMoreComplete();
                    }
                    // details.last marks the final page: both spinners stop and load-more is
                    // flagged as having nothing further.
                    if (data.result.details.last) {
                        mRv.rv.refreshComplete();
                        mRv.rv.loadMoreComplete();
                        mRv.rv.setNoMore(true);
                    }
                } else {
                    // A refused page stops both spinners, and a refused load-more steps the page
                    // back so that the next one asks for the same page again.
                    mRv.rv.refreshComplete();
                    mRv.rv.loadMoreComplete();
                    if (page > 0)
                        page--;
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, String msg) {
        // The base class handles the failure first; the list's spinners and page counter are
        // restored after it.
        super.onRequestDataFaild(requestCode, msg);
        // A page that got no reply stops both spinners as a refused one does, and steps a
        // load-more's page back.
        if (requestCode == 10) {
            mRv.rv.refreshComplete();
            mRv.rv.loadMoreComplete();
            if (page > 0)
                page--;
        }
    }
}
