/*
 * Builds the clerk names from the "merchant" extra, shows them in a linear list through
 * StaffAdapter, and sets the result at the end of initView.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.StaffAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.Merchant;

/**
 * 员工信息: the names of a merchant's ("merchant") clerks. Leaving hands the merchant back as
 * "merchant".
 */
public class StaffActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void initView() {
        title(true, "员工信息");
        Merchant merchant = (Merchant) getIntent().getSerializableExtra("merchant");
        ArrayList<String> names = new ArrayList<>();
        // Names keep the clerks' order. An empty clerks list gives an empty name list and shows no
        // rows.
        for (Merchant.Employee clerk : merchant.clerks) {
            names.add(clerk.name);
        }
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new StaffAdapter(names));
        // Same as the scale screen: the caller's own intent goes back with RESULT_OK, whether or
        // not anything changed.
        setResult(RESULT_OK, getIntent());
    }
}
