/*
 * Lists the lines of a customer's bill in the shared two-text layout, using a bare ViewHolder
 * whose views are found by id on every bind. The element type is generic, but each row is cast to
 * BillBean, so only lists of BillBean objects work.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * The lines of a customer's bill (BillBean rows): the sale or line number, then what it made
 * receivable, what was received and when.
 */
public class CustomerBillListAdapter<T> extends BaseAdapter<T> {

    public CustomerBillListAdapter(ArrayList<T> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The first line comes from StringUtil.setIsEmptyResult with source and pkey. The second
        // joins receivableAmt, receivedAmt and createdTime, with the amounts unformatted.
        BillBean bill = (BillBean) mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(StringUtil.setIsEmptyResult(bill.source, bill.pkey));
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText("应收 ￥" + bill.receivableAmt + "  已收 ￥"
                + bill.receivedAmt + "  " + StringUtil.setIsEmpty(bill.createdTime));
    }
}
