/*
 * Lets a merchant create a new customer or edit an existing one, then submits the form through
 * CustomerManagementPresenter and closes with RESULT_OK once the reply reports success. The isAdd
 * extra picks the mode, and in edit mode the serialized customerBean extra fills the form first.
 * The tab state in type decides which invoice fields isSave requires. isSave runs after every tab
 * switch and every edit to the watched fields, and enables or disables the add button. On submit,
 * the fields from both tabs are copied into customerBean before the request.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CustomerManagementPresenter;
import cn.selletia.heartsafetymerchant.utils.BankcardValidateTest;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

/**
 * 商家-客户管理-新增/编辑
 *
 */
public class CustomerManagementAddEditActivity extends MyBaseActivity implements TextWatcher {
    @BindView(R.id.header)
    EditText header;
    @BindView(R.id.tax)
    EditText tax;
    @BindView(R.id.contacts)
    EditText contacts;
    @BindView(R.id.business_address)
    EditText businessAddress;
    @BindView(R.id.business_phone)
    EditText businessPhone;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.bank_no)
    EditText bankNo;
    @BindView(R.id.header2)
    EditText header2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    SingleChooseView sex;
    @BindView(R.id.text1)
    TextView t1;
    @BindView(R.id.text2)
    TextView t2;
    @BindView(R.id.company_l)
    LinearLayout companyL;
    @BindView(R.id.personal_l)
    LinearLayout personalL;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;

    /**
     * Drives only validation and which panel is visible; it is never written into customerBean, so
     * company and personal fields are both submitted whichever tab is shown.
     */
    private int type = 0;   // 0 企业 ， 1 个人
    private boolean isAdd = true;

    /**
     * The request codes passed to it are the ones onRequestDataSuccess switches on.
     */
    private CustomerManagementPresenter customerManagementPresenter = new CustomerManagementPresenter(this);
    /**
     * Starts empty for add mode; in edit mode initView replaces it with the intent's bean, so any
     * field the form does not overwrite keeps its incoming value when submitted.
     */
    private CustomerBean customerBean = new CustomerBean();

    @Override
    public int getView() {
        return R.layout.activity_customer_management_add;
    }

    @Override
    protected void initView() {
        // A missing extra means add mode.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Registered before setText runs in edit mode, so a preloaded remark also refreshes the
        // counter, e.g. a 12-character remark shows 12/200.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvSize.setText(mEtContent.getText().length() + "/200");
            }
        });
        if (isAdd) {
            title(true, "新增客户");
        } else {
            title(true, "编辑客户");
            customerBean = (CustomerBean) getIntent().getSerializableExtra("customerBean");
            // Also switches to the company tab, since setText calls clickType(0).
            setText(customerBean);
        }
        sex.setSize(2, null);
        sex.setText("男", "女", "");
        // Only these four fields take part in isSave; edits to any other field never change the
        // button state.
        name.addTextChangedListener(this);
        header.addTextChangedListener(this);
        tax.addTextChangedListener(this);
        header2.addTextChangedListener(this);
        // The form was filled before the watchers above were attached, so the loaded values never
        // triggered isSave; this call sets the initial button state for them and for the empty add
        // form.
        isSave();
    }

    @OnClick({R.id.text1, R.id.text2, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                clickType(0);
                break;
            case R.id.text2:
                clickType(1);
                break;
            case R.id.add:
                // A blank card number is allowed, but a non-blank one must pass
                // BankcardValidateTest.support; a rejection returns before any field is copied or
                // any request is sent.
                if (!StringUtil.isEmpty(bankNo.getText().toString().trim())) {
                    if (!BankcardValidateTest.support(bankNo.getText().toString().trim())) {
                        MyToast.showShort(this, "请输入正确的银行卡号！", true, true);
                        return;
                    }
                }
                customerBean.bank = bank.getText().toString().trim();
                customerBean.bankcard = bankNo.getText().toString().trim();
                customerBean.contacts = contacts.getText().toString().trim();
                customerBean.dutyParagraph = tax.getText().toString().trim();
                customerBean.enterpriseAddr = businessAddress.getText().toString().trim();
                customerBean.enterpriseMobile = businessPhone.getText().toString().trim();
                customerBean.invoiceHeader = header.getText().toString().trim();
                customerBean.mobile = phone.getText().toString().trim();
                customerBean.name = name.getText().toString().trim();
                customerBean.personalInvoiceHeader = header2.getText().toString().trim();
                customerBean.remark = mEtContent.getText().toString().trim();
                // Any index other than -1, 0 or 1 leaves customerBean.sex as it was, e.g. the
                // value loaded from the intent in edit mode.
                switch (sex.choose) {
                    case -1:
                        customerBean.sex = "UNKNOW";
                        break;
                    case 0:
                        customerBean.sex = "MALE";
                        break;
                    case 1:
                        customerBean.sex = "FEMALE";
                        break;
                }
                // Add and edit share this one request; code 10 selects the branch in
                // onRequestDataSuccess.
                customerManagementPresenter.customerPut(this, customerBean, zProgressHUD, 10);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1 result1 = (Result1) data;
                // When success is false nothing happens here, and the screen stays open with the
                // form intact.
                if (result1.success) {
                    if (isAdd) {
                        MyToast.showShort(this, "新增成功！", true, true);
                    } else {
                        MyToast.showShort(this, "修改成功！", true, true);
                    }
                    // Returns the launching intent with RESULT_OK so the caller learns the save
                    // went through.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        isSave();
    }

    /**
     * Enables add only when the trimmed name is non-blank and so are the current tab's required
     * fields: invoice header and tax number on the company tab, the personal invoice header
     * otherwise. For example, name "Li", header "X" and tax "  " on the company tab leave the
     * button disabled, because the trimmed tax is empty. The returned boolean mirrors the button
     * state.
     */
    private boolean isSave() {
        String n = name.getText().toString().trim();
        if (!StringUtil.isEmpty(n)) {
            if (type == 0) {// 企业，抬头和税号必填
                String h = header.getText().toString().trim();
                String t = tax.getText().toString().trim();
                if (!StringUtil.isEmpty(h) && !StringUtil.isEmpty(t)) {
                    add.setEnabled(true);
                    return true;
                }
            } else {// 个人，抬头必填
                String h = header2.getText().toString().trim();
                if (!StringUtil.isEmpty(h)) {
                    add.setEnabled(true);
                    return true;
                }
            }
        }
        add.setEnabled(false);
        return false;
    }

    /**
     * Passes each bean value through StringUtil.setIsEmptyResult with an empty default, and always
     * ends on the company tab because of clickType(0), whatever invoice data the bean holds.
     */
    private void setText(CustomerBean customerBean) {
        name.setText(StringUtil.setIsEmptyResult(customerBean.name, ""));
        contacts.setText(StringUtil.setIsEmptyResult(customerBean.contacts, ""));
        phone.setText(StringUtil.setIsEmptyResult(customerBean.mobile, ""));
        // Any other sex value leaves the chooser as it is.
        switch (customerBean.sex) {
            case "UNKNOW":
                sex.setChoose(-1);
                break;
            case "MALE":
                sex.setChoose(0);
                break;
            case "FEMALE":
                sex.setChoose(1);
                break;
        }
        mEtContent.setText(StringUtil.setIsEmptyResult(customerBean.remark, ""));
        clickType(0);
        header.setText(StringUtil.setIsEmptyResult(customerBean.invoiceHeader, ""));
        tax.setText(StringUtil.setIsEmptyResult(customerBean.dutyParagraph, ""));
        businessAddress.setText(StringUtil.setIsEmptyResult(customerBean.enterpriseAddr, ""));
        businessPhone.setText(StringUtil.setIsEmptyResult(customerBean.enterpriseMobile, ""));
        bank.setText(StringUtil.setIsEmptyResult(customerBean.bank, ""));
        bankNo.setText(StringUtil.setIsEmptyResult(customerBean.bankcard, ""));
        header2.setText(StringUtil.setIsEmptyResult(customerBean.personalInvoiceHeader, ""));
    }

    /**
     * 0 highlights the company tab and shows its panel, 1 the personal one. Any other value
     * changes no views but is still stored in type. isSave then runs again because the required
     * fields depend on the tab.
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
        this.type = i;
        isSave();
    }
}
