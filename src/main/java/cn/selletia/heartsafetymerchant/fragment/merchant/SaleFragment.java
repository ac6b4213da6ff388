/*
 * Lists the sale orders of one SaleActivity tab through SalePresenter, with this fragment
 * receiving both replies. A refresh resets the page to 0 and sends two requests: code 10 for the
 * list and code 20 for the order count and total. Load-more sends only the list request, for the
 * next page. When a list request fails or comes back unsuccessful, the counter is moved back so
 * the same page is asked for next time. Each query casts the host to SaleActivity to read its
 * filter, so the fragment must sit in one.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleActivity;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleDetailsActivity;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.SaleDetailsAdapter;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.SaleBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleCountBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.SalePresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * One tab of SaleActivity: its sale orders, paged, under their count and total. param1 is the
 * tab, "0" all, "1" 交易订单, "2" 手动录入 (param2 is unused); the filter is read from the
 * SaleActivity it is in.
 */
public class SaleFragment extends BaseFragment implements BaseNet {

    /**
     * Wraps the list and its empty state. mRv below is its inner list.
     */
    @BindView(R.id.rv11)
    NoDataXRecyclerView mNoRv;
    public XRecyclerView mRv;
    /**
     * Shows the order count and the total. Only a successful code 20 reply writes it.
     */
    @BindView(R.id.t2)
    TextView t2;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private SaleDetailsAdapter saleAdapter;
    private SalePresenter salePresenter = new SalePresenter(this);
    /**
     * Zero-based page of the list. Refresh resets it, load-more raises it, and failures move it
     * back.
     */
    private int page = 0;

    public static SaleFragment newInstance(String param1, String param2) {
        SaleFragment fragment = new SaleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public boolean isFragmentPager() {
        return true;
    }

    @Override
    public int getView1() {
        return R.layout.fragment_sale;
    }

    @Override
    public void initViews() {
        // The adapter starts empty, and each page fills it through setPageDate.
        saleAdapter = new SaleDetailsAdapter(new ArrayList<SaleBean>());
        mRv = mNoRv.rv;
        mRv.addItemDecoration(new SpaceItemDecoration(20, 20, true));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(saleAdapter);
        saleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                startActivity(new Intent(getActivity(), SaleDetailsActivity.class)
                        .putExtra("pkey", saleAdapter.getmDataListItem(position).pkey));
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mNoRv.completeData();
                // Both requests take their filter from the hosting SaleActivity. Inside another
                // activity, the cast throws.
                salePresenter.saleQuery(getActivity(), (SaleActivity) getActivity(), mParam1, page, zProgressHUD, 10);
                // The totals are asked for only on refresh, so load-more leaves the count line as
                // it was.
                salePresenter.saleQueryCount(getActivity(), (SaleActivity) getActivity(), mParam1, page, zProgressHUD, 20);
            }

            @Override
            public void onLoadMore() {
                page++;
                // page has already been raised. For example, the first load-more after a refresh
                // asks for page 1.
                salePresenter.saleQuery(getActivity(), (SaleActivity) getActivity(), mParam1, page, zProgressHUD, 10);
            }
        });
        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无销售单");
        // The first page is requested while the view is being built, from initViews.
        mRv.refresh();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                // A refused page is asked for again by the next load-more.
                if (!((ResultPage<SaleBean>) data).success && page > 0) {
                    page--;
                }
                // Receives the counter after any rollback. A refused page 2 reports page 1, and
                // the next load-more asks for page 2 again.
                RecyclerViewUtils.setPageDate((ResultPage<SaleBean>) data, mNoRv, saleAdapter, page);
                break;
            case 20:
                // The count and sum are placed in HTML font tags, so fromHtml shows them in
                // #333333 between plain labels.
                Result1<SaleCountBean> count = (Result1<SaleCountBean>) data;
                if (count.success) {
                    t2.setText(Html.fromHtml("订单数 <font color='#333333'>" + count.result.orderNum + "</font> 笔  金额 <font color='#333333'>" + count.result.orderSum + "</font> 元"));
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(int requestCode, String resultMsg) {
        // A page that did not come stops the spinners and is asked for again by the next
        // load-more.
        if (requestCode == 10) {
            // Both spinners are stopped, because the failed request may have come from a refresh
            // or from a load-more.
            mRv.refreshComplete();
            mRv.loadMoreComplete();
            // A failed refresh leaves the counter at 0, so it never goes negative.
            if (page > 0) {
                page--;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SaleActivity hands on the result of its add button (request 1).
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A full refresh reloads page 0 and the totals, so a newly added sale shows in both.
            mRv.refresh();
        }
    }
}
