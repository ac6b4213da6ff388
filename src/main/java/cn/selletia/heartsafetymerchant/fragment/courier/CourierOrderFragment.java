/*
 * Shows the fixed layout fragment_courier_order. It has no bound views and loads no data, since
 * initData stays the base no-op.
 */
package cn.selletia.heartsafetymerchant.fragment.courier;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;

/**
 * The courier home's 订单 tab.
 */
public class CourierOrderFragment extends BaseFragment {

    @Override
    public int getView1() {
        return R.layout.fragment_courier_order;
    }

    @Override
    public void initViews() {
    }
}
