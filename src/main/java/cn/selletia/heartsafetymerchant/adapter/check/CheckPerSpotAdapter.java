/*
 * Lists a project point's sub-points as rows of names. The list goes to BaseAdapter, refresh swaps
 * in a new one through upData, and each bind reads the row at its position from mDataList.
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
import cn.selletia.heartsafetymerchant.model.check.Project;

/**
 * The sub-points of the item shown, by name.
 */
public class CheckPerSpotAdapter extends BaseAdapter<Project.Point.Tp_point> {

    public CheckPerSpotAdapter(ArrayList<Project.Point.Tp_point> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<Project.Point.Tp_point> list) {
        upData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract and this row
        // needs no fields of its own; the name view is found by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_spot, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only the name is shown, and a null name leaves the TextView empty.
        Project.Point.Tp_point row = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.name);
    }
}
