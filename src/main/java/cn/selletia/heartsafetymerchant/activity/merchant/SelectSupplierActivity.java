/*
 * Lets the user pick one supplier from a searchable list and returns the chosen
 * SupplierBean.VendorInfo to the caller. initView sets up the search box and list and triggers a
 * refresh. onRefresh requests the vendor list with the current keyword under request code 10, and
 * onRequestDataSuccess replaces the adapter's rows with the reply and turns off load-more. A tap
 * checks a row and enables the confirm button, which writes the checked vendor into the launching
 * intent. The header button opens the supplier add screen, and a successful return reloads the
 * list.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.SelectSupplierAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.presenter.market.ReservationPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class SelectSupplierActivity extends MyBaseActivity {
    @BindView(R.id.rightbutton)
    TextView mRightbutton;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    /**
     * Assigned from mNoRv.rv in initView rather than bound, so it is null before that point.
     */
    public XRecyclerView mRv;
    @BindView(R.id.et_find)
    FindEditText mEtFind;
    @BindView(R.id.add)
    TextView add;

    /**
     * The loading listener resets and increments page, but the supplier request does not take it
     * as an argument.
     */
    private int page;
    /**
     * Search keyword sent with each request. It starts empty and changes only on the keyboard's
     * search action.
     */
    private String name = "";


    private SelectSupplierAdapter selectSupplierAdapter;


    private ReservationPresenter reservationPresenter = new ReservationPresenter(this);
    /**
     * The vendor chosen earlier, read from the intent in initView. It stays null when the caller
     * passed none.
     */
    private SupplierBean.VendorInfo vendorInfo = null;

    @Override
    public int getView() {
        return R.layout.activity_select_supplier;
    }

    @Override
    protected void initView() {

        title(true, "选择供应商");
        vendorInfo = (SupplierBean.VendorInfo) getIntent().getSerializableExtra("vendorInfo");
        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String editText) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能在此处添加，editText为输入的字符
                    hideSoftKeyboard(SelectSupplierActivity.this);
                    // Stored in the field because onRefresh reads name directly when it builds the
                    // request.
                    name = editText;
                    mRv.refresh();
                }
            }
        });
        // Disabled until isOk finds a checked row, so the confirm handler never reads the list at
        // index -1.
        add.setEnabled(false);
        mRv = mNoRv.rv;
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        //设置了每个item之间的间距
        mRv.addItemDecoration(spaceItemDecoration);
        //设置 RecyclerView 布局
        mRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        //设置适配器
        selectSupplierAdapter = new SelectSupplierAdapter(new ArrayList<SupplierBean.VendorInfo>() {
        });

        mRv.setAdapter(selectSupplierAdapter);
        selectSupplierAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                selectSupplierAdapter.setCheck(position);

                isOk();
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mNoRv.completeData();

                    // Sends the vendor-list endpoint and keyword with request code 10, which
                    // onRequestDataSuccess checks. No page index is sent.
                    reservationPresenter.getSupplierList(SelectSupplierActivity.this, Constants.LISTVENDOR, name, zProgressHUD, 10);


            }

            @Override
            public void onLoadMore() {

                page++;
            }


        });
        mRv.refresh();

        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无供应商");

        // Hands the previously chosen vendor's key to the adapter when the caller supplied one
        // with a non-empty key.
        if (vendorInfo != null && !StringUtil.isEmpty(vendorInfo.vendorPkey)) {
            selectSupplierAdapter.setPkey(vendorInfo.vendorPkey);
        }
        mRightbutton.setVisibility(View.VISIBLE);
        mRightbutton.setTextColor(getResources().getColor(R.color.black));
        mRightbutton.setText("新增");
    }


    @OnClick({R.id.add, R.id.rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = getIntent();
                // Returns the launching intent with vendorInfo overwritten by the checked row, so
                // the caller's other extras go back unchanged.
                intent.putExtra("vendorInfo", selectSupplierAdapter.getmDataList().get(selectSupplierAdapter.getCheck()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rightbutton:
                Intent intent1 = new Intent(this, SupplierAddActivity.class);
                intent1.putExtra("type", 1);
                // Request code 1 is matched in onActivityResult to reload after a supplier is
                // added.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * Enables confirm once the adapter reports a check index above -1. It never disables the
     * button.
     */
    private void isOk() {
        if (selectSupplierAdapter.getCheck() > -1) {
            add.setEnabled(true);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (requestCode == 10) {
            SupplierBean supplierBean = (SupplierBean) data;
            // Only a successful reply changes the rows and ends the refresh indicators. isOk below
            // runs either way.
            if (supplierBean.success) {
                // A null or empty list clears the adapter and shows the empty-state picture and
                // text set in initView.
                if (supplierBean.mData != null && supplierBean.mData.size() != 0) {



                    // The cast needs mData to be an ArrayList at runtime, or it throws
                    // ClassCastException.
                    selectSupplierAdapter.upData((ArrayList<SupplierBean.VendorInfo>) supplierBean.mData);
                } else {
                    selectSupplierAdapter.upData(new ArrayList<SupplierBean.VendorInfo>());
                    mNoRv.noData();
                }
                mRv.refreshComplete();
                mRv.loadMoreComplete();
                // Each reply is treated as the complete list, so load-more is switched off after
                // every successful response.
                mRv.setNoMore(true);
            }
            // Re-reads the adapter's check index after the rows change, so confirm is enabled if a
            // row is still checked.
            isOk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen triggers the reload. Any other result code leaves
        // the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRv.refresh();
                    break;
            }
        }
    }
}
