/*
 * Lists stock checks in the shared two-text row layout, each row showing the check number and the
 * time. The element type is generic, but binding casts every row to CheckBean. The list must
 * therefore hold CheckBean objects, or binding fails with a ClassCastException.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.CheckBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * Stock checks (CheckBean rows): number and time.
 */
public class CommodityCheckAdapter<T> extends BaseAdapter<T> {

    public CommodityCheckAdapter(ArrayList<T> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        MyView mHolder = (MyView) holder;
        CheckBean bean = (CheckBean) mDataList.get(position);
        // Both pkey and createdTime pass through StringUtil.setIsEmpty before display.
        mHolder.tv_name.setText("盘点单号：" + StringUtil.setIsEmpty(bean.pkey));
        mHolder.tv_value.setText(StringUtil.setIsEmpty(bean.createdTime));
    }

    /**
     * Finds the name and value views once, when the row is created, so binding only sets text.
     */
    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_value;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
