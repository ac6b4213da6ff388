/*
 * Shows a two-level category tree as one flat list. Each entry of mOneRankList takes one row,
 * followed by one row for each entry of its mTwoList. getItemCount sums these rows, and
 * onBindViewHolder walks the same structure to map a flat position back to a category value. A tap
 * toggles that value's status in place, so the owner of the list sees the change in the same
 * objects.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsAllTypeBean;

import java.util.List;

/**
 * The category tree, each first-level category followed by its second-level ones (indented),
 * with whether it is shown; a tap turns SHOW into HIDE and back.
 */
public class EditorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public, and read afresh on every count and every bind, so the tree can be changed and then
     * redrawn.
     */
    public List<GoodsAllTypeBean.Data> mOneRankList;
    private Context context;

    /**
     * list and oneRankList are the tree; the rows are oneRankList's.
     */
    public EditorTypeAdapter(Context context, List<GoodsAllTypeBean.Data> list, List<GoodsAllTypeBean.Data> oneRankList) {
        this.context = context;
        mOneRankList = oneRankList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(context).inflate(R.layout.item_editor_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyView mHolder = (MyView) holder;
        int row = position;
        GoodsAllTypeBean.Value found = null;
        boolean second = false;
        // Maps the flat position to a node. For example, with A (two children) then B (one child),
        // position 4 passes A (4 to 3) and A's two children (3 to 1). It then passes B (1 to 0)
        // and lands on B's first child.
        for (GoodsAllTypeBean.Data one : mOneRankList) {
            if (row == 0) {
                found = one.value;
                break;
            }
            row--;
            // A null mTwoList counts as no children, just as in getItemCount, so the two methods
            // count rows the same way.
            int twos = one.mTwoList == null ? 0 : one.mTwoList.size();
            if (row < twos) {
                found = one.mTwoList.get(row).value;
                second = true;
                break;
            }
            row -= twos;
        }
        final GoodsAllTypeBean.Value value = found;
        mHolder.tv_name.setText(value.name);
        // A second-level row is indented by 24dp.
        mHolder.tv_name.setPadding(second ? (int) (24 * context.getResources().getDisplayMetrics().density) : 0, 0, 0, 0);
        showStatus(mHolder, value);
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than SHOW, including null, becomes SHOW.
                value.status = "SHOW".equals(value.status) ? "HIDE" : "SHOW";
                showStatus(mHolder, value);
            }
        });
    }

    /**
     * Sets the status label and its colour, theme for shown and text3 for hidden; it runs on bind
     * and again after each toggle.
     */
    private void showStatus(MyView mHolder, GoodsAllTypeBean.Value value) {
        boolean shown = "SHOW".equals(value.status);
        mHolder.tv_status.setText(shown ? "显示" : "隐藏");
        mHolder.tv_status.setTextColor(context.getResources().getColor(shown ? R.color.theme : R.color.text3));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (GoodsAllTypeBean.Data one : mOneRankList) {
            count += 1 + (one.mTwoList == null ? 0 : one.mTwoList.size());
        }
        return count;
    }

    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
