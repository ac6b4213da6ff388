/*
 * Shows the scale codes from the "merchant" extra in a linear RecyclerView through StaffAdapter,
 * then sets the result once in initView.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.StaffAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.Merchant;

/**
 * 秤编码: the codes of a merchant's ("merchant") scales, one a row. Leaving hands the merchant back
 * as "merchant".
 */
public class ScaleCodingActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void initView() {
        title(true, "秤编码");
        // Precondition: the caller puts a Merchant under "merchant", since its scales are read
        // right away.
        Merchant merchant = (Merchant) getIntent().getSerializableExtra("merchant");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new StaffAdapter(merchant.scales));
        // Returns the incoming intent itself, so the caller gets back the extras it sent. Because
        // it is set here, that result holds however the screen is closed.
        setResult(RESULT_OK, getIntent());
    }
}
