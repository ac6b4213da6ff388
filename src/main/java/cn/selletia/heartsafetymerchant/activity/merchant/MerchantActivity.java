package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.merchant.SupplierFragment;
import cn.selletia.heartsafetymerchant.httputils.Constants;

/**
 * 商家端: the merchant's home, a list of entries to the merchant's screens.
 */
public class MerchantActivity extends MyBaseActivity {
    /**
     * Each entry's text and the screen it starts, then the extras it starts it with (name, value
     * pairs). SupplierFragment is shown over the entries, on the back stack.
     */
    private static final Object[][] ENTRIES = {
            {"商品销售", SaleActivity.class},
            {"交易订单", SaleOrderActivity.class},
            {"商品管理", ShopsManageActivity.class},
            {"商品盘点", CommodityCheckActivity.class},
            {"商品库存", CommodityInventoryActivity.class},
            {"选择供应商", SelectSupplierActivity.class},
            {"供应商管理", SupplierFragment.class},
            {"费用管理", CostActivity.class, "feeName", "费用管理", "feeUrl", Constants.CLEARFEE},
            {"佣金查询", CommissionQueryActivity.class, "settleName", "佣金查询", "settleUrl", Constants.CLEARCOMMISSION},
            {"客户管理", CustomerManagementActivity.class},
            {"客户账单", CustomerBillActivity.class},
            // No call gives the merchant's own profile: the screen shows the server's score.
            {"信用考评", CreditEvaluationActivity.class, "name", "", "mobile", "", "evaluationScoreStr", ""},
    };

    @Override
    public int getView() {
        return R.layout.activity_merchant;
    }

    @Override
    protected void initView() {
        title(false, "商家");
        LinearLayout entries = (LinearLayout) findViewById(R.id.ll_entries);
        for (final Object[] entry : ENTRIES) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_entry, entries, false);
            item.setText((String) entry[0]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry[1] == SupplierFragment.class) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SupplierFragment())
                                .addToBackStack(null).commit();
                        return;
                    }
                    Intent intent = new Intent(MerchantActivity.this, (Class<?>) entry[1]);
                    for (int i = 2; i < entry.length; i += 2) {
                        intent.putExtra((String) entry[i], (String) entry[i + 1]);
                    }
                    startActivity(intent);
                }
            });
            entries.addView(item);
        }
    }
}
