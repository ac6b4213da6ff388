/*
 * Shows the stock history of one good. initView writes the header at once from the InventoryBean
 * passed under "inventoryBean", then asks the presenter for that good's flow records by pkey with
 * request code 10. onRequestDataSuccess adds one row per record to ll_lines, in the order the
 * reply lists them.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryBean;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryFlowBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CommodityInventoryPresenter;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 库存流水 of the good "inventoryBean": its name and stock, then its stock changes, newest first:
 * what made each (盘点 and the check's number, 入库, 出库), the change, its time and the stock after.
 */
public class CommodityInventoryFlowActivity extends MyBaseActivity {

    private CommodityInventoryPresenter commodityInventoryPresenter = new CommodityInventoryPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_lines;
    }

    @Override
    protected void initView() {
        title(true, "库存流水");
        // The caller must put this extra; without it, reading name throws.
        InventoryBean inventoryBean = (InventoryBean) getIntent().getSerializableExtra("inventoryBean");
        ((TextView) findViewById(R.id.tv_content)).setText("商品：" + StringUtil.setIsEmpty(inventoryBean.name)
                + "\n库存：" + StringUtil.setIsEmpty(inventoryBean.stock));
        commodityInventoryPresenter.inventoryFlowQuery(this, inventoryBean.pkey, zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        ResultList1<InventoryFlowBean> flows = (ResultList1<InventoryFlowBean>) data;
        // Other request codes and failed replies add nothing.
        if (requestCode != 10 || !flows.success) {
            return;
        }
        LinearLayout lines = (LinearLayout) findViewById(R.id.ll_lines);
        // A successful reply must carry a non-null result list; an empty one leaves only the
        // header.
        for (InventoryFlowBean flow : flows.result) {
            View row = getLayoutInflater().inflate(R.layout.item_two_text, lines, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(flow.type
                    + (StringUtil.isEmpty(flow.source) ? "" : " " + flow.source) + "  " + flow.change);
            ((TextView) row.findViewById(R.id.tv_value)).setText(flow.createdTime + "  库存 " + flow.stock);
            lines.addView(row);
        }
    }
}
