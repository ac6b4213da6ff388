/*
 * Builds one row per goods item passed in by the caller, each row holding a text field for the
 * counted stock. On save it gathers the counts into pkey/stock maps for the presenter. The edit
 * fields are collected in the same order as the goods list, and the save handler relies on that
 * shared index. A success reply to request 10 shows a toast, sets RESULT_OK and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CommodityCheckPresenter;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增盘点: a row for each good picked ("goodsDetails") with its stock and a field for the counted
 * stock; 保存 sends the check, which sets the goods' stock, and returns RESULT_OK.
 */
public class CommodityCheckAddActivity extends MyBaseActivity {

    private CommodityCheckPresenter commodityCheckPresenter = new CommodityCheckPresenter(this);
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails;
    /**
     * counts.get(i) belongs to goodsDetails.get(i); both lists are filled in the same loop.
     */
    private List<EditText> counts = new ArrayList<>();

    @Override
    public int getView() {
        return R.layout.activity_commodity_check_add;
    }

    @Override
    protected void initView() {
        title(true, "新增盘点");
        // The caller must put "goodsDetails" in the intent; the loop below dereferences it.
        goodsDetails = (ArrayList<GoodsListBean.Data.GoodsDetails>) getIntent().getSerializableExtra("goodsDetails");
        LinearLayout rows = (LinearLayout) findViewById(R.id.ll_goods);
        for (GoodsListBean.Data.GoodsDetails goods : goodsDetails) {
            // Inflated with attachToRoot false so the parent's layout params apply, then added
            // explicitly.
            View row = getLayoutInflater().inflate(R.layout.item_check_add, rows, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(goods.name);
            ((TextView) row.findViewById(R.id.tv_value)).setText("库存 " + StringUtil.setIsEmptyResult(goods.stock, "0"));
            counts.add((EditText) row.findViewById(R.id.et_stock));
            rows.addView(row);
        }
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Map<String, String>> lines = new ArrayList<>();
                for (int i = 0; i < goodsDetails.size(); i++) {
                    String count = counts.get(i).getText().toString().trim();
                    // One empty count stops the save: a toast is shown and nothing is sent.
                    if (StringUtil.isEmpty(count)) {
                        MyToast.showShort(CommodityCheckAddActivity.this, "请填写完整信息！", true, true);
                        return;
                    }
                    Map<String, String> line = new HashMap<>();
                    line.put("pkey", goodsDetails.get(i).pkey);
                    line.put("stock", count);
                    lines.add(line);
                }
                // Request code 10 is the value onRequestDataSuccess checks for.
                commodityCheckPresenter.checkAdd(CommodityCheckAddActivity.this, lines, zProgressHUD, 10);
            }
        });
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // A reply with success false, or any other request code, leaves the screen open without a
        // message here.
        if (requestCode == 10 && ((Result1) data).success) {
            MyToast.showShort(this, "保存成功！", true, true);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
