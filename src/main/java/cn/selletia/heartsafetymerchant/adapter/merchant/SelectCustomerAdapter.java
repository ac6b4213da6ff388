package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers to pick from: name, then contact and phone; the picked one is shaded. The pick is
 * kept by the customer's key, so it follows the customer when rows arrive (-1 when it is not
 * among them).
 */
public class SelectCustomerAdapter extends BaseAdapter<CustomerBean> {
    private int check = -1;
    private String pkey;

    public SelectCustomerAdapter(ArrayList<CustomerBean> dataList) {
        super(dataList);
    }

    public void setCheck(int position) {
        check = position;
        pkey = mDataList.get(position).pkey;
        notifyDataSetChanged();
    }

    public int getCheck() {
        return check;
    }

    /**
     * Picks the customer of this key once the rows arrive.
     */
    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    @Override
    public void upData(List<CustomerBean> list) {
        super.upData(list);
        pick();
    }

    @Override
    public void addData(List<CustomerBean> list) {
        super.addData(list);
        pick();
    }

    private void pick() {
        check = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).pkey != null && mDataList.get(i).pkey.equals(pkey)) {
                check = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        CustomerBean customer = mDataList.get(position);
        holder.itemView.setBackgroundResource(position == check ? R.color.line : R.color.white);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(customer.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(StringUtil.setIsEmpty(customer.contacts)
                + "  " + StringUtil.setIsEmpty(customer.mobile));
    }
}
