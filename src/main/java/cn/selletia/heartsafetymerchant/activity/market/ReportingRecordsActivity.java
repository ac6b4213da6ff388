/*
 * Lists nucleic acid reports with pull-to-refresh and load-more, always asking with filter 0, and
 * lets the user delete one. The title-bar button toggles an edit mode in the adapter. A row tap
 * stores its position in delPosition, asks for confirmation showing the record's mobile and name,
 * and sends a delete with code 20. When the delete succeeds, onRequestDataSuccess removes that row
 * locally instead of reloading. Paging works as elsewhere: page 0 replaces the list, later pages
 * append, and refused or failed pages step page back.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.NucleicAcidTest;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class ReportingRecordsActivity extends MyBaseActivity {

    @BindView(R.id.recycler1)
    NoDataXRecyclerView mRv;
    @BindView(R.id.rightbutton)
    TextView rightbutton;

    private DataAdapter dataAdapter;
    /**
     * Edit mode flag; each toggle copies it to the adapter and to the button label.
     */
    private boolean del = false;
    private int page = 0;
    /**
     * Position of the row last tapped; it is read when the delete reply arrives, so it must still
     * point at that row then.
     */
    private int delPosition;
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_reporting_records;
    }

    @Override
    protected void initView() {
        title(true, "上报记录");

        rightbutton.setText("编辑");
        rightbutton.setTextColor(UIUtils.getColor(R.color.blue4));
        rightbutton.setVisibility(View.VISIBLE);

        dataAdapter = new DataAdapter<NucleicAcidTest>(ReportingRecordsActivity.this, new ArrayList<NucleicAcidTest>(), 29);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(24, 24);
        mRv.rv.addItemDecoration(itemDecoration);
        mRv.rv.setLayoutManager(new LinearLayoutManager(ReportingRecordsActivity.this, OrientationHelper.VERTICAL, false));
        mRv.rv.setAdapter(dataAdapter);

        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mRv.completeData();
                // Filter 0 is the "all" entry, so this screen never narrows records by time.
                marketPresenter.nucleicacidtestQuery(ReportingRecordsActivity.this, page, 0, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request and lowered again if that page is refused or
                // fails.
                page++;
                marketPresenter.nucleicacidtestQuery(ReportingRecordsActivity.this, page, 0, zProgressHUD, 10);
            }

        });

        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                delPosition = position;
                NucleicAcidTest nucleicAcidTest = (NucleicAcidTest) dataAdapter.getData().get(position);
                // fromHtml lets the mobile and name show in blue inside the confirm question.
                CharSequence string = Html.fromHtml("确定将 " + "<font color= '#0092FF'>" + nucleicAcidTest.mobile + " " + nucleicAcidTest.name + "</font>" + "  从核酸记录中删除？");
                MyDialog.Dialog_Two(ReportingRecordsActivity.this, string, new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // The key comes from the record captured at tap time, while the later
                        // local removal uses delPosition.
                        marketPresenter.nucleicacidtestDel(ReportingRecordsActivity.this, nucleicAcidTest.pkey, zProgressHUD, 20);
                    }
                }, R.color.blue4, "删除");
            }
        });
        mRv.rv.refresh();
        mRv.setPic(R.mipmap.nodata);

    }

    @OnClick({R.id.rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightbutton:
                // Each tap flips edit mode, and the label then names the action that ends the
                // current mode.
                del = !del;
                dataAdapter.setDel(del);
                if (del) {
                    rightbutton.setText("完成");
                } else {
                    rightbutton.setText("编辑");
                }
                break;
        }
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
                ResultPage<NucleicAcidTest> data = (ResultPage<NucleicAcidTest>) mData;
                if (data.success) {
                    // Example: after one load-more page is 1, so a non-empty reply is appended
                    // after the rows from page 0.
                    if (data.result.content != null && data.result.content.size() != 0) {
                        if (page == 0) {//刷新
                            mRv.rv.refreshComplete();
                            dataAdapter.upData(data.result.content);
                        } else {//加载
                            mRv.rv.loadMoreComplete();
                            dataAdapter.add(data.result.content);
                        }
                    } else if (page == 0) {//请求成功，数据为空
                        // An empty first page clears the list and shows the no-data view.
                        dataAdapter.upData(new ArrayList<NucleicAcidTest>());
                        mRv.noData();
                    } else {
                        // An empty later page keeps the records already shown.
                        mRv.rv.loadMoreComplete();
                    }

                    // last marks the final page: both spinners stop and load-more is flagged as
                    // having nothing further.
                    if (data.result.last) {//无更多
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

            case 20:
                Result1<Boolean> delResult1 = (Result1<Boolean>) mData;
                if (delResult1.success) {
                    // The adapter's list is changed in place, and the notified positions are one
                    // past the data index. Example: deleting index 2 of 5 rows leaves 4, notifies
                    // the removal at 3 and a change of 2 rows starting at 3.
                    dataAdapter.getData().remove(delPosition);
                    dataAdapter.notifyItemRemoved(delPosition + 1);
                    dataAdapter.notifyItemRangeChanged(delPosition + 1, dataAdapter.getData().size() - delPosition);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, String msg) {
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
