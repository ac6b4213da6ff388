/*
 * Lists important goods with their spec and price range and passes row taps to the caller. The row
 * text is built by the static bind, which CommodityPriceRecordAdapter also calls, so both lists
 * show a price the same way.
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
 * The important goods' prices: a row shows the goods, its specs and its price range.
 */
public class CommodityPriceAdapter extends BaseAdapter<CommodityPrice> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommodityPriceAdapter(ArrayList<CommodityPrice> list) {
        super(list);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Adapts the caller's listener to BaseAdapter's listener, passing the position through
        // unchanged.
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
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
        bind((DataAdapter.Holder) holder, mDataList.get(position));
    }

    /**
     * Fills a row of a price (the record list's rows too): "苹果（500g）", "6.00 ~ 8.00 元".
     */
    static void bind(DataAdapter.Holder holder, CommodityPrice price) {
        // The spec is added in full-width brackets only when it is neither null nor empty;
        // otherwise only the goods name shows.
        holder.text(R.id.tv_name).setText(price.goodsName + (price.specs == null || price.specs.isEmpty() ? "" : "（" + price.specs + "）"));
        // The minimum and maximum are joined as given, with no formatting. A price whose status is
        // false gets 已停用 after two spaces; an active one gets nothing.
        holder.text(R.id.tv_value).setText(price.minPrice + " ~ " + price.maxPrice + " 元" + (price.status ? "" : "  已停用"));
    }
}
