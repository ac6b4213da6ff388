/*
 * Lists the merchant's evaluation records in the shared two-text row layout, filled page by page
 * through refresh and add. The rows use a bare anonymous ViewHolder, so every bind looks up the
 * two text views again by id. Taps go to an OnClickItem, which setOnClickItem wraps into the base
 * adapter's click listener.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.model.merchant.Evaluation;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's evaluation records: points and time; a tap calls the OnClickItem.
 */
public class CreditEvaluationAdapter extends BaseAdapter<Evaluation.EvaluationData> {

    public CreditEvaluationAdapter(ArrayList<Evaluation.EvaluationData> dataList) {
        super(dataList);
    }

    /**
     * Wraps the OnClickItem into the base listener; the position is passed on as it is.
     */
    public void setOnClickItem(final OnClickItem onClickItem) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                onClickItem.onClickItem(position);
            }
        });
    }

    /**
     * Returns the row list itself, so a screen can fetch the record at a tapped position.
     */
    public List<Evaluation.EvaluationData> getList() {
        return mDataList;
    }

    /**
     * Replaces the rows.
     */
    public void refresh(List<Evaluation.EvaluationData> list) {
        upData(list);
    }

    /**
     * Appends a page.
     */
    public void add(List<Evaluation.EvaluationData> list) {
        addData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it keeps
        // no view references.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        Evaluation.EvaluationData row = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText("考评分值：" + StringUtil.setIsEmpty(row.points));
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(StringUtil.setIsEmpty(row.createdTime));
    }
}
