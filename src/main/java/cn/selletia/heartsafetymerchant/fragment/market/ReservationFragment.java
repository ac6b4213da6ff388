/*
 * Lists entry reservations for one tab through ReservationPresenter, with this fragment receiving
 * the pages. param1 chooses the tab, and ReservationActivity.getInstance() supplies the filter on
 * each query. Refresh resets the page counter to 0 and load-more raises it; both go through
 * query(). Loading starts in initViews itself, so a tab queries as soon as its view is built.
 * Tapping a row opens ReservationDetailsActivity, with a mode chosen from the reservation's
 * status.
 */
package cn.selletia.heartsafetymerchant.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import butterknife.BindView;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.market.ReservationActivity;
import cn.selletia.heartsafetymerchant.activity.market.ReservationDetailsActivity;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.ReservationBean;
import cn.selletia.heartsafetymerchant.presenter.market.ReservationPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

/**
 * A tab of the entry reservations: "0" the coming ones (from today), "1" all; page by page under
 * ReservationActivity's filter. A row opens the reservation.
 */
public class ReservationFragment extends BaseFragment implements BaseNet {
    /**
     * Argument keys for newInstance. Only ARG_PARAM1 is read back, in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler1)
    NoDataXRecyclerView mNoRv;
    public XRecyclerView mRv;
    /**
     * The tab. "0" asks only for coming reservations, and any other value, or none, asks for all
     * of them.
     */
    private String mParam1;
    private int page = 0;
    private DataAdapter<ReservationBean> dataAdapter;
    private ReservationPresenter reservationPresenter = new ReservationPresenter(this);

    public static ReservationFragment newInstance(String param1, String param2) {
        ReservationFragment fragment = new ReservationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreate runs before onCreateView, so mParam1 is set by the time initViews fires the
            // first query.
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public int getView1() {
        return R.layout.fragment_assign;
    }

    @Override
    public void initViews() {
        // The inner list of mNoRv, which receives the adapter and the loading listener.
        mRv = mNoRv.rv;
        mRv.addItemDecoration(new SpaceItemDecoration(20, 20, true));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dataAdapter = new DataAdapter<>(getActivity(), new ArrayList<ReservationBean>(), 30);
        mRv.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ReservationBean reservation = dataAdapter.getData().get(position);
                startActivity(new Intent(getActivity(), ReservationDetailsActivity.class)
                        .putExtra("pkey", reservation.pkey)
                        .putExtra("type", "WAREHOUSING".equals(reservation.status) ? 2 : 1));
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page to 0, and load-more raises it by one. Both send the same
                // query, so the counter is the only thing that differs.
                page = 0;
                query();
            }

            @Override
            public void onLoadMore() {
                page++;
                query();
            }
        });
        // The empty-state picture and text are set before the first refresh, so an empty first
        // page already shows them.
        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无预约");
        // Loads right away instead of through initData. This fragment keeps the base
        // isFragmentPager, which returns false.
        mRv.refresh();
    }

    private void query() {
        // The filter is read from ReservationActivity.getInstance() each time, so a changed filter
        // takes effect on the next refresh. The flag is true only for tab "0".
        reservationPresenter.reservationQuery(getActivity(), ReservationActivity.getInstance(), "0".equals(mParam1), page, zProgressHUD, 10);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // mNoRv is null once the view is destroyed. A reply that arrives after that is dropped.
        if (mNoRv != null) {
            RecyclerViewUtils.setPageDate((ResultPage<ReservationBean>) data, mNoRv, dataAdapter, page);
        }
    }

    @Override
    public void onRequestFaild(int requestCode, String msg) {
    }
}
