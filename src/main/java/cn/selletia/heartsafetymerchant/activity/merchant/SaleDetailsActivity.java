/*
 * Shows one sale's details. initData chooses one of two presenter requests from the "type" extra,
 * and both use request code 10. onRequestDataSuccess does not read the request code: it casts
 * whatever arrives to Result1<SaleBean> and fills the seven labels from that bean.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.SaleBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.SalePresenter;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 销售单详情. Extras: "pkey", and "type" (int, 1 when absent): 2 means pkey is an issued trade
 * line's, and the sale it went out in is shown; otherwise pkey is the sale's.
 */
public class SaleDetailsActivity extends MyBaseActivity {

    @BindView(R.id.tv_pkey)
    TextView tvPkey;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Built with this activity as its argument, so results reach the onRequestDataSuccess override
     * here.
     */
    private SalePresenter salePresenter = new SalePresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_sale_details;
    }

    @Override
    protected void initView() {
        title(true, "销售单详情");
    }

    @Override
    public void initData() {
        String pkey = getIntent().getStringExtra("pkey");
        // The default of 1 means a missing extra, or any value but 2, loads the sale by its own
        // key. For example, type 3 calls saleGet.
        if (getIntent().getIntExtra("type", 1) == 2) {
            salePresenter.saleTradeWarehousingGet(this, pkey, zProgressHUD, 10);
        } else {
            salePresenter.saleGet(this, pkey, zProgressHUD, 10);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<SaleBean> result1 = (Result1<SaleBean>) data;
        // A failed result returns early and leaves every label with whatever text the layout gave
        // it.
        if (!result1.success) {
            return;
        }
        SaleBean saleBean = result1.result;
        // Each field goes through StringUtil.setIsEmpty before its Chinese label prefix is added.
        // The source label instead takes getSourceSaleName from the bean as is.
        tvPkey.setText("单号：" + StringUtil.setIsEmpty(saleBean.pkey));
        tvSource.setText("来源：" + saleBean.getSourceSaleName());
        tvCustomer.setText("顾客：" + StringUtil.setIsEmpty(saleBean.customerName));
        tvCollection.setText("结算方式：" + StringUtil.setIsEmpty(saleBean.collectionMethodName));
        tvPayment.setText("支付方式：" + StringUtil.setIsEmpty(saleBean.paymentMethodName));
        // The amount text is written after a ￥ sign and is not formatted or rounded here.
        tvAmt.setText("金额：￥" + StringUtil.setIsEmpty(saleBean.receivableAmt));
        tvTime.setText("时间：" + StringUtil.setIsEmpty(saleBean.createdTime));
    }
}
