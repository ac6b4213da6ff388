/*
 * Queries the stock of each good and the movement log of one good. The list reads its search text
 * straight from the calling CommodityInventoryActivity's name field, adds an optional sort flag
 * and a page, and parses its reply to ResultPage<InventoryBean> for mBaseNet. The log sends the
 * good's key and gives the inherited parse a ResultList1<InventoryFlowBean> type. Both calls carry
 * the caller's requestCode.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.activity.merchant.CommodityInventoryActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryBean;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryFlowBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the goods' stock.
 */
public class CommodityInventoryPresenter extends BasePresenter {

    public CommodityInventoryPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 商品库存列表, 10 a page: the name searched for is read from the screen, as SalePresenter reads
     * SaleActivity's filters; ascending orders by stock, and null leaves the order as it is.
     */
    public void inventoryGoodsQuery(final Activity activity, int page, Boolean ascending, final ZProgressHUD dialog,
                                    final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The cast throws ClassCastException when any other Activity is passed in, so this list
        // can only be asked for from that screen.
        map.put("name", ((CommodityInventoryActivity) activity).name);
        // Boolean.TRUE sends "true" and Boolean.FALSE sends "false"; with null the key is left
        // out, so no ascending entry reaches the server at all.
        if (ascending != null) {
            map.put("ascending", ascending + "");
        }
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.INVENTORYGOODSQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------商品库存列表-----", data);
                // A reply Gson cannot read as ResultPage<InventoryBean> is only printed, with no
                // callback to the screen.
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<InventoryBean>>fromJson(data,
                                    new TypeToken<ResultPage<InventoryBean>>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 库存流水: the stock changes of the good pkey, newest first.
     */
    public void inventoryFlowQuery(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Only the good's key is sent; the movements are read as a list, not as a page.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.INVENTORYFLOWQUERY, map, dialog, requestCode, true,
                parse("库存流水", requestCode, new TypeToken<ResultList1<InventoryFlowBean>>() {
                }.getType()));
    }
}
