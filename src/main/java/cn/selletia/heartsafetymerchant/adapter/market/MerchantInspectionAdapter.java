/*
 * Lists patrol plans page by page: refresh puts in the first page and add appends later ones, both
 * through the base adapter's row list. Each row is inflated from the shared two-text layout and
 * shows the plan's name and its period. Taps reach the screen through this class's own listener
 * interface, wrapped into the base one.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.Inspection;

/**
 * The patrol plans: a row shows the plan's name and its period.
 */
public class MerchantInspectionAdapter extends BaseAdapter<Inspection.Content> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MerchantInspectionAdapter(ArrayList<Inspection.Content> list) {
        super(list);
    }

    /**
     * Adapts the caller's listener to the base adapter's listener, passing the tapped position on.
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
     * Returns the row list itself, so a screen can read the plan at a tapped position.
     */
    public List<Inspection.Content> getStrings() {
        return mDataList;
    }

    /**
     * Replaces the rows (the first page).
     */
    public void refresh(ArrayList<Inspection.Content> list) {
        upData(list);
    }

    /**
     * Appends a page.
     */
    public void add(ArrayList<Inspection.Content> list) {
        addData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The period is startDate, 至 and endDate joined as they are, with no date formatting here.
        Inspection.Content plan = mDataList.get(position);
        ((DataAdapter.Holder) holder).text(R.id.tv_name).setText(plan.name);
        ((DataAdapter.Holder) holder).text(R.id.tv_value).setText(plan.startDate + " 至 " + plan.endDate);
    }
}
