/*
 * Shows the merchant's suppliers from the LISTVENDOR path and opens SupplierAddActivity, either
 * empty (type 1) or with the tapped row's VendorInfo (type 2). Loading always goes through the
 * XRecyclerView: refresh fires onRefresh, which asks the presenter. The presenter's reply arrives
 * in onRequestSuccess, which ends the refresh, turns off paging and swaps between the list and the
 * empty view r. initData depends on the adapter and the loading listener that initViews sets up.
 * Every return from SupplierAddActivity triggers a refresh.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.merchant.SupplierAddActivity;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.SelectSupplierAdapter;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.presenter.market.ReservationPresenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 供应商管理: every supplier; a row opens it for editing, the add buttons open an empty form, and
 * the list reloads on any return from that form (an edit or a delete finishes without a result).
 * r (with tv_trace_add) takes the list's place while there are none.
 */
public class SupplierFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.tv_trace_add)
    TextView mTvTraceAdd;
    @BindView(R.id.rv_trace)
    XRecyclerView mRvTrace;
    @BindView(R.id.btn_trace_add)
    Button mBtnTraceAdd;
    @BindView(R.id.r)
    RelativeLayout r;

    private SelectSupplierAdapter adapter;
    /**
     * Built with this fragment as its BaseNet, so its replies land in onRequestSuccess and
     * onRequestFaild below.
     */
    private ReservationPresenter reservationPresenter = new ReservationPresenter(this);

    @Override
    public int getView1() {
        return R.layout.fragment_supplier;
    }

    @Override
    public void initViews() {
        mRvTrace.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list, and upData replaces the rows on each reply.
        adapter = new SelectSupplierAdapter(new ArrayList<SupplierBean.VendorInfo>());
        mRvTrace.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                Intent intent = new Intent(getActivity(), SupplierAddActivity.class);
                intent.putExtra("type", 2);
                // Passes the row object held in the adapter's current list at the tapped position.
                intent.putExtra("data", adapter.getmDataList().get(position));
                // Request code 1 is not checked on return, and every return reloads the list.
                startActivityForResult(intent, 1);
            }
        });
        mRvTrace.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each refresh asks for the whole list again. onLoadMore stays empty because
                // onRequestSuccess sets noMore.
                reservationPresenter.getSupplierList(getActivity(), Constants.LISTVENDOR, "", zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        // refresh() starts the header animation and fires onRefresh, which is what makes the first
        // request.
        mRvTrace.refresh();
    }

    @OnClick({R.id.tv_trace_add, R.id.btn_trace_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), SupplierAddActivity.class);
        intent.putExtra("type", 1);
        // Add mode sends no data extra, so the form opens empty.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any requestCode and resultCode, so a cancelled form also reloads the list.
        mRvTrace.refresh();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        SupplierBean supplierBean = (SupplierBean) data;
        // The refresh is ended before success is checked, so the header stops even when the reply
        // is refused.
        mRvTrace.refreshComplete();
        mRvTrace.setNoMore(true);
        // On a refused reply the rows and the visibility of both views stay as they were.
        if (supplierBean.success) {
            // A null list becomes an empty one, so the count below reads 0 and the empty view
            // shows. For example, 0 suppliers makes r VISIBLE and the list GONE, while 3 suppliers
            // does the reverse.
            adapter.upData(supplierBean.mData != null ? supplierBean.mData : new ArrayList<SupplierBean.VendorInfo>());
            boolean none = adapter.getItemCount() == 0;
            r.setVisibility(none ? View.VISIBLE : View.GONE);
            mRvTrace.setVisibility(none ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRequestFaild(int requestCode, String msg) {
    }
}
