/*
 * Shows one row per DataListTree branch, naming its first-level category, and keeps one row
 * selected. setData swaps in the caller's list and redraws. A tap stores the row's position in
 * selected, redraws so only that row's TextView is in the selected state, and hands the listener
 * the category's pkey, or "" when it is null, along with the tapped TextView. The second-level
 * values of each branch are not read here.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.ShopsTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category column: a row for each branch with its category's name. A tap marks the row as the
 * chosen one and hands on the category's key ("" for one without a key, 全部) and the row.
 */
public class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<DataListTree<ShopsTypeBean.OneRank, ShopsTypeBean.OneRank.TwoRank>> mDataListTrees = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row is selected before any tap; setData does not reset it.
     */
    private int selected = 0;

    public interface OnItemClickListener {
        void onItemClick(String key, TextView v);
    }

    public ExpandableRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<DataListTree<ShopsTypeBean.OneRank, ShopsTypeBean.OneRank.TwoRank>> dataListTrees) {
        mDataListTrees = dataListTrees;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(mLayoutInflater.inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TextView tv_name = ((MyView) holder).tv_name;
        final ShopsTypeBean.Value value = mDataListTrees.get(position).key.value;
        tv_name.setText(value.name);
        // Set on every bind, so a recycled row drops the selected state it had in its old
        // position.
        tv_name.setSelected(position == selected);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // A full redraw clears the selected state of the previous row, wherever it is.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // A null pkey is passed as "", so the listener never receives null.
                    mOnItemClickListener.onItemClick(value.pkey == null ? "" : value.pkey, tv_name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataListTrees.size();
    }

    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
