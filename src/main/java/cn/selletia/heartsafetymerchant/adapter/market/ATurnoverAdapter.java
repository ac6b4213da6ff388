/*
 * Lists entered turnover records page by page: refresh sets the first page and add appends later
 * ones. Each row fills the shared two-text layout through DataAdapter.Holder.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.TradeTotalRecord;

/**
 * The turnover entered: a row shows the day and its amount.
 */
public class ATurnoverAdapter extends BaseAdapter<TradeTotalRecord.Content> {

    public ATurnoverAdapter(ArrayList<TradeTotalRecord.Content> list) {
        super(list);
    }

    /**
     * Replaces the rows (the first page).
     */
    public void refresh(ArrayList<TradeTotalRecord.Content> list) {
        upData(list);
    }

    /**
     * Appends a page.
     */
    public void add(ArrayList<TradeTotalRecord.Content> list) {
        addData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses DataAdapter's package-level Holder, which finds views by id on each call, so this
        // class needs no holder of its own.
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        DataAdapter.Holder h = (DataAdapter.Holder) holder;
        TradeTotalRecord.Content content = mDataList.get(position);
        h.text(R.id.tv_name).setText(content.date);
        // The amount is joined as it is, with no rounding: an amt of 1200.5 shows as 交易额：1200.5 元.
        h.text(R.id.tv_value).setText("交易额：" + content.amt + " 元");
    }
}
