package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.CostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fees: name and amount, then date. It keeps its own copy of the rows, since the screen hands
 * back the very list that it was built on.
 */
public class CostAdapter extends BaseAdapter<CostBean.result> {

    /**
     * The screen passes 2 as type; the rows do not change by it.
     */
    public CostAdapter(List<CostBean.result> list, int type) {
        super(new ArrayList<>(list));
    }

    public void refresh(List<CostBean.result> list) {
        upData(new ArrayList<>(list));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectSupplierAdapter.MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        SelectSupplierAdapter.MyView mHolder = (SelectSupplierAdapter.MyView) holder;
        CostBean.result fee = mDataList.get(position);
        mHolder.tv_name.setText(fee.name + "  ¥" + fee.amt);
        mHolder.tv_value.setText(fee.date);
    }
}
