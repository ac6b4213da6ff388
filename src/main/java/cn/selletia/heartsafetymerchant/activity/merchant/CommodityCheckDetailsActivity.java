package cn.selletia.heartsafetymerchant.activity.merchant;

import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.CheckBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 盘点详情: the stock check it was started with ("checkBean").
 */
public class CommodityCheckDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initView() {
        title(true, "盘点详情");
        CheckBean checkBean = (CheckBean) getIntent().getSerializableExtra("checkBean");
        ((TextView) findViewById(R.id.tv_content)).setText("盘点单号：" + StringUtil.setIsEmpty(checkBean.pkey)
                + "\n盘点时间：" + StringUtil.setIsEmpty(checkBean.createdTime));
    }
}
