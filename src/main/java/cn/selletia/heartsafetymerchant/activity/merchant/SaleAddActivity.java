/*
 * Builds a SaleBean from the form and sends it with one server call, code 10, whose reply finishes
 * the screen. The views are filled by SaleAddActivity_ViewBinding. The add button's state is
 * rechecked by save() after every price edit and every choice change.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.SaleBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.SalePresenter;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

/**
 * 新增销售单: a sale entered by hand. Save is enabled once there is an amount and a collection
 * method, and with 现收 a payment method too; it returns RESULT_OK once the server has stored it.
 */
public class SaleAddActivity extends MyBaseActivity implements TextWatcher {

    @BindView(R.id.customer_name)
    EditText customerName;
    @BindView(R.id.collection)
    SingleChooseView collection;
    @BindView(R.id.payment_r)
    LinearLayout paymentR;
    @BindView(R.id.payment)
    SingleChooseView payment;
    @BindView(R.id.price)
    ClearEditText price;
    @BindView(R.id.add)
    TextView add;
    /**
     * The presenter calls onRequestDataSuccess with code 10 once saleAdd replies.
     */
    private SalePresenter salePresenter = new SalePresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_sale_add;
    }

    @Override
    protected void initView() {
        title(true, "新增销售单");
        // The button stays off until the first check passes, which needs a price.
        add.setEnabled(false);
        collection.setText("现收", "挂账", "不计入账单");
        payment.setText("现金", "微信", "支付宝");
        // The payment row shows only while 现收 (or nothing) is chosen.
        collection.setView(paymentR);
        // Both choices start at index 0, so with the defaults only the price is missing.
        collection.setChoose(0);
        payment.setChoose(0);
        // One shared callback means a change in either chooser reruns the same check.
        OnClickItem check = new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                save();
            }
        };
        collection.setOnClickItem(check);
        payment.setOnClickItem(check);
        price.addTextChangedListener(this);
        price.setIntegerDigits(8);
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        SaleBean saleBean = new SaleBean();
        saleBean.customerName = customerName.getText().toString().trim();
        // The collection index picks the server code, so this array must stay in the order given
        // to setText; for example, choose 1 gives "ON_ACCOUNT" with paymentMethod left unset.
        saleBean.collectionMethod = new String[]{"CASH_RECEIPT", "ON_ACCOUNT", "NO_BOOKKEEPING"}[collection.choose];
        if (collection.choose == 0) {
            // A payment method is sent only with 现收; for the other two it stays at the bean's
            // default.
            saleBean.paymentMethod = new String[]{"CASH", "WX", "ZHIFUBAO"}[payment.choose];
        }
        // The amount goes to the server as trimmed text, not as a parsed number.
        saleBean.receivableAmt = price.getText().toString().trim();
        salePresenter.saleAdd(this, saleBean, zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (requestCode == 10 && ((Result1) data).success) {
            MyToast.showShort(this, "新增成功！", true, true);
            // The incoming intent is handed back as the result data, so the caller can read its
            // own extras again.
            setResult(RESULT_OK, getIntent());
            finish();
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
        // Running the check after every edit also disables the button again when the price is
        // cleared.
        save();
    }

    /**
     * Enables save when the required inputs are there, as CustomerBillAddActivity does.
     */
    private boolean save() {
        // A price of "12" with collection 1 passes whatever payment holds; with collection 0 and a
        // negative payment.choose (nothing picked) it fails.
        boolean ok = !StringUtil.isEmpty(price.getText().toString().trim()) && collection.choose >= 0
                && (collection.choose != 0 || payment.choose >= 0);
        add.setEnabled(ok);
        return ok;
    }
}
