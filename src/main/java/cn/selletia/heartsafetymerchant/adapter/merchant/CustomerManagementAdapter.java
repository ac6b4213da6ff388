/*
 * Lists customers in a layout with two text lines and an action button. Subclasses can change the
 * second line and the button label by overriding value and action. Binding fills the name, asks
 * value for the second line and action for the button text, and wires the button to the
 * OnClickItem set through setOnClickItem, if there is one.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * Customers: name, then contact and phone, and a button (拨打) that calls the OnClickItem with the
 * row's index.
 */
public class CustomerManagementAdapter extends BaseAdapter<CustomerBean> {
    /**
     * Stays null until setOnClickItem is called; until then, button taps do nothing.
     */
    private OnClickItem onClickItem;

    public CustomerManagementAdapter(ArrayList<CustomerBean> dataList) {
        super(dataList);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * The row's second line.
     */
    protected String value(CustomerBean customer) {
        return StringUtil.setIsEmpty(customer.contacts) + "  " + StringUtil.setIsEmpty(customer.mobile);
    }

    /**
     * The button label; subclasses override it, together with value, to reuse this row for other
     * lists.
     */
    protected String action() {
        return "拨打";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text_action, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        CustomerBean customer = mDataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(customer.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(value(customer));
        TextView action = (TextView) holder.itemView.findViewById(R.id.tv_action);
        action.setText(action());
        // The click is on the button, not on the whole row, and it reports the position given at
        // bind time.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    onClickItem.onClickItem(position);
                }
            }
        });
    }
}
