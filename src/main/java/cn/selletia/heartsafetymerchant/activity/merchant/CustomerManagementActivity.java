/*
 * Lists the merchant's customers in a paged pull-to-refresh list with keyword search, and links
 * each row to a detail screen, an add screen and the phone dialer. Every reload goes through
 * mRv.refresh(), whose onRefresh resets page to 0 and queries with the current keyword. onLoadMore
 * increments page and queries again, and both use request code 10. The reply is merged by
 * RecyclerViewUtils.setPageDate against page and also sets the total count. Detail and add screens
 * start with CODE, and RESULT_OK from either triggers a refresh.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.merchant.CustomerManagementAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CustomerManagementPresenter;
import cn.selletia.heartsafetymerchant.presenter.merchant.SupplierPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 客户管理
 */

public class CustomerManagementActivity extends MyBaseActivity {
    @BindView(R.id.et_find)
    FindEditText mEtFind;
    /**
     * Assigned from mNoRv.rv in initView, so it is null until then.
     */
    public XRecyclerView mRv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    private CustomerManagementAdapter customerManagementAdapter;
    /**
     * Current search keyword sent with every query; it starts empty and is replaced only by a
     * search action.
     */
    private String name = "";
    /**
     * Holds the last number tapped so the permission callback can dial it after the grant.
     */
    private String mobile = "";
    /**
     * Zero-based page index; refresh resets it and load-more increments it before each query.
     */
    private int page;
    private SupplierPresenter supplierPresenter = new SupplierPresenter(this);
    @BindView(R.id.num)
    TextView num;
    private CustomerManagementPresenter customerManagementPresenter = new CustomerManagementPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_customer_management;
    }

    @Override
    protected void initView() {
        title(true, "客户管理");
        mEtFind.setHint("请输入关键字进行搜索");
        add.setText("新增");

        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String name) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    hideSoftKeyboard(CustomerManagementActivity.this);
                    //搜索
                    CustomerManagementActivity.this.name = name;
                    mRv.refresh();
                }
            }
        });
        mRv = mNoRv.rv;
        int bottom = 20;
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, bottom, true);
        mRv.addItemDecoration(spaceItemDecoration);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts empty; rows arrive through setPageDate.
        customerManagementAdapter = new CustomerManagementAdapter(new ArrayList<CustomerBean>() {
        });
        mRv.setAdapter(customerManagementAdapter);
        customerManagementAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // The position indexes the adapter's current list, so it covers every page loaded
                // so far.
                CustomerBean customerBean = customerManagementAdapter.getmDataList().get(position);
                Intent intent=new Intent(CustomerManagementActivity.this,CustomerManagementDetailsActivity.class);
                intent.putExtra("pkey",customerBean.pkey);
                startActivityForResult(intent,CODE);
            }
        });
        customerManagementAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // The assignment saves the number in mobile before dialing, so
                // onRequestPermissionsResult can reuse it.
                call(mobile = customerManagementAdapter.getmDataList().get(item).mobile);
            }
        });
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mNoRv.completeData();
                customerManagementPresenter.customerQuery(CustomerManagementActivity.this, name, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                page++;
                customerManagementPresenter.customerQuery(CustomerManagementActivity.this, name, page, zProgressHUD, 10);
            }
        });
        // Triggers the first load when the screen opens.
        mRv.refresh();
        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无客户");
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, CustomerManagementAddEditActivity.class);
                intent.putExtra("isAdd", true);
                startActivityForResult(intent, CODE);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (requestCode == 10) {
            ResultPage<CustomerBean> resultPage = (ResultPage<CustomerBean>) data;
            // Passing page lets the helper tell a first page apart from one loaded later.
            RecyclerViewUtils.setPageDate(resultPage, mNoRv, customerManagementAdapter, page);
            // The total comes from the server result; the font tag colours only the number
            // #333333.
            num.setText(Html.fromHtml("客户总数 <font color='#333333'>" + resultPage.result.totalElements + "</font>"));
        }
    }

    /**
     * The same code serves the detail and add screens. It is separate from the permission request
     * code 1 used in call().
     */
    private final int CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
             mRv.refresh();
            }
        }
    }

    /**
     * 拨打电话
     * @param tel
     *            电话号码
     */
    public void call(String tel) {
        // From Android 6.0 on, CALL_PHONE is checked at run time before the dialer opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查拨打电话的权限,未开启
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // No dialer opens on this path; the grant result arrives in
                // onRequestPermissionsResult, which calls again.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tel));
                startActivity(dialIntent);
            }

        } else {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + tel));
            startActivity(dialIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                //权限申请成功
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Redials the number saved when the row was tapped.
                call(mobile);
            }
            break;
        }
    }
}
