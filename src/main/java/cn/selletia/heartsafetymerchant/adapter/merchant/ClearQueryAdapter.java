package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.ClearQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Settlements: amount and whether it is returned, then date. It keeps its own copy of the rows,
 * since the screen hands back the very list that it was built on.
 */
public class ClearQueryAdapter extends BaseAdapter<ClearQuery.Result.data> {

    /**
     * The screen passes 2 and false; the rows do not change by them.
     */
    public ClearQueryAdapter(List<ClearQuery.Result.data> list, int type, boolean flag) {
        super(new ArrayList<>(list));
    }

    public void refresh(List<ClearQuery.Result.data> list) {
        upData(new ArrayList<>(list));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectSupplierAdapter.MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        SelectSupplierAdapter.MyView mHolder = (SelectSupplierAdapter.MyView) holder;
        ClearQuery.Result.data row = mDataList.get(position);
        mHolder.tv_name.setText("¥" + row.amt + "  " + ("YES".equals(row.status) ? "已返还" : "未返还"));
        mHolder.tv_value.setText(row.date);
    }
}
