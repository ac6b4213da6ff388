/*
 * Lists a day's sign-in routes, each row showing the place name and the time. Taps reach the
 * caller through this class's own listener type, which setOnItemClickListener wraps into
 * BaseAdapter's listener. Each bind reads its row from mDataList by position.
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
import cn.selletia.heartsafetymerchant.model.check.Route;

/**
 * A day's sign-ins: the place and the time; a tap opens its patrol records.
 */
public class FootprintAdapter extends BaseAdapter<Route> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FootprintAdapter(ArrayList<Route> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<Route> list) {
        upData(list);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Adapts the caller's listener to BaseAdapter's listener, passing the tapped position
        // through unchanged.
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder, since RecyclerView.ViewHolder is abstract; the row's two texts are
        // looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footprint, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // placeName goes in tv_name and nowTime in tv_time as given, with no formatting.
        Route row = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.placeName);
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(row.nowTime);
    }
}
