package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 新增商品 ("intenttype" true) or 商品详情 of the good "goodsid". No call gives a good's data, so
 * the screen shows what it was started with.
 */
public class GoodsDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        TextView content = (TextView) findViewById(R.id.tv_content);
        if (getIntent().getBooleanExtra("intenttype", false)) {
            title(true, "新增商品");
            content.setText("新增商品");
        } else {
            title(true, "商品详情");
            content.setText("商品编号：" + getIntent().getStringExtra("goodsid"));
        }
    }
}
