/*
 * Shows the fixed layout fragment_courier_info. It has no bound views and loads no data, since
 * initData stays the base no-op.
 */
package cn.selletia.heartsafetymerchant.fragment.courier;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;

/**
 * The courier home's 我的 tab.
 */
public class CourierInfoFragment extends BaseFragment {

    @Override
    public int getView1() {
        return R.layout.fragment_courier_info;
    }

    @Override
    public void initViews() {
    }
}
