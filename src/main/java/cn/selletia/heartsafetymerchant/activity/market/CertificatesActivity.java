/*
 * Shows a paged list of SupervisionCertificates records, filtered by one of three tabs, and opens
 * the image of any tapped row. The XRecyclerView listener starts every load. A refresh resets
 * `page` to 0, a load-more advances it, and both call `credentialsQuery` with the current `page`
 * and `type`. Replies come back through `onRequestDataSuccess` and `onRequestDataFaild`. These
 * replace the rows on page 0, append them on later pages, and step `page` back when a load-more
 * fails. The tab handler must set `type` before it calls `refresh()`, because the query reads that
 * field when the request is sent.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.SupervisionCertificates;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class CertificatesActivity extends MyBaseActivity {

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.recycler1)
    NoDataXRecyclerView mRv;


    private DataAdapter dataAdapter;
    private ArrayList<Map<String, String>> strings1 = new ArrayList<>();
    /**
     * Zero-based index of the last page asked for; the reply handlers read it to choose between
     * replacing and appending rows.
     */
    private int page = 0;
    /**
     * Filter sent with each query and given to the adapter; the tab clicks set it only to 0, 1 or
     * 2.
     */
    private int type = 0;
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_certificates;
    }

    @Override
    protected void initView() {
        title(true, "证照预警");
    }

    @Override
    public void initData() {
        // The adapter starts empty; rows reach it only through `upData` or `add` in the success
        // handler.
        dataAdapter = new DataAdapter(this, new ArrayList<SupervisionCertificates>() {
        }, 6);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 2);
        mRv.rv.addItemDecoration(spaceItemDecoration);
        mRv.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.rv.setAdapter(dataAdapter);
        // Keeps the adapter's type in step with the filter that the first query will send.
        dataAdapter.setType1(type);
        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the query makes the reply take the `page == 0` branch, so
                // the new rows replace the old ones instead of being appended.
                page = 0;
                mRv.completeData();
                // The final 10 is the same request code that both reply handlers switch on.
                marketPresenter.credentialsQuery(CertificatesActivity.this, page, type, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent. For example, with pages 0 and 1
                // loaded, `page` becomes 2 and page 2 is requested; if that fails, the handlers
                // put it back to 1.
                page++;
                marketPresenter.credentialsQuery(CertificatesActivity.this, page, type, zProgressHUD, 10);
            }
        });
        // `refresh()` fires the listener's `onRefresh`, so the listener has to be set before this
        // call, and this call triggers the first load.
        mRv.rv.refresh();
        mRv.setPic(R.mipmap.nodata);
        mRv.setText("暂无预警消息");
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ArrayList<String> arrayList = new ArrayList<>();
                // Only the tapped row's `fileUrl` is sent, as a one-element list under the
                // "imageUrls" extra.
                arrayList.add(((SupervisionCertificates) dataAdapter.getData().get(i)).fileUrl);
                Intent intent = new Intent(CertificatesActivity.this, ZoomImageActivity.class);
                intent.putStringArrayListExtra("imageUrls", arrayList);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        super.onRequestDataSuccess(requestCode, data);
        // Replies that arrive while the activity is finishing are dropped, so no views are updated
        // on a closing screen.
        if (mActivity.isFinishing()) {
            return;
        }
        switch (requestCode) {
            case 10:
                ResultPage<SupervisionCertificates> resultPage1 = (ResultPage<SupervisionCertificates>) data;
                if (resultPage1.success) {
                    if (resultPage1.result.content != null && resultPage1.result.content.size() != 0) {
                        // Page 0 means the reply answers a refresh, so it ends the refresh spinner
                        // and replaces the list; any other page ends load-more and appends.
                        if (page == 0) {
                            mRv.rv.refreshComplete();
                            dataAdapter.upData(resultPage1.result.content);
                        } else {
                            mRv.rv.loadMoreComplete();
                            dataAdapter.add(resultPage1.result.content);
                        }
                    } else if (page == 0) {
                        // A null or empty first page clears the whole list and shows the empty
                        // view; a later one keeps the rows and stops loading more.
                        dataAdapter.upData(new ArrayList<SupervisionCertificates>());
                        mRv.noData();
                    } else {
                        mRv.rv.loadMoreComplete();
                    }
                    // On the last page, both indicators are stopped after the rows are placed, and
                    // no-more is set so the list stops asking for further pages.
                    if (resultPage1.result.last) {
                        mRv.rv.refreshComplete();
                        mRv.rv.loadMoreComplete();
                        mRv.rv.setNoMore(true);
                    }
                } else {
                    // A refused page stops both indicators, and a refused load-more steps the
                    // page back so that the next one asks for the same page again.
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

    @OnClick({R.id.t1, R.id.t2, R.id.t3})
    public void onViewClicked(View view) {
        // Each tab turns its own text and underline `blue4`, resets the other two to `text1` and
        // white, and sets the matching filter on both the adapter and `type`.
        switch (view.getId()) {
            case R.id.t1:
                t1.setTextColor(getResources().getColor(R.color.blue4));
                t2.setTextColor(getResources().getColor(R.color.text1));
                t3.setTextColor(getResources().getColor(R.color.text1));
                v1.setBackgroundColor(getResources().getColor(R.color.blue4));
                v2.setBackgroundColor(getResources().getColor(R.color.white));
                v3.setBackgroundColor(getResources().getColor(R.color.white));
                dataAdapter.setType1(0);
                type = 0;
                break;
            case R.id.t2:
                t1.setTextColor(getResources().getColor(R.color.text1));
                t2.setTextColor(getResources().getColor(R.color.blue4));
                t3.setTextColor(getResources().getColor(R.color.text1));
                v1.setBackgroundColor(getResources().getColor(R.color.white));
                v2.setBackgroundColor(getResources().getColor(R.color.blue4));
                v3.setBackgroundColor(getResources().getColor(R.color.white));
                dataAdapter.setType1(1);
                type = 1;
                break;
            case R.id.t3:
                t1.setTextColor(getResources().getColor(R.color.text1));
                t2.setTextColor(getResources().getColor(R.color.text1));
                t3.setTextColor(getResources().getColor(R.color.blue4));
                v1.setBackgroundColor(getResources().getColor(R.color.white));
                v2.setBackgroundColor(getResources().getColor(R.color.white));
                v3.setBackgroundColor(getResources().getColor(R.color.blue4));
                dataAdapter.setType1(2);
                type = 2;
                break;
        }
        // Reloads through `onRefresh`, which resets `page` to 0 and queries with the `type` just
        // chosen.
        mRv.rv.refresh();
    }
}
