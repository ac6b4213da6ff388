/*
 * Confirms sending trade lines out. initView reads the "type" extra. For "0" it loads one line's
 * details with request 10; otherwise it shows the count and total passed in. The add button then
 * sends either the single line or the batch as request 20. When request 20 succeeds, the activity
 * returns RESULT_OK and closes. type is set in initView and read again on each click, so both
 * steps always take the same branch.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeLineBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.SalePresenter;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * 出库: sends trade lines out. Extras: "type" "0" with one line ("saleTradeBean"), loaded and
 * shown; or "1" with several ("saleTradeLineBeans") and their total ("amt"). Returns RESULT_OK
 * once the server has issued them.
 */
public class SaleOrderIssueAddActivity extends MyBaseActivity {

    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private SalePresenter salePresenter = new SalePresenter(this);
    /**
     * A String extra compared with "0". Null or any other value takes the batch branch.
     */
    private String type;
    private SaleTradeLineBean saleTradeBean;
    private ArrayList<SaleTradeLineBean> saleTradeLineBeans;

    @Override
    public int getView() {
        return R.layout.activity_sale_order_issue_add;
    }

    @Override
    protected void initView() {
        title(true, "出库");
        type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            // The extra is cast to SaleTradeLineBean even though its key says saleTradeBean. A
            // missing extra fails on the pkey read two lines down.
            saleTradeBean = (SaleTradeLineBean) getIntent().getSerializableExtra("saleTradeBean");
            tvNum.setVisibility(View.GONE);
            salePresenter.saleTradeNowarehousingGet(this, saleTradeBean.pkey, zProgressHUD, 10);
        } else {
            saleTradeLineBeans = (ArrayList<SaleTradeLineBean>) getIntent().getSerializableExtra("saleTradeLineBeans");
            tvGoods.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            // The count is the size of the list passed in. For example, three lines show "订单数：3
            // 笔".
            tvNum.setText("订单数：" + saleTradeLineBeans.size() + " 笔");
            // The total comes straight from the "amt" extra and is not summed from the lines here.
            tvAmt.setText("金额：￥" + getIntent().getStringExtra("amt"));
        }
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        if ("0".equals(type)) {
            // Sends the same bean object that arrived in the intent, not the one fetched by
            // request 10.
            salePresenter.saleTradeAdd(this, saleTradeBean, zProgressHUD, 20);
        } else {
            salePresenter.saleTradeAddBatch(this, saleTradeLineBeans, zProgressHUD, 20);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                // Request 10 returns a Result1<SaleTradeBean>. On failure the three labels keep
                // their layout text.
                Result1<SaleTradeBean> line = (Result1<SaleTradeBean>) data;
                if (line.success) {
                    tvGoods.setText("商品：" + StringUtil.setIsEmpty(line.result.goodsName));
                    tvAmt.setText("金额：￥" + StringUtil.setIsEmpty(line.result.tradeAmt));
                    tvTime.setText("时间：" + StringUtil.setIsEmpty(line.result.tradeTime));
                }
                break;
            case 20:
                // A raw Result1 is enough here because only success is read.
                if (((Result1) data).success) {
                    MyToast.showShort(this, "出库成功！", true, true);
                    // Hands back the starting intent, so the caller receives its own extras
                    // together with RESULT_OK.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
        }
    }
}
