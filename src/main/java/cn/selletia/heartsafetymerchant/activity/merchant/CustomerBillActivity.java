/*
 * Lists customers with their bill amounts, one page at a time. Pulling to refresh sets page to 0
 * and loading more adds 1; both call customerQuery with supplierI and the page under request code
 * 10. Each reply is merged by RecyclerViewUtils.setPageDate, and then both totals are summed again
 * over the adapter's rows. Opening the filter copies the applied values into the inputs, and ok
 * copies the trimmed inputs back and refreshes. Screens started for result with CODE trigger a
 * refresh when they return RESULT_OK.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.merchant.CustomerBillAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CustomerManagementPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 客户账单: the customers with what they owe, and the totals of the rows listed. The filter panel
 * (name and the bounds of the three amounts) is applied on ok; the presenter reads the applied
 * values from the public fields.
 */
public class CustomerBillActivity extends MyBaseActivity {
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    @BindView(R.id.receivable)
    TextView receivable;
    @BindView(R.id.uncollected)
    TextView uncollected;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.supplier_input)
    EditText supplierInput;
    @BindView(R.id.s_receivables)
    ClearEditText sReceivables;
    @BindView(R.id.e_receivables)
    ClearEditText eReceivables;
    @BindView(R.id.s_received)
    ClearEditText sReceived;
    @BindView(R.id.e_received)
    ClearEditText eReceived;
    @BindView(R.id.s_uncollected)
    ClearEditText sUncollected;
    @BindView(R.id.e_uncollected)
    ClearEditText eUncollected;

    /**
     * The XRecyclerView inside mNoRv, set in initView and null before then.
     */
    public XRecyclerView mRv;
    /**
     * Applied filter values, where "" means not set. They are kept apart from the inputs, so
     * closing the panel without ok discards any edits: opening it copies these values back in.
     */
    public String supplierI = "";
    public String sreceivablesInputI = "";
    public String ereceivablesInputI = "";
    public String sreceivedInputI = "";
    public String ereceivedInputI = "";
    public String suncollectedInputI = "";
    public String euncollectedInputI = "";
    /**
     * The page index, 0 after a refresh. It is read again when a reply arrives and passed to
     * setPageDate along with that reply.
     */
    private int page;
    private CustomerBillAdapter customerBillAdapter;
    private CustomerManagementPresenter customerManagementPresenter = new CustomerManagementPresenter(this);
    /**
     * The screens that add a bill or a collection: RESULT_OK reloads the list.
     */
    private final int CODE = 1;

    @Override
    public int getView() {
        return R.layout.activity_customer_bill;
    }

    @Override
    protected void initView() {
        title(true, "客户账单");
        for (ClearEditText bound : new ClearEditText[]{sReceivables, eReceivables, sReceived, eReceived, sUncollected, eUncollected}) {
            bound.setIntegerDigits(8);
        }
        mRv = mNoRv.rv;
        mRv.addItemDecoration(new SpaceItemDecoration(20, 20, true));
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows come only from replies.
        customerBillAdapter = new CustomerBillAdapter(new ArrayList<CustomerBean>());
        mRv.setAdapter(customerBillAdapter);
        customerBillAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // Besides the four customer extras, the list screen also gets this customer's
                // receivable and uncollected amounts.
                CustomerBean customer = customerBillAdapter.getmDataListItem(position);
                startActivity(customer(CustomerBillListActivity.class, customer)
                        .putExtra("receivableAmt", customer.receivableAmt)
                        .putExtra("uncollectedAmt", customer.uncollectedAmt));
            }
        });
        customerBillAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // Opened for result, so a RESULT_OK from the add screen reloads the list.
                startActivityForResult(customer(CustomerBillListAddActivity.class, customerBillAdapter.getmDataListItem(item)), CODE);
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the reply is handled as page 0.
                page = 0;
                mNoRv.completeData();
                customerManagementPresenter.customerQuery(CustomerBillActivity.this, supplierI, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request: after a refresh at 0, the first load-more asks
                // for page 1.
                page++;
                customerManagementPresenter.customerQuery(CustomerBillActivity.this, supplierI, page, zProgressHUD, 10);
            }
        });
        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无客户账单");
        // Starts the first load through onRefresh.
        mRv.refresh();
    }

    /**
     * An intent for the screen with the customer's key, name, contact and phone.
     */
    private Intent customer(Class<?> screen, CustomerBean customer) {
        // Each extra is put under the name of the customer field it comes from.
        return new Intent(this, screen).putExtra("pkey", customer.pkey).putExtra("name", customer.name)
                .putExtra("contacts", customer.contacts).putExtra("mobile", customer.mobile);
    }

    @OnClick({R.id.add, R.id.screen, R.id.relative_screen_son, R.id.ok, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                startActivityForResult(new Intent(this, CustomerBillAddActivity.class), CODE);
                break;
            case R.id.screen:   //筛选: the panel shows the applied filter
                supplierInput.setText(supplierI);
                sReceivables.setText(sreceivablesInputI);
                eReceivables.setText(ereceivablesInputI);
                sReceived.setText(sreceivedInputI);
                eReceived.setText(ereceivedInputI);
                sUncollected.setText(suncollectedInputI);
                eUncollected.setText(euncollectedInputI);
                relativeScreenAnimation(true, relative_screen, relative);
                break;
            case R.id.relative_screen_son:
                relativeScreenAnimation(false, relative_screen, relative);
                break;
            case R.id.reset:
                // Only the inputs are cleared; the applied values and the list stay as they are
                // until ok.
                for (EditText input : new EditText[]{supplierInput, sReceivables, eReceivables, sReceived, eReceived, sUncollected, eUncollected}) {
                    input.setText("");
                }
                break;
            case R.id.ok:
                // Inputs are trimmed, so " abc " is applied as "abc".
                supplierI = supplierInput.getText().toString().trim();
                sreceivablesInputI = sReceivables.getText().toString().trim();
                ereceivablesInputI = eReceivables.getText().toString().trim();
                sreceivedInputI = sReceived.getText().toString().trim();
                ereceivedInputI = eReceived.getText().toString().trim();
                suncollectedInputI = sUncollected.getText().toString().trim();
                euncollectedInputI = eUncollected.getText().toString().trim();
                // The refresh reloads from page 0 with the new values before the panel closes.
                mRv.refresh();
                relativeScreenAnimation(false, relative_screen, relative);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (requestCode == 10) {
            // A code 10 reply is taken as a page of CustomerBean.
            RecyclerViewUtils.setPageDate((ResultPage<CustomerBean>) data, mNoRv, customerBillAdapter, page);
            // The totals cover every row now in the adapter, meaning all pages loaded so far and
            // not just the latest reply. Summing is done with BigDecimal, so receivables of 10.5
            // and 20 total 30.5.
            BigDecimal receivableSum = BigDecimal.ZERO;
            BigDecimal uncollectedSum = BigDecimal.ZERO;
            for (CustomerBean customer : customerBillAdapter.getmDataList()) {
                receivableSum = receivableSum.add(new BigDecimal(customer.receivableAmt));
                uncollectedSum = uncollectedSum.add(new BigDecimal(customer.uncollectedAmt));
            }
            // toPlainString keeps the total out of exponent notation.
            receivable.setText("应收总额 " + receivableSum.toPlainString() + " 元");
            uncollected.setText("未收总额 " + uncollectedSum.toPlainString() + " 元");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled screens and other request codes leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == CODE) {
            mRv.refresh();
        }
    }
}
