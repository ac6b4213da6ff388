/*
 * Lets the user pick one customer from a searchable, paged list and returns the chosen
 * CustomerBean to the screen that started it. initView sets up the search box and the list, then
 * triggers a refresh. Each refresh or load-more runs the customer query under request code 10, and
 * onRequestDataSuccess passes that page to RecyclerViewUtils, which fills the adapter. Tapping a
 * row checks it in the adapter and enables the confirm button, and confirming writes the checked
 * row into the launching intent. The header button opens the add screen, and a successful return
 * from that screen reloads the list.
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
import cn.selletia.heartsafetymerchant.adapter.merchant.SelectCustomerAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CustomerManagementPresenter;
import cn.selletia.heartsafetymerchant.presenter.merchant.SupplierPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class SelectCustomerActivity extends MyBaseActivity {
    @BindView(R.id.rightbutton)
    TextView mRightbutton;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    /**
     * Not bound by ButterKnife: initView assigns it from mNoRv.rv, so it is null until then. The
     * search listener and onActivityResult both depend on that assignment.
     */
    public XRecyclerView mRv;
    @BindView(R.id.et_find)
    FindEditText mEtFind;

    /**
     * Zero-based page index sent with each query. onRefresh resets it to 0, and onLoadMore
     * increments it before requesting.
     */
    private int page;
    /**
     * Current search keyword. It is empty at first, so the first load sends an empty name, and it
     * changes only on the keyboard's search action.
     */
    private String name = "";


    private SelectCustomerAdapter selectCustomerAdapter;
    private SupplierPresenter supplierPresenter = new SupplierPresenter(this);
    private CustomerManagementPresenter customerManagementPresenter = new CustomerManagementPresenter(this);
    @BindView(R.id.add)
    TextView add;
    /**
     * This instance is replaced in initView by the caller's extra, which may be null, so every
     * later use checks for null first.
     */
    private CustomerBean customerBean = new CustomerBean();

    @Override
    public int getView() {
        return R.layout.activity_select_supplier;
    }

    @Override
    protected void initView() {


        title(true, "选择客户");
        // The previously chosen customer, if any. Its pkey is handed to the adapter below so the
        // adapter can mark that customer.
        customerBean = (CustomerBean) getIntent().getSerializableExtra("customerBean");
        mEtFind.setHint("请输入客户名称进行搜索");
        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String editText) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能在此处添加，editText为输入的字符
                    hideSoftKeyboard(SelectCustomerActivity.this);
                    // The keyword goes into the field before refreshing because onRefresh reads
                    // the field, not a parameter.
                    name = editText;
                    mRv.refresh();
                }
            }
        });
        // The button stays disabled until isOk sees a checked row. This keeps the confirm handler
        // from calling get() with a check index of -1.
        add.setEnabled(false);
        mRv = mNoRv.rv;

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);

        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        selectCustomerAdapter = new SelectCustomerAdapter(new ArrayList<CustomerBean>() {
        });

        mRv.setAdapter(selectCustomerAdapter);
        selectCustomerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                selectCustomerAdapter.setCheck(position);

                isOk();
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mNoRv.completeData();

                // The final argument, 10, is the request code that onRequestDataSuccess filters
                // on. The two values must stay equal or results are ignored.
                customerManagementPresenter.customerQuery(SelectCustomerActivity.this, name, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {

                page++;
                // page is incremented before the call, so the first load-more asks for page 1
                // after page 0.
                customerManagementPresenter.customerQuery(SelectCustomerActivity.this, name, page, zProgressHUD, 10);
            }


        });
        // Starts the first load through onRefresh, with page 0 and an empty keyword.
        mRv.refresh();

        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无客户");

        if (customerBean != null && !StringUtil.isEmpty(customerBean.pkey)) {
            selectCustomerAdapter.setPkey(customerBean.pkey);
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
                // Reuses the launching intent, so the caller's own extras come back too, with
                // customerBean replaced by the checked row.
                intent.putExtra("customerBean", selectCustomerAdapter.getmDataList().get(selectCustomerAdapter.getCheck()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rightbutton:
                Intent intent1 = new Intent(this, CustomerManagementAddEditActivity.class);
                intent1.putExtra("isAdd", true);
                // Request code 1 is the one onActivityResult reacts to.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * Only ever enables the button. An index above -1 means some row is checked, and nothing here
     * disables the button again.
     */
    private void isOk() {
        if (selectCustomerAdapter.getCheck() > -1) {
            add.setEnabled(true);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (requestCode == 10) {
            // The cast assumes that replies with code 10 always carry a ResultPage of
            // CustomerBean. The current page index is passed along with it.
            ResultPage<CustomerBean> cb = (ResultPage<CustomerBean>) data;
            RecyclerViewUtils.setPageDate(cb, mNoRv, selectCustomerAdapter, page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, and the reload goes through onRefresh, so page restarts at 0.
        // A cancelled add screen leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRv.refresh();
                    break;
            }
        }
    }
}
