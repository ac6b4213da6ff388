package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;

import java.util.ArrayList;

/**
 * 新增盘点: the goods picked for a stock check ("goodsDetails"). No call adds a check, so nothing
 * is saved.
 */
public class CommodityCheckAddActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "新增盘点");
        ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails =
                (ArrayList<GoodsListBean.Data.GoodsDetails>) getIntent().getSerializableExtra("goodsDetails");
        StringBuilder names = new StringBuilder("盘点商品：");
        for (GoodsListBean.Data.GoodsDetails goods : goodsDetails) {
            names.append("\n").append(goods.name);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(names);
    }
}
