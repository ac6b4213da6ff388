/*
 * Shows one customer's details and offers edit and delete. The record is fetched by the pkey extra
 * when the screen opens. The fetch reply fills the labels through setText and keeps the bean,
 * which the edit button passes to CustomerManagementAddEditActivity in edit mode. Delete asks for
 * confirmation first, and a successful delete reply closes the screen with RESULT_OK. The two tabs
 * only toggle which invoice panel is visible.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CustomerManagementPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 商家-客户管理-详情
 *
 */
public class CustomerManagementDetailsActivity extends MyBaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.text1)
    TextView t1;
    @BindView(R.id.text2)
    TextView t2;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.company_l)
    LinearLayout companyL;
    @BindView(R.id.personal_l)
    LinearLayout personalL;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.business_address)
    TextView businessAddress;
    @BindView(R.id.business_phone)
    TextView businessPhone;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.bank_no)
    TextView bankNo;
    @BindView(R.id.header2)
    TextView header2;
    @BindView(R.id.add)
    TextView add;

    /**
     * Identifies the customer for both the fetch and the delete request.
     */
    private String pkey;
    private CustomerManagementPresenter customerManagementPresenter = new CustomerManagementPresenter(this);
    /**
     * Replaced by the fetched bean in setText; until that reply succeeds, the edit button passes
     * this empty bean.
     */
    private CustomerBean customerBean = new CustomerBean();

    @Override
    public int getView() {
        return R.layout.activity_customer_management_details;
    }

    @Override
    protected void initView() {
        pkey = getIntent().getStringExtra("pkey");
        title(true, "客户详情");
        // Request code 10 routes the reply to the branch that fills the labels.
        customerManagementPresenter.customerGet(this, pkey, zProgressHUD, 10);
    }

    @OnClick({R.id.text1, R.id.text2, R.id.add, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                clickType(0);
                break;
            case R.id.text2:
                clickType(1);
                break;
            case R.id.add:
                // Opens the editor with isAdd false and the current bean, then sets RESULT_OK for
                // this screen's own caller and closes this screen straight away.
                Intent intent = new Intent(this, CustomerManagementAddEditActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("customerBean", customerBean);
                startActivityForResult(intent, 1);
                Intent intent1 = getIntent();
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.del:
                // The delete request is sent only from the dialog's onSuccess callback, and code
                // 20 routes its reply to the delete branch.
                MyDialog.Dialog_Two(CustomerManagementDetailsActivity.this, "是否删除该客户？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        customerManagementPresenter.customerDel(CustomerManagementDetailsActivity.this, pkey, zProgressHUD, 20);
                    }
                }, R.color.theme);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1<CustomerBean> result1 = (Result1<CustomerBean>) data;
                // A failed fetch leaves the labels as laid out and the stored bean empty.
                if (result1.success) {
                    setText(result1.result);
                }
                break;
            case 20:
                Result1 del = (Result1) data;
                if (del.success) {
                    MyToast.showShort(this, "删除成功！", true, true);
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Stores the bean for the edit button, then fills each label through StringUtil.setIsEmpty.
     * The phone line shows contacts directly followed by mobile, with no separator between them.
     */
    private void setText(CustomerBean customerBean) {
        this.customerBean = customerBean;
        name.setText(StringUtil.setIsEmpty(customerBean.name));
        phone.setText(StringUtil.setIsEmpty(StringUtil.setIsEmptyResult(customerBean.contacts, "") + StringUtil.setIsEmptyResult(customerBean.mobile, "")));
        // A sex value outside these three cases leaves the label unchanged.
        switch (customerBean.sex) {
            case "UNKNOW":
                sex.setText("-");
                break;
            case "MALE":
                sex.setText("男");
                break;
            case "FEMALE":
                sex.setText("女");
                break;
        }
        remarks.setText(StringUtil.setIsEmpty(customerBean.remark));
        // Each successful load resets the view to the company tab.
        clickType(0);
        header.setText(StringUtil.setIsEmpty(customerBean.invoiceHeader));
        tax.setText(StringUtil.setIsEmpty(customerBean.dutyParagraph));
        businessAddress.setText(StringUtil.setIsEmpty(customerBean.enterpriseAddr));
        businessPhone.setText(StringUtil.setIsEmpty(customerBean.enterpriseMobile));
        bank.setText(StringUtil.setIsEmpty(customerBean.bank));
        bankNo.setText(StringUtil.setIsEmpty(customerBean.bankcard));
        header2.setText(StringUtil.setIsEmpty(customerBean.personalInvoiceHeader));
    }

    /**
     * Unlike the editor's version, this only recolors the tab titles and underlines and swaps the
     * panels; it keeps no tab state and validates nothing.
     */
    private void clickType(int i) {
        switch (i) {
            case 0:
                t1.setTextColor(getResources().getColor(R.color.text1));
                t2.setTextColor(getResources().getColor(R.color.text3));
                v1.setBackgroundColor(getResources().getColor(R.color.text_order));
                v2.setBackgroundColor(getResources().getColor(R.color.white));
                companyL.setVisibility(View.VISIBLE);
                personalL.setVisibility(View.GONE);
                break;
            case 1:
                t2.setTextColor(getResources().getColor(R.color.text1));
                t1.setTextColor(getResources().getColor(R.color.text3));
                v2.setBackgroundColor(getResources().getColor(R.color.text_order));
                v1.setBackgroundColor(getResources().getColor(R.color.white));
                personalL.setVisibility(View.VISIBLE);
                companyL.setVisibility(View.GONE);
                break;
        }
    }
}
