/*
 * Binds each SaleBean from BaseAdapter's data list into one sale row of four text fields. Each
 * value passes through StringUtil.setIsEmpty before display, and the payment method is appended
 * only when present.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.SaleBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

/**
 * Sale orders: customer, amount, source and methods, time.
 */
public class SaleDetailsAdapter extends BaseAdapter<SaleBean> {

    public SaleDetailsAdapter(ArrayList<SaleBean> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        MyView mHolder = (MyView) holder;
        SaleBean bean = mDataList.get(position);
        mHolder.tv_name.setText(StringUtil.setIsEmpty(bean.customerName));
        // The amount is shown as stored, after a yuan sign; it is not parsed or formatted.
        mHolder.tv_amt.setText("￥" + StringUtil.setIsEmpty(bean.receivableAmt));
        // Built as source name, two spaces, then the collection method, then " · " and the payment
        // method only when paymentMethodName is not empty. For example, with no payment method the
        // line ends at the collection method.
        mHolder.tv_method.setText(bean.getSourceSaleName() + "  " + StringUtil.setIsEmpty(bean.collectionMethodName)
                + (StringUtil.isEmpty(bean.paymentMethodName) ? "" : " · " + bean.paymentMethodName));
        mHolder.tv_time.setText(StringUtil.setIsEmpty(bean.createdTime));
    }

    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_amt;
        TextView tv_method;
        TextView tv_time;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_amt = (TextView) itemView.findViewById(R.id.tv_amt);
            tv_method = (TextView) itemView.findViewById(R.id.tv_method);
            tv_time = (TextView) itemView.findViewById(R.id.tv_created);
        }
    }
}
