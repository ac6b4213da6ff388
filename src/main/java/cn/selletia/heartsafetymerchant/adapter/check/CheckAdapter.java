/*
 * Lists a place's inspection points by name, one item_check row each. Rows come from the
 * constructor's list and are replaced through refresh. A tap on a row passes its index through a
 * local OnItemClickListener, which is adapted to the base adapter's click path.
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
 * The inspection items of a place, by name; a tap shows that item.
 */
public class CheckAdapter extends BaseAdapter<Project.Point> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        /**
         * position is the tapped row's index in the adapter's data list.
         */
        void onItemClick(int position);
    }

    /**
     * The given list becomes the backing list, so later refresh calls clear and refill that same
     * list object.
     */
    public CheckAdapter(ArrayList<Project.Point> list) {
        super(list);
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<Project.Point> list) {
        upData(list);
    }

    /**
     * Overloads BaseAdapter's setter by parameter type and forwards each tap's position unchanged.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, so RecyclerView adds the row
        // itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only the point's name is shown; its other fields are not used in the row.
        Project.Point row = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.name);
    }
}
