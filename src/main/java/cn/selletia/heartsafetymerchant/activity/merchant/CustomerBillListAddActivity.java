/*
 * Collects a new received-payment entry for one customer and submits it. The customer's key, name,
 * contacts and mobile arrive as intent extras. The add button stays disabled until save() finds a
 * picked date, a non-empty amount and a chosen payment method. save() reruns whenever the amount
 * text, the date or the payment choice changes. Tapping add copies the form into billBean and
 * sends it through billPresenter with request code 10, and a successful reply returns RESULT_OK
 * and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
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
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.BillPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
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
 * 新增收款记录
 */

public class CustomerBillListAddActivity extends MyBaseActivity implements TextWatcher {
    @BindView(R.id.image_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textView;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Filled from the "name", "contacts" and "mobile" extras in initView; customerName is also
     * copied into billBean.name on submit.
     */
    private String customerName;
    private String contacts;
    private String mobile;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    ClearEditText price;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_size)
    TextView mTvSize;

    RecyclerView mRv;
    private int maxSelectNum = 3;
    TextView num;
    private List<LocalMedia> selectList = new ArrayList<>();
    private SupplierBean.VendorInfo vendorInfo = null;
    @BindView(R.id.payment)
    SingleChooseView payment;
    @BindView(R.id.payment_r)
    RelativeLayout paymentR;
    @BindView(R.id.add)
    TextView add;
    /**
     * Customer key from the "pkey" extra, copied into billBean.pkey on every submit.
     */
    private String pkey;
    private BillPresenter billPresenter = new BillPresenter(this);
    private String sTime="";
    /**
     * One instance is reused for every tap of add, with each field set there overwritten before
     * sending.
     */
    private BillBean billBean=new BillBean();

    @Override
    public int getView() {
        return R.layout.activity_sale_customer_bill_list_add;
    }

    @Override
    protected void initView() {
        title(true, "新增收款记录");
        pkey=getIntent().getStringExtra("pkey");
        customerName=getIntent().getStringExtra("name");
        contacts=getIntent().getStringExtra("contacts");
        mobile=getIntent().getStringExtra("mobile");
        name.setText(customerName);
        // contacts and mobile each pass through setIsEmptyResult with "" as the fallback and are
        // joined with no separator. The joined string then goes through setIsEmpty.
        phone.setText("联系方式：" + StringUtil.setIsEmpty(StringUtil.setIsEmptyResult(contacts,"") + StringUtil.setIsEmptyResult(mobile,"")));
        // Starts disabled because no date is picked yet; save() is the only code that re-enables
        // it.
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
                // Shows the current note length against 200, so 37 characters reads "37/200".
                mTvSize.setText(mEtContent.getText().length() + "/200");
            }
        });
        // The four methods are laid out over two rows, and the second row holds only bank transfer
        // plus two blank slots.
        payment.setSize(4,4);
        payment.setText("现金", "微信", "支付宝");
        payment.setText2( "银行转账", "","");
        // Preselecting index 0 keeps payment.choose non-negative, so the payment check in save()
        // passes from the start.
        payment.setChoose(0);
        // A different payment pick rechecks the form so the add button follows it.
        payment.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                save();
            }
        });
        // The activity itself is the watcher; its afterTextChanged calls save() on every amount
        // edit.
        price.addTextChangedListener(this);
        price.setIntegerDigits(8);
    }

    @OnClick({R.id.r_date, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r_date:
                MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
                    @Override
                    public void Text(String string) {
                        // Keeps the first 10 characters of the picked string as the date, so the
                        // dialog must return at least 10 characters. save() then re-evaluates the
                        // button.
                        time.setText(string.substring(0,10));
                        save();
                    }
                }, new boolean[]{true, true, true, false, false, false}, "选择日期", false, false, true, false, "确认");
                break;
            case R.id.add:
                // Every record created here uses "ON_ACCOUNT" as its collection method.
                billBean.collectionMethod="ON_ACCOUNT";//收款方式
                // Indexes follow the label order set in initView: 0 cash, 1 WeChat, 2 Alipay, 3
                // bank transfer. Any other value leaves paymentMethod as it was.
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
                    case 3:
                        billBean.paymentMethod = "BANK_TRANSFER";
                        break;
                }
                // Appends a midnight time to the picked date to send a full date-time.
                billBean.collectionDate=time.getText().toString().trim()+ " 00:00:00";//收款日期
                billBean.receivedAmt=price.getText().toString().trim();//实收金额
                billBean.remark=mEtContent.getText().toString().trim();//备注
                billBean.pkey=pkey;
                billBean.name=customerName;
                billBean.customerLineType="COLLECTION";//收款
                // Request code 10 ties the reply to the check in onRequestDataSuccess.
                billPresenter.billAdd(this,billBean,zProgressHUD, 10);
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // Only code 10 is handled; a reply with success false does nothing here and the screen
        // stays open.
        if (requestCode == 10) {
            Result1 result1 = (Result1) data;
            if (result1.success) {
                MyToast.showShort(this, "新增成功！", true, true);
                Intent intent = getIntent();
                // Returns RESULT_OK with the launching intent so the starting screen can react to
                // the new entry.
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
        save();
    }

    /**
     * Despite its name this sends nothing: it enables add only when date and amount are non-empty
     * and a method is chosen, and returns that outcome.
     */
    private boolean save() {
        String p = price.getText().toString().trim();
        String t = time.getText().toString().trim();
        if (StringUtil.isEmpty(t) || StringUtil.isEmpty(p) || payment.choose < 0) {
            add.setEnabled(false);
            return false;
        } else {
            add.setEnabled(true);
        }
        return true;
    }

    /**
     * Shows the item count in parentheses, for example "(3)" for three entries, and blanks the
     * label when the list is empty.
     */
    private void setNum() {
        if (goodsDetails.size() < 1) {
            num.setText("");
        } else {
            num.setText("(" + goodsDetails.size() + ")");
        }
    }

    private Map<String, GoodsListBean.Data.GoodsDetails> map = new LinkedHashMap<>();
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();
    private String type;
}
