package cn.selletia.heartsafetymerchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter base over a data list: a row tap calls the OnItemClickListener with the
 * row's index in the list; upData replaces the rows and addData appends a page. Subclasses create
 * their holders and fill a row in onBindItem.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDataList;
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void ItemClick(int position);
    }

    public BaseAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<T> getmDataList() {
        return mDataList;
    }

    public T getmDataListItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Replaces the rows with list.
     */
    public void upData(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends list after the rows.
     */
    public void addData(List<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.ItemClick(position);
                }
            }
        });
        onBindItem(holder, position);
    }

    /**
     * Fills the row at position (an index in getmDataList()).
     */
    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);
}
