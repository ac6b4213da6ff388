/*
 * Shows one bill's merchant, type, month, amount and payment state from the BillContent in the
 * "bill" extra, which must be present because its fields are read without a null check.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.market.BillContent;

/**
 * 账单详情: the bill handed in as "bill".
 */
public class BillDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {
        title(true, "账单详情");
        // The status line checks payStatus before call: a paid bill shows 已缴 whatever call holds,
        // and an unpaid one shows 未缴（已催缴） only when call is true.
        BillContent bill = (BillContent) getIntent().getSerializableExtra("bill");
        ((TextView) findViewById(R.id.merchant)).setText("商户：" + bill.merchantName);
        ((TextView) findViewById(R.id.type)).setText("账单类型：" + bill.typeName);
        ((TextView) findViewById(R.id.month)).setText("账单月份：" + bill.month);
        ((TextView) findViewById(R.id.amt)).setText("金额：￥" + bill.amt);
        ((TextView) findViewById(R.id.status)).setText("状态：" + (bill.payStatus ? "已缴" : bill.call ? "未缴（已催缴）" : "未缴"));
    }
}
