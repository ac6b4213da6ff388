/*
 * Lists the goods of a procurement in the shared two-text row layout, using
 * CommodityInventoryAdapter's holder. A flag set through setReservation decides, at each bind,
 * whether the number line is visible. The flag is read only while binding, so rows already on
 * screen keep their old visibility until they are bound again.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;

import java.util.ArrayList;

/**
 * The goods of a procurement: a row shows the goods' name, and, unless the goods are those of an
 * entry reservation (setReservation), its number.
 */
public class CommodityProcurementDetailsAdapter extends BaseAdapter<GoodsListBean.Data.GoodsDetails> {
    /**
     * Stays false until setReservation is called, so by default the number is shown.
     */
    private boolean reservation;

    public CommodityProcurementDetailsAdapter(ArrayList<GoodsListBean.Data.GoodsDetails> dataList) {
        super(dataList);
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityInventoryAdapter.MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        CommodityInventoryAdapter.MyView mHolder = (CommodityInventoryAdapter.MyView) holder;
        GoodsListBean.Data.GoodsDetails goods = mDataList.get(position);
        mHolder.tv_name.setText(goods.name);
        // Visibility is set on every bind, both ways, because holders are reused; otherwise a line
        // hidden once would stay hidden in a recycled row.
        mHolder.tv_value.setVisibility(reservation ? View.GONE : View.VISIBLE);
        mHolder.tv_value.setText("编号 " + goods.pkey);
    }
}
