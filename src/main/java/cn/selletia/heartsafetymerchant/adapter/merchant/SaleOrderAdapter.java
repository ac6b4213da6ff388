/*
 * Binds SaleTradeLineBean rows showing goods name, trade time and amount, and in mode 1 lets the
 * user tick lines. Ticks live in checkMap, keyed by the line's pkey as a string with an empty
 * value, so presence alone means ticked. The caller reads the picks through getCheckMap, which
 * returns the live map, and the OnClickItem call after each tap signals a change. Any mode other
 * than 1 hides the check box.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeLineBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Trade lines. Mode 1 rows have a check box: a tap puts the line's pkey in the check map or takes
 * it out, then calls the OnClickItem. Mode 2 rows have none.
 */
public class SaleOrderAdapter extends BaseAdapter<SaleTradeLineBean> {
    private int mode;
    /**
     * Keys are pkey + "", so a null pkey becomes the key "null". Values are never read; only
     * presence counts.
     */
    private Map<String, String> checkMap = new HashMap<>();
    private OnClickItem onClickItem;

    public SaleOrderAdapter(ArrayList<SaleTradeLineBean> dataList, int mode) {
        super(dataList);
        this.mode = mode;
    }

    public Map<String, String> getCheckMap() {
        return checkMap;
    }

    public void setOnClickItemListener(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_order, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        final MyView mHolder = (MyView) holder;
        final SaleTradeLineBean bean = mDataList.get(position);
        mHolder.tv_goods.setText(StringUtil.setIsEmpty(bean.goodsName));
        mHolder.tv_time.setText(StringUtil.setIsEmpty(bean.tradeTime));
        mHolder.tv_amt.setText("￥" + StringUtil.setIsEmpty(bean.tradeAmt));
        // mode is fixed at construction, so every holder of one adapter takes the same branch, and
        // a recycled holder never carries a listener from the other mode.
        if (mode != 1) {
            mHolder.iv_check.setVisibility(View.GONE);
            return;
        }
        mHolder.iv_check.setImageResource(checkMap.get(bean.pkey + "") != null ? R.mipmap.check : R.mipmap.uncheck);
        mHolder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles with one lookup. remove returns the old value "" when the key was
                // present, which unticks it; null means it was absent, so it is added. For
                // example, a first tap adds the key and a second removes it.
                if (checkMap.remove(bean.pkey + "") == null) {
                    checkMap.put(bean.pkey + "", "");
                }
                // Redraws only this tick from the map's new state instead of notifying the whole
                // adapter.
                mHolder.iv_check.setImageResource(checkMap.get(bean.pkey + "") != null ? R.mipmap.check : R.mipmap.uncheck);
                if (onClickItem != null) {
                    // Passes the position captured when the row was bound.
                    onClickItem.onClickItem(position);
                }
            }
        });
    }

    static class MyView extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_goods;
        TextView tv_time;
        TextView tv_amt;

        MyView(View itemView) {
            super(itemView);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_goods = (TextView) itemView.findViewById(R.id.tv_goods);
            tv_time = (TextView) itemView.findViewById(R.id.tv_trade_time);
            tv_amt = (TextView) itemView.findViewById(R.id.tv_amt);
        }
    }
}
