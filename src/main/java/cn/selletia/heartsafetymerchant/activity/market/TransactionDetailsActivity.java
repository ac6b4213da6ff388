/*
 * Shows one trade's details and the goods list of its order. initView reads the string extras
 * "pkey" and "offlineTrade" and sends two requests for the same pkey: trade info under code 10 and
 * order goods under code 20. onRequestSuccess handles each code on its own, so the two responses
 * are independent of each other. Code 10 fills the labelled text views and uses "--" for empty
 * values. Code 20 refreshes the goods adapter and shows the item count. setStatusBar is overridden
 * to make the status bar translucent.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.MarketOrderAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.market.OrderDetails;
import cn.selletia.heartsafetymerchant.model.market.TradeInfo;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * 交易详情
 */

public class TransactionDetailsActivity extends MyBaseActivity {
    @BindView(R.id.merchantName)
    TextView merchantName;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.paymentMethod)
    TextView paymentMethod;
    @BindView(R.id.tradeType)
    TextView tradeType;
    @BindView(R.id.tradeTime)
    TextView tradeTime;
    @BindView(R.id.statusName)
    TextView statusName;
    @BindView(R.id.tradeAmt)
    TextView tradeAmt;
    @BindView(R.id.tradeFee)
    TextView tradeFee;
    @BindView(R.id.tradeRate)
    TextView tradeRate;
    @BindView(R.id.amt)
    TextView amt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.orderAmt)
    TextView orderAmt;
    @BindView(R.id.createdTime)
    TextView createdTime;
    /**
     * Starts with an empty list; the code-20 response swaps in its content through refresh.
     */
    private MarketOrderAdapter marketOrderAdapter;
    private MarketPresenter marketPresenter;
    /**
     * Kept as a field, but only the code-10 branch reads it.
     */
    private Result1<TradeInfo> tradeInfoResult1;

    @Override
    public int getView() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected void initView() {
        title(true, "订单详情");
        String pkey = getIntent().getStringExtra("pkey");
        String offlineTrade = getIntent().getStringExtra("offlineTrade");

        marketPresenter = new MarketPresenter(this);
        // offlineTrade is passed only to the trade-info request; the goods request uses pkey
        // alone.
        marketPresenter.tradeInfo(this, pkey, offlineTrade, zProgressHUD, 10);
        marketPresenter.orderShopDetails(this, pkey, zProgressHUD, 20);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 1);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Vertical and not reversed, so the goods appear in the order the response lists them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.marketOrderAdapter = new MarketOrderAdapter(new ArrayList<OrderDetails>());
        recyclerView.setAdapter(marketOrderAdapter);

    }


    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                tradeInfoResult1 = (Result1) data;
                if (tradeInfoResult1.success) {
                    // Each field shows "--" when StringUtil.isEmpty reports it empty. For example,
                    // a merchantName of "" is displayed as "--".
                    merchantName.setText(StringUtil.isEmpty(tradeInfoResult1.result.merchantName) ? "--" : tradeInfoResult1.result.merchantName);
                    // Unlike the neighbouring fields, channel is written directly from getName(),
                    // with no "--" fallback.
                    channel.setText(tradeInfoResult1.result.channel.getName());
                    orderNumber.setText(StringUtil.isEmpty(tradeInfoResult1.result.orderNumber) ? "--" : tradeInfoResult1.result.orderNumber);
                    createdTime.setText(StringUtil.isEmpty(tradeInfoResult1.result.createdTime) ? "--" : tradeInfoResult1.result.createdTime);
                    paymentMethod.setText(StringUtil.isEmpty(tradeInfoResult1.result.paymentMethod) ? "--" : tradeInfoResult1.result.paymentMethod);
                    // The empty test is applied to the type's name string, not to the tradeType
                    // object.
                    tradeType.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeType.getName()) ? "--" : tradeInfoResult1.result.tradeType.getName());
                    tradeTime.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeTime) ? "--" : tradeInfoResult1.result.tradeTime);
                    statusName.setText(StringUtil.isEmpty(tradeInfoResult1.result.statusName) ? "--" : tradeInfoResult1.result.statusName);
                    // The amount is turned into text with + "" before the empty test, so the test
                    // sees its string form. A zero amount is shown as its digits, not as "--".
                    tradeAmt.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeAmt + "") ? "--" : tradeInfoResult1.result.tradeAmt + "");
                    tradeFee.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeFee) ? "--" : tradeInfoResult1.result.tradeFee);
                    tradeRate.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeRate) ? "--" : tradeInfoResult1.result.tradeRate);
                    orderAmt.setText(StringUtil.isEmpty(tradeInfoResult1.result.orderAmt + "") ? "--" : tradeInfoResult1.result.orderAmt + "");
                    // The amt view shows the same tradeAmt value as the tradeAmt view, not
                    // orderAmt.
                    amt.setText(StringUtil.isEmpty(tradeInfoResult1.result.tradeAmt + "") ? "--" : tradeInfoResult1.result.tradeAmt + "");
                }
                break;
            case 20:
                ResultList1<OrderDetails> orderDetailsResultList1 = (ResultList1) data;
                if (orderDetailsResultList1.success) {
                    // A null list leaves the adapter's current content unchanged.
                    if (orderDetailsResultList1.result != null) {
                        marketOrderAdapter.refresh(orderDetailsResultList1.result);
                    }
                    // The count is the list size, or 0 when the list is null. For example, 3
                    // entries read "共3件商品".
                    num.setText("共" + (orderDetailsResultList1.result != null ? orderDetailsResultList1.result.size() : 0) + "件商品");
                }
                break;
        }
    }


    @Override
    protected void setStatusBar() {
        // Replaces the base class's status bar handling with a translucent status bar.
        StatusBarUtil.setTranslucentStatus(this);
    }
}
