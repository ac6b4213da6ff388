/*
 * Lists the checks of a patrol plan in a RecyclerView, relying on the base adapter for the row
 * list and the click handling. Rows are inflated from the shared two-text layout and filled from
 * mDataList by position. Taps reach the screen through this class's own listener interface, which
 * is wrapped into the base one.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplement;

/**
 * The checks of a patrol plan: a row shows the merchant and 已执行 or 待执行.
 */
public class InspectionImplementAdapter extends BaseAdapter<InspectionImplement> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public InspectionImplementAdapter(ArrayList<InspectionImplement> list) {
        super(list);
    }

    /**
     * Wraps the caller's listener in a BaseAdapter.OnItemClickListener, so screens need not depend
     * on the base type; the position is passed on unchanged.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Returns the adapter's own row list, not a copy, so a change made through it changes the
     * rows.
     */
    public List<InspectionImplement> getStrings() {
        return mDataList;
    }

    /**
     * Replaces the rows.
     */
    public void refresh(ArrayList<InspectionImplement> list) {
        upData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    /**
     * The merchant's name goes on the left and statusName on the right, both read from the row at
     * this position.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((DataAdapter.Holder) holder).text(R.id.tv_name).setText(mDataList.get(position).merchantName);
        ((DataAdapter.Holder) holder).text(R.id.tv_value).setText(mDataList.get(position).statusName);
    }
}
