/*
 * Lists the merchants to evaluate, page by page: refresh replaces the rows and add appends a
 * further page. A tap passes the row's position to the caller's listener through BaseAdapter. It
 * reuses the sub-point row layout and shows only each merchant's viewName.
 */
package cn.selletia.heartsafetymerchant.adapter.check;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;

/**
 * The merchants to pick from (name-booth); a tap picks one.
 */
public class MerchantEvaluationAdapter extends BaseAdapter<MerchantInfo.Content> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MerchantEvaluationAdapter(ArrayList<MerchantInfo.Content> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<MerchantInfo.Content> list) {
        upData(list);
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
     * Appends a page.
     */
    public void add(List<MerchantInfo.Content> list) {
        // Unlike refresh, this keeps the rows already shown ahead of the new ones.
        addData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_check_spot, the same row layout as the sub-point list, so only its tv_name
        // is used.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_spot, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // viewName is set as it arrives; no joining of name and booth happens here.
        MerchantInfo.Content row = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.viewName);
    }
}
