/*
 * Lists the prices reported on one day, with no tap handling. Rows are replaced through refresh
 * and drawn by CommodityPriceAdapter.bind on the shared two-text layout.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.CommodityPrice;

/**
 * The prices sent on one day, shown as the price list shows them.
 */
public class CommodityPriceRecordAdapter extends BaseAdapter<CommodityPrice> {

    public CommodityPriceRecordAdapter(ArrayList<CommodityPrice> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(ArrayList<CommodityPrice> list) {
        upData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Delegates to the price list's bind, so any change there changes both lists.
        CommodityPriceAdapter.bind((DataAdapter.Holder) holder, mDataList.get(position));
    }
}
