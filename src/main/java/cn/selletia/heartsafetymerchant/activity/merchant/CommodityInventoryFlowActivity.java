package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 库存流水: the good's stock it was started with ("inventoryBean").
 */
public class CommodityInventoryFlowActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "库存流水");
        InventoryBean inventoryBean = (InventoryBean) getIntent().getSerializableExtra("inventoryBean");
        ((TextView) findViewById(R.id.tv_content)).setText("商品：" + StringUtil.setIsEmpty(inventoryBean.name)
                + "\n库存：" + StringUtil.setIsEmpty(inventoryBean.stock));
    }
}
