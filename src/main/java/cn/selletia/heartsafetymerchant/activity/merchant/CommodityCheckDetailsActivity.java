/*
 * Shows one stock check fetched from the server. initView takes the CheckBean passed under
 * "checkBean" and asks the presenter for that check by its pkey with request code 10. The reply
 * comes back through onRequestDataSuccess, which fills the header text and adds one row per
 * checked line to ll_lines.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.CheckBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CommodityCheckPresenter;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 盘点详情 of the check "checkBean": its number and time, then a line for each good checked: the
 * stock before, the counted stock and the difference.
 */
public class CommodityCheckDetailsActivity extends MyBaseActivity {

    private CommodityCheckPresenter commodityCheckPresenter = new CommodityCheckPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_lines;
    }

    @Override
    protected void initView() {
        title(true, "盘点详情");
        // The caller must put this extra; without it checkBean is null and reading pkey throws
        // before any request is made.
        CheckBean checkBean = (CheckBean) getIntent().getSerializableExtra("checkBean");
        commodityCheckPresenter.checkGet(this, checkBean.pkey, zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<CheckBean> check = (Result1<CheckBean>) data;
        // A reply with another code, or a failed one, leaves the screen as laid out.
        if (requestCode != 10 || !check.success) {
            return;
        }
        ((TextView) findViewById(R.id.tv_content)).setText("盘点单号：" + StringUtil.setIsEmpty(check.result.pkey)
                + "\n盘点时间：" + StringUtil.setIsEmpty(check.result.createdTime));
        LinearLayout lines = (LinearLayout) findViewById(R.id.ll_lines);
        // A null lines list is treated like an empty one, so only the header is filled.
        for (int i = 0; check.result.lines != null && i < check.result.lines.size(); i++) {
            CheckBean.Line line = check.result.lines.get(i);
            // Inflating against ll_lines with attachToRoot false gives the row that parent's
            // layout params and leaves adding it to addView below.
            View row = getLayoutInflater().inflate(R.layout.item_two_text, lines, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(line.name);
            ((TextView) row.findViewById(R.id.tv_value)).setText("盘点前 " + line.stockBefore + "  盘点 " + line.stock
                    + "  差异 " + line.change);
            lines.addView(row);
        }
    }
}
