package cn.selletia.heartsafetymerchant.adapter.merchant;

import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;

import java.util.ArrayList;

/**
 * 客户账单's customers: name, then what they owe in all and what is still to collect, and a
 * button (收款) that calls the OnClickItem.
 */
public class CustomerBillAdapter extends CustomerManagementAdapter {

    public CustomerBillAdapter(ArrayList<CustomerBean> dataList) {
        super(dataList);
    }

    @Override
    protected String value(CustomerBean customer) {
        return "应收 ￥" + customer.receivableAmt + "  未收 ￥" + customer.uncollectedAmt;
    }

    @Override
    protected String action() {
        return "收款";
    }
}
