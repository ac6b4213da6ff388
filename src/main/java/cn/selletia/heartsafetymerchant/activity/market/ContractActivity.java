/*
 * Turns the chosen file list of the merchant extra into a list of URLs and shows them through a
 * DataAdapter on the shared merchant-list layout. The result is set to OK during setup, before any
 * user action, so it already holds if the user leaves at once.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.Merchant;

/**
 * The pictures of a merchant's ("merchant") lease contracts ("type" 1, 租赁合同) or letters of
 * responsibility (2, 责任书). Leaving hands the merchant back as "merchant".
 */
public class ContractActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void initView() {
        Merchant merchant = (Merchant) getIntent().getSerializableExtra("merchant");
        // A missing "type" extra defaults to 1, so only an explicit value other than 1 selects the
        // letters of responsibility.
        boolean lease = getIntent().getIntExtra("type", 1) == 1;
        title(true, lease ? "租赁合同" : "责任书");
        ArrayList<String> urls = new ArrayList<>();
        // The merchant extra and the chosen file list must both be non-null, because both are
        // dereferenced here.
        for (Merchant.Files file : lease ? merchant.leasingContract : merchant.dutyManager) {
            urls.add(file.url);
        }
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DataAdapter<String> adapter = new DataAdapter<>(this, 1);
        rv.setAdapter(adapter);
        adapter.upData(urls);
        setResult(RESULT_OK, getIntent());
    }
}
