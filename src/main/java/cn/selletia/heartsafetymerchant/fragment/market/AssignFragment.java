/*
 * Queries supervision assignment sheets through SupervisionPresenter, with this fragment as the
 * callback that receives each page. Pull-to-refresh and load-more drive the page counter, and both
 * send the current name as the search text. onRequestSuccess passes the response, the list, the
 * adapter and the counter to RecyclerViewUtils.setPageDate. Tapping a row starts
 * AssignDetailsActivity for a result, and a RESULT_OK return refreshes from page 0.
 */
package cn.selletia.heartsafetymerchant.fragment.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import butterknife.BindView;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.market.AssignDetailsActivity;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.SupervisionAssign;
import cn.selletia.heartsafetymerchant.presenter.market.SupervisionPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

/**
 * The assignment sheets whose code or unit holds name, page by page; a row opens the sheet and
 * the list reloads when it comes back changed. For a search (find "1") it opens empty and loads
 * once the search refreshes it.
 */
public class AssignFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.recycler1)
    public NoDataXRecyclerView mNoRv;
    /**
     * The inner list of mNoRv. It is taken from the wrapper in initViews, because mNoRv itself
     * only holds the empty-state view.
     */
    public XRecyclerView mRv;
    /**
     * Public so the host can set the search text before calling mRv.refresh(). Each query sends
     * whatever it holds at that moment.
     */
    public String name = "";
    /**
     * Zero-based. Refresh resets it, and load-more raises it before the request is sent.
     */
    private int page = 0;
    private DataAdapter<SupervisionAssign> dataAdapter;
    private SupervisionPresenter supervisionPresenter = new SupervisionPresenter(this);

    /**
     * Stores type and find as arguments. A find of "1" makes initData open the list empty.
     */
    public AssignFragment newInstance(int type, String find) {
        AssignFragment fragment = new AssignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("find", find);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getView1() {
        return R.layout.fragment_assign;
    }

    @Override
    public void initViews() {
        mRv = mNoRv.rv;
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new SpaceItemDecoration(20, 20, true));
        dataAdapter = new DataAdapter<>(getActivity(), new ArrayList<SupervisionAssign>(), 21);
        mRv.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SupervisionAssign assign = dataAdapter.getData().get(position);
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(getActivity(), AssignDetailsActivity.class)
                        .putExtra("assignPkey", assign.pkey)
                        .putExtra("appid", assign.appid), 1);
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                supervisionPresenter.assignQuery(getActivity(), name, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // Raised before the query, so setPageDate sees the new number. For example, two
                // load-mores after a refresh pass page 2.
                page++;
                supervisionPresenter.assignQuery(getActivity(), name, page, zProgressHUD, 10);
            }
        });
    }

    @Override
    public void initData() {
        // getArguments() may be null. Any find other than "1", including none at all, loads the
        // first page straight away.
        if ("1".equals(getArguments() == null ? null : getArguments().getString("find"))) {
            // Search mode turns off tap-to-refresh and shows a prompt. The list stays empty until
            // the host sets name and calls mRv.refresh().
            mNoRv.setClickrefresh(false);
            mNoRv.setPic(R.mipmap.nodata_find);
            mNoRv.setText("请输入内容快速搜索");
            mNoRv.noData();
        } else {
            mRv.refresh();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // The response can arrive after the view is destroyed. Unbinding nulls mNoRv, and then the
        // page is dropped.
        if (mNoRv == null) {
            return;
        }
        ResultPage<SupervisionAssign> resultPage = (ResultPage<SupervisionAssign>) data;
        // Replaces the search prompt, so a search with no hits reads 暂无交办单.
        mNoRv.setText("暂无交办单");
        RecyclerViewUtils.setPageDate(resultPage, mNoRv, dataAdapter, page);
    }

    @Override
    public void onRequestFaild(int requestCode, String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the sheet reloads, and the reload starts again from page 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mRv.refresh();
        }
    }
}
