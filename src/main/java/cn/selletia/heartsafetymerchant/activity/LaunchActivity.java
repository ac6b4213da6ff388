package cn.selletia.heartsafetymerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONException;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.check.CheckPersonActivity;
import cn.selletia.heartsafetymerchant.activity.courier.CourierActivity;
import cn.selletia.heartsafetymerchant.activity.merchant.MerchantActivity;
import cn.selletia.heartsafetymerchant.activity.market.MarketActivity;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.receiver.MyReceiver;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

/**
 * 启动页: opens the home of the stored user type "utype". With none stored it lists the roles
 * and stores the one picked; this stands in for signing in, which the server does not offer.
 * Started by a tapped push notice ("openMarketNotive") it opens that notice over the market home.
 */
public class LaunchActivity extends MyBaseActivity {
    /**
     * utype and name of each role.
     */
    private static final String[][] ROLES = {{"1", "商户"}, {"2", "快递员"}, {"3", "市场巡检员"}, {"4", "市场管理员"}};

    /**
     * The home screen of a role, null for a role whose home is not there.
     */
    static Class<?> home(String utype) {
        switch (utype) {
            case "1":
                return MerchantActivity.class;
            case "2":
                return CourierActivity.class;
            case "3":
                return CheckPersonActivity.class;
            case "4":
                return MarketActivity.class;
            default:
                return null;
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        String notive = getIntent().getStringExtra("openMarketNotive");
        if (notive != null) {
            openMarketNotive(notive);
            return;
        }
        if (home(SharedPreferencesUtils.getString(this, "utype", "")) != null) {
            openHome();
            return;
        }
        LinearLayout roles = (LinearLayout) findViewById(R.id.ll_roles);
        for (final String[] role : ROLES) {
            if (home(role[0]) == null) {
                continue;
            }
            Button button = (Button) getLayoutInflater().inflate(R.layout.item_role, roles, false);
            button.setText(role[1]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.saveString(LaunchActivity.this, "utype", role[0]);
                    openHome();
                }
            });
            roles.addView(button);
        }
    }

    /**
     * A tapped push notice (MyReceiver's json) that started the app: the market home, and over it
     * the notice's screen when there is one.
     */
    private void openMarketNotive(String json) {
        Intent market = new Intent(this, MarketActivity.class);
        Intent notice = null;
        try {
            notice = MyReceiver.getIntent(this, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (notice == null) {
            startActivity(market);
        } else {
            startActivities(new Intent[]{market, notice});
        }
        finish();
    }

    private void openHome() {
        startActivity(new Intent(this, home(SharedPreferencesUtils.getString(this, "utype", ""))));
        finish();
    }
}
