package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 商家端: the merchant's home, a list of entries to the merchant's screens.
 */
public class MerchantActivity extends MyBaseActivity {
    /**
     * Each entry's text and the screen it starts (with no extras).
     */
    private static final Object[][] ENTRIES = {
            {"商品销售", SaleActivity.class},
            {"交易订单", SaleOrderActivity.class},
            {"商品管理", ShopsManageActivity.class},
            {"商品盘点", CommodityCheckActivity.class},
            {"商品库存", CommodityInventoryActivity.class},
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
                    startActivity(new Intent(MerchantActivity.this, (Class<?>) entry[1]));
                }
            });
            entries.addView(item);
        }
    }
}
