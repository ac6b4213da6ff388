/*
 * Lets the user enter a new manual customer bill and submit it. initView sets the title, disables
 * the add button and routes edits of the amount field and choices in the collection and payment
 * choosers to save(). save() enables add once an amount is entered and a collection option is
 * chosen, and it also needs a payment option when collection is option 0. Tapping r_merchant opens
 * SelectCustomerActivity with request code 2; its result replaces customerBean and fills the
 * customer rows. Tapping add copies the inputs into billBean and sends it through BillPresenter
 * with request code 10. A successful reply then returns RESULT_OK and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.merchant.SaleDetailsAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.BillPresenter;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself a TextWatcher so it can listen to the price field directly.
 */
public class CustomerBillAddActivity extends MyBaseActivity implements TextWatcher {


    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.image_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textView;
    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.customer_r)
    RelativeLayout customerR;
    @BindView(R.id.collection)
    SingleChooseView collection;
    @BindView(R.id.payment_r)
    RelativeLayout paymentR;
    @BindView(R.id.payment)
    SingleChooseView payment;
    @BindView(R.id.price)
    ClearEditText price;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.add)
    TextView add;
    private String type;
    /**
     * Built with this activity; billAdd below passes request code 10, which onRequestDataSuccess
     * matches on.
     */
    private BillPresenter billPresenter = new BillPresenter(this);
    private int maxSelectNum = 3;
    private Map<String, GoodsListBean.Data.GoodsDetails> map = new LinkedHashMap<>();
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Starts as an empty bean, not null, so onViewClicked can read pkey and name before any
     * customer is picked; onActivityResult replaces it with the returned bean.
     */
    private CustomerBean customerBean = new CustomerBean();
    /**
     * One bean is reused across add taps and its fields are overwritten each time, except
     * paymentMethod, which is set only when collection is option 0.
     */
    private BillBean billBean = new BillBean();
    private String sTime = "";
    AppBarLayout appbar;
    RecyclerView mRv;
    TextView num;
    private SaleDetailsAdapter saleDetailsAdapter;

    @Override
    public int getView() {
        return R.layout.activity_sale_customer_bill_add;
    }

    @Override
    protected void initView() {
        title(true, "新增账单");
        // Stays disabled until save() finds the required inputs filled.
        add.setEnabled(false);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current remark length against 200, e.g. 15 characters gives "15/200".
                mTvSize.setText(mEtContent.getText().length() + "/200");
            }
        });

        collection.setSize(2, 4);
        collection.setText("现收", "挂账", "");
        payment.setText("现金", "微信", "支付宝");
        // Both choosers start on option 0, so typing an amount is enough for save() to enable add.
        collection.setChoose(0);
        collection.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // Options 1 and 2 need no payment method, so the payment row is hidden; save()
                // reruns because the set of required inputs just changed.
                if (item == 1 || item == 2) {
                    paymentR.setVisibility(View.GONE);
                } else {
                    paymentR.setVisibility(View.VISIBLE);
                }
                save();
            }
        });
        payment.setChoose(0);
        payment.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // A payment choice can satisfy the last requirement for collection option 0.
                save();
            }
        });
        price.addTextChangedListener(this);
        price.setIntegerDigits(8);
    }

    @OnClick({R.id.add, R.id.r_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r_merchant:
                Intent intent = new Intent(this, SelectCustomerActivity.class);
                intent.putExtra("customerBean", customerBean);
                // Passes the current customer along; request code 2 is matched in
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.add:
                // Maps the chooser index to the code sent with the bill; an index outside 0 to 2
                // leaves the previous collectionMethod in place.
                switch (collection.choose) {
                    case 0:
                        billBean.collectionMethod = "CASH_RECEIPT";
                        break;
                    case 1:
                        billBean.collectionMethod = "ON_ACCOUNT";
                        break;
                    case 2:
                        billBean.collectionMethod = "NO_BOOKKEEPING";
                        break;
                }
                // A payment method applies only to collection option 0.
                if (collection.choose == 0) {
                    switch (payment.choose) {
                        case 0:
                            billBean.paymentMethod = "CASH";
                            break;
                        case 1:
                            billBean.paymentMethod = "WX";
                            break;
                        case 2:
                            billBean.paymentMethod = "ZHIFUBAO";
                            break;
                    }
                }
                // The amount is sent as the trimmed text, unparsed.
                billBean.receivableAmt = price.getText().toString().trim();
                billBean.remark = mEtContent.getText().toString().trim();
                billBean.pkey = customerBean.pkey;
                billBean.name = customerBean.name;
                // Bills created here are always tagged MANUAL_RECEIPT.
                billBean.customerLineType = "MANUAL_RECEIPT";
                // Request code 10 lets onRequestDataSuccess recognise this reply; zProgressHUD
                // comes from the base activity.
                billPresenter.billAdd(this, billBean, zProgressHUD, 10);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // Only the add reply is handled; when success is false the screen stays open and no
        // message is shown here.
        if (requestCode == 10) {
            Result1 result1 = (Result1) data;
            if (result1.success) {
                MyToast.showShort(this, "新增成功！", true, true);
                // The launching intent is returned as the result data, so the caller learns only
                // that a bill was added.
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every amount edit, including clearing the field, reruns the check.
        save();
    }

    /**
     * 检查必填项是否填写
     */
    private boolean save() {
        // Example: amount "12.5" with collection 0 and no payment choice returns false and
        // disables add; with collection 1 it returns true whatever payment holds.
        String priceStr = price.getText().toString().trim();
        // A negative choose value means no option is selected.
        if (StringUtil.isEmpty(priceStr) || collection.choose < 0) {
            add.setEnabled(false);
            return false;
        } else if (collection.choose == 0) {
            if (payment.choose < 0) {
                add.setEnabled(false);
                return false;
            } else {
                add.setEnabled(true);
                return true;
            }
        } else {
            add.setEnabled(true);
            return true;
        }
    }

    private void setNum() {
        if (goodsDetails.size() < 1) {
            num.setText("");
        } else {
            // Shows the item count in parentheses, e.g. 3 details give "(3)"; no details give
            // empty text.
            num.setText("(" + goodsDetails.size() + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled pick, leave the current customer unchanged.
        if (resultCode == RESULT_OK && requestCode == 2) {
            customerBean = (CustomerBean) data.getSerializableExtra("customerBean");
            merchant.setText(customerBean.name);
            // Customers that are not SYSTEM show their contact name and mobile; for SYSTEM
            // customers that row is hidden.
            if (!"SYSTEM".equals(customerBean.customerType)) {
                customerR.setVisibility(View.VISIBLE);
                customerName.setText(customerBean.contacts);
                customerPhone.setText(customerBean.mobile);
            } else {
                customerR.setVisibility(View.GONE);
            }
        }
    }
}
