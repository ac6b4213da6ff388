/*
 * Shows an order's lines in the shared two-text row layout, filling each row from the line at its
 * position in the base adapter's list; it sets no click handling.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.OrderDetails;

/**
 * An order's lines: the goods, how many, and the amount.
 */
public class MarketOrderAdapter extends BaseAdapter<OrderDetails> {

    public MarketOrderAdapter(ArrayList<OrderDetails> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(ArrayList<OrderDetails> list) {
        upData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds every row as a DataAdapter.Holder, so this cast holds.
        DataAdapter.Holder h = (DataAdapter.Holder) holder;
        OrderDetails line = mDataList.get(position);
        h.text(R.id.tv_name).setText(line.goodsName);
        // qty and amt are joined into the text as they are, with no formatting or rounding here.
        h.text(R.id.tv_value).setText("数量 " + line.qty + "   金额 ￥" + line.amt);
    }
}
