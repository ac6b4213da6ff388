/*
 * Shows the merchant number passed in by the caller, takes a goods name typed by the user and
 * hands it back as the activity result; nothing is sent to the server.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.market.Commodity;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 选择商品: the goods of a sample. No request lists a merchant's goods, so the merchant
 * ("merchantPkey") is shown and the goods' name is written; 确定 returns it as "commodity".
 */
public class TestingCommodityActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_testing_commodity;
    }

    @Override
    protected void initView() {
        title(true, "选择商品");
        ((TextView) findViewById(R.id.tv_merchant)).setText("商户编号：" + getIntent().getStringExtra("merchantPkey"));
        final EditText name = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test runs on the text as typed, while the stored name is trimmed a
                // few lines later.
                if (StringUtil.isEmpty(name.getText().toString())) {
                    MyToast.showShort(TestingCommodityActivity.this, "请输入商品名称", true, true);
                    return;
                }
                // Only the name is filled in here; no other field of the Commodity is set.
                Commodity commodity = new Commodity();
                commodity.name = name.getText().toString().trim();
                // The caller reads the result in its activity-result callback under the key
                // "commodity".
                setResult(RESULT_OK, new Intent().putExtra("commodity", commodity));
                finish();
            }
        });
    }
}
