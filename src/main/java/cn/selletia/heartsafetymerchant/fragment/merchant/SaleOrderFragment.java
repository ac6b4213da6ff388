/*
 * Shows a paged list of sale trade lines in one of two modes, chosen by the first argument ("0" or
 * "1"). initViews builds the adapter for the mode, wires the list and its listeners, and then
 * triggers a refresh. A refresh resets paging and selection and asks the presenter for page 0 plus
 * a count, while load-more asks for the next page. Replies arrive in onRequestSuccess and
 * onRequestFaild, keyed by request code: 10 for a page, 20 and 30 for counts. In mode "0" rows can
 * be checked, and the add button opens the issue-add screen; returning RESULT_OK for request 1
 * reloads the list.
 */
package cn.selletia.heartsafetymerchant.fragment.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleDetailsActivity;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleOrderIssueAddActivity;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.merchant.SaleOrderAdapter;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.SaleCountBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeLineBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.SalePresenter;
import cn.selletia.heartsafetymerchant.utils.BigDecimalUtils;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Use the {@link SaleOrderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaleOrderFragment extends BaseFragment implements BaseNet {

    /**
     * Holds the list plus an empty-state picture and text; initViews takes the inner list from its
     * rv field into mRv.
     */
    @BindView(R.id.rv11)
    NoDataXRecyclerView mNoRv;
    /**
     * Null until initViews runs, so the loading callbacks and onActivityResult depend on initViews
     * having been called first.
     */
    public XRecyclerView mRv;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.add)
    TextView add;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.add_r)
    RelativeLayout addR;
    @BindView(R.id.allin)
    LinearLayout allin;
    /**
     * Selects the mode in every switch below. A switch on a null String throws, so the fragment
     * must be built through newInstance with a non-null first argument.
     */
    private String mParam1;
    private String mParam2;
    private boolean isUnHandle = true;
    private boolean isFragmentPager = true;
    private SaleOrderAdapter saleAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Built with this fragment as its BaseNet; the request code passed with each query is the
     * value that onRequestSuccess switches on.
     */
    private SalePresenter salePresenter = new SalePresenter(this);
    /**
     * Zero-based page index. Refresh sets it to 0, load-more raises it before asking, and a failed
     * or refused page lowers it again so the next load-more asks for the same page.
     */
    private int page = 0;


    public SaleOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SaleOrderFragment.
     */
    public static SaleOrderFragment newInstance(String param1, String param2) {
        SaleOrderFragment fragment = new SaleOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Storing the values in the arguments Bundle lets them survive recreation of the fragment
        // by the system, where fields would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mParam1 stays null, which the switches in initViews cannot handle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public boolean isFragmentPager() {
        return isFragmentPager;
    }

    @Override
    public int getView1() {
        return R.layout.fragment_sale_order;
    }

    @Override
    public void initViews() {
        // Only "0" and "1" create an adapter; any other value leaves saleAdapter null for the
        // calls that follow.
        switch (mParam1) {
            case "0"://近七日 退货申请订单

                saleAdapter = new SaleOrderAdapter(new ArrayList<SaleTradeLineBean>() {
                }, 1);
                break;


            case "1"://历史订单

                // History mode hides the row holding the check-all icon and the add button, so
                // only mode "0" offers selection.
                addR.setVisibility(View.GONE);

                saleAdapter = new SaleOrderAdapter(new ArrayList<SaleTradeLineBean>() {
                }, 2);
                break;


        }
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv = mNoRv.rv;
        mRv.addItemDecoration(spaceItemDecoration);// 每个item的间距
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(saleAdapter);
        // A tap on a row in mode "0" opens the issue-add screen for that single line, with type
        // "0". It uses request 1 so that a RESULT_OK reloads the list. In mode "1" the tap opens
        // the details screen by pkey with the int type 2.
        saleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                switch (mParam1) {

                    case "0": //近七日 退货申请订单

                        SaleTradeLineBean saleTradeBean = saleAdapter.getmDataListItem(position);
                        Intent intent = new Intent(getActivity(), SaleOrderIssueAddActivity.class);
                        intent.putExtra("type", "0");//单条退货
                        intent.putExtra("saleTradeBean", saleTradeBean);
                        startActivityForResult(intent, 1);
                        break;

                    case "1"://历史订单
                        SaleTradeLineBean saleBean = saleAdapter.getmDataListItem(position);
                        startActivity(new Intent(getActivity(), SaleDetailsActivity.class)
                                .putExtra("pkey", saleBean.pkey).putExtra("type", 2));

                        break;

                }


            }
        });
        saleAdapter.setOnClickItemListener(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // Keeps the check-all icon and the add button in step after each row toggle. With
                // 3 rows, 3 checked shows the checked icon, and 2 checked shows unchecked with add
                // still enabled.
                if (saleAdapter.getCheckMap().size() == saleAdapter.getmDataList().size()) {
                    check.setImageResource(R.mipmap.check);
                } else {
                    check.setImageResource(R.mipmap.uncheck);
                }

                if (saleAdapter.getCheckMap().size() > 0) {
                    add.setEnabled(true);
                } else {
                    add.setEnabled(false);
                }
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the selection before reloading stops keys from rows no longer shown
                // from counting toward "all checked" or being sent by add.
                saleAdapter.getCheckMap().clear();
                check.setImageResource(R.mipmap.uncheck);
                add.setEnabled(false);

                page = 0;
                mNoRv.completeData();
                switch (mParam1) {
                    case "0"://近七日 退货申请订单
                        // Both modes ask for pages with code 10, so one success branch handles
                        // either list. Mode "0" asks for its count with code 20 and mode "1" with
                        // code 30.
                        salePresenter.saleTradeNowarehousingQuery(getActivity(), page, zProgressHUD, 10);
                        salePresenter.saleTradeNowarehousingQueryCount(getActivity(), zProgressHUD, 20);
                        break;
                    case "1"://历史订单
                        salePresenter.saleTradeWarehousingQuery(getActivity(), page, zProgressHUD, 10);
                        salePresenter.saleTradeWarehousingQueryCount(getActivity(), zProgressHUD, 30);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so a failure must undo it; onRequestFaild and the
                // refused-page branch do that.
                page++;
                switch (mParam1) {
                    case "0": //近七日 退货申请订单
                        salePresenter.saleTradeNowarehousingQuery(getActivity(), page, zProgressHUD, 10);
                        break;

                    case "1"://历史订单
                        salePresenter.saleTradeWarehousingQuery(getActivity(), page, zProgressHUD, 10);
                        break;

                }
            }
        });
        mNoRv.setPic(R.mipmap.nodata3);
        switch (mParam1) {
            case "0"://近七日 退货申请订单
                mNoRv.setText("近7日无称交易订单");
                break;

            case "1"://历史订单
                mNoRv.setText("无称交易订单");
                break;


        }
        // Called after the loading listener is set, so the first page and the count load through
        // the same onRefresh path as a pull-to-refresh.
        mRv.refresh();

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.check, R.id.add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.check:
                // Check-all toggles. If every row is checked, all are cleared. Otherwise every
                // row's pkey, turned into a String, is put as a key with an empty value. With 2 of
                // 5 checked, one tap checks all 5.
                if (saleAdapter.getCheckMap().size() == saleAdapter.getmDataList().size()) {
                    saleAdapter.getCheckMap().clear();
                    saleAdapter.notifyDataSetChanged();
                    check.setImageResource(R.mipmap.uncheck);
                } else {
                    for (Object obj : saleAdapter.getmDataList()) {
                        SaleTradeLineBean saleTradeBean = (SaleTradeLineBean) obj;
                        // Keys use the pkey + "" form because the add branch looks rows up with
                        // the same String form.
                        saleAdapter.getCheckMap().put(saleTradeBean.pkey + "", "");
                    }
                    saleAdapter.notifyDataSetChanged();
                    check.setImageResource(R.mipmap.check);
                }

                if (saleAdapter.getCheckMap().size() > 0) {
                    add.setEnabled(true);
                } else {
                    add.setEnabled(false);
                }
                break;
            // With more than one row checked the screen gets type "1", the checked beans in list
            // order and their summed amount. With exactly one checked it gets type "0" and that
            // bean. With an empty map no bean is found and only type "0" is put.
            case R.id.add://退货


                Intent intent = new Intent(getActivity(), SaleOrderIssueAddActivity.class);
                if (saleAdapter.getCheckMap().size() > 1) {//批量退货
                    intent.putExtra("type", "1");
                    double am = 0;
                    ArrayList<SaleTradeLineBean> saleTradeLineBeans = new ArrayList<>();
                    for (Object obj : saleAdapter.getmDataList()) {
                        SaleTradeLineBean saleTradeBean = (SaleTradeLineBean) obj;
                        if (saleAdapter.getCheckMap().get(saleTradeBean.pkey + "") != null) {

                            saleTradeLineBeans.add(saleTradeBean);
                            // tradeAmt is parsed with Double.valueOf, which throws
                            // NumberFormatException on text that is not a number. For example,
                            // rows of 12.50 and 7.25 sum to 19.75 before
                            // BigDecimalUtils.decimalFormat is applied.
                            am += Double.valueOf(saleTradeBean.tradeAmt);
                        }

                    }

                    intent.putExtra("amt", BigDecimalUtils.decimalFormat(am));
                    intent.putExtra("saleTradeLineBeans", saleTradeLineBeans);
                } else {
                    intent.putExtra("type", "0");//单条退货
                    for (Object obj : saleAdapter.getmDataList()) {
                        SaleTradeLineBean saleTradeBean = (SaleTradeLineBean) obj;
                        if (saleAdapter.getCheckMap().get(saleTradeBean.pkey + "") != null) {
                            intent.putExtra("saleTradeBean", saleTradeBean);

                            break;
                        }
                    }
                }
                // Request 1 is the code onActivityResult reloads on.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {

            case 10://订单
                ResultPage<SaleTradeLineBean> resultPage = (ResultPage<SaleTradeLineBean>) data;
                // A refused page is asked for again by the next load-more.
                if (!resultPage.success && page > 0) {
                    page--;
                }
                // Gets the page index after any rollback, so a refused page is passed on with the
                // index of the last page kept.
                RecyclerViewUtils.setPageDate(resultPage, mNoRv, saleAdapter, page);
                break;

            // Count for mode "0": on success it fills both summary labels, with orderNum and
            // orderSum set in dark font tags and parsed by Html.fromHtml. On failure the labels
            // keep their previous text.
            case 20://近七日 退货申请订单未出库统计
                Result1<SaleCountBean> beanResult1 = (Result1<SaleCountBean>) data;
                if (beanResult1.success) {
                    t1.setText("近7日未出库");
                    t2.setText(Html.fromHtml("订单数 <font color='#333333'>" + beanResult1.result.orderNum + "</font> 笔  金额 <font color='#333333'>" + beanResult1.result.orderSum + "</font> 元"));

                }
                break;

            // Same layout as code 20 for the history count, with a different heading in t1.
            case 30://历史 退货申请订单已出库统计
                Result1<SaleCountBean> beanResult2 = (Result1<SaleCountBean>) data;
                if (beanResult2.success) {
                    t1.setText("已出库");
                    t2.setText(Html.fromHtml("订单数 <font color='#333333'>" + beanResult2.result.orderNum + "</font> 笔  金额 <font color='#333333'>" + beanResult2.result.orderSum + "</font> 元"));

                }
                break;
        }
    }

    @Override
    public void onRequestFaild(int requestCode, String resultMsg) {
        // A page that did not come stops the spinners and is asked for again by the next
        // load-more.
        if (requestCode == 10) {
            // Stopping both indicators covers a failure from either a refresh or a load-more,
            // since both use code 10. Failures of the count requests (20, 30) change nothing on
            // screen.
            mRv.refreshComplete();
            mRv.loadMoreComplete();
            if (page > 0) {
                page--;
            }
        }
    }


    /**
     * Does nothing while mListener is null; onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK reloads. The reload goes through onRefresh, so it also
        // clears the selection and resets the page to 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRv.refresh();
                    break;
            }
        }
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
