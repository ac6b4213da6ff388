/*
 * Shows a list of strings one per row in the item_tz layout, whose root view is the TextView that
 * bind fills.
 */
package cn.selletia.heartsafetymerchant.adapter.check;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.selletia.heartsafetymerchant.R;

/**
 * A merchant's texts, one a row: its clerks' names (and its scales' codes).
 */
public class StaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so changes the caller makes show only after the adapter is notified.
     */
    private final List<String> texts;

    public StaffAdapter(List<String> texts) {
        this.texts = texts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tz, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The cast needs item_tz's root to be a TextView; any other root makes binding throw
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(texts.get(position));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }
}
