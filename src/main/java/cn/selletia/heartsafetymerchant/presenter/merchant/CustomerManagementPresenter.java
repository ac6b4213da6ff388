/*
 * Lists, saves, reads and deletes the merchant's customers. The list sends a name filter and a
 * page, and when called from CustomerBillActivity it also copies that screen's six amount bounds
 * into the form. Saving posts the whole CustomerBean as JSON, while reading and deleting post the
 * one-key form built by key(). Each call gives the inherited parse its requestCode and the type
 * the reply is read as.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.activity.merchant.CustomerBillActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerBean;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant's customers (客户管理, 客户账单).
 */
public class CustomerManagementPresenter extends BasePresenter {

    public CustomerManagementPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 客户列表 (with their bill totals), 10 a page. From 客户账单 it also sends that screen's applied
     * amount bounds.
     */
    public void customerQuery(Activity activity, String name, int page, ZProgressHUD dialog, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        // Only this screen holds the receivable, received and uncollected bounds; from any other
        // Activity the form carries just name, pagesize and page.
        if (activity instanceof CustomerBillActivity) {
            CustomerBillActivity f = (CustomerBillActivity) activity;
            // Each screen field is sent under its matching start or end key exactly as the screen
            // holds it; nothing here converts or checks the amounts.
            map.put("receivableStartAmt", f.sreceivablesInputI);
            map.put("receivableEndAmt", f.ereceivablesInputI);
            map.put("receivedStartAmt", f.sreceivedInputI);
            map.put("receivedEndAmt", f.ereceivedInputI);
            map.put("uncollectedStartAmt", f.suncollectedInputI);
            map.put("uncollectedEndAmt", f.euncollectedInputI);
        }
        // Ten customers a page; the page goes as text, so 3 is sent as "3".
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.CUSTOMERQUERY, map, dialog, requestCode, true,
                parse("客户", requestCode, new TypeToken<ResultPage<CustomerBean>>() {
                }.getType()));
    }

    /**
     * 新增/修改客户: the customer as a JSON body (no pkey: a new one).
     */
    public void customerPut(Activity activity, CustomerBean customerBean, ZProgressHUD dialog, int requestCode) {
        // The bean is posted as the JSON body, and only a bare Result1 is read back.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.CUSTOMERPUT, customerBean, dialog, requestCode, true,
                parse("客户", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 客户详情
     */
    public void customerGet(Activity activity, String pkey, ZProgressHUD dialog, int requestCode) {
        HttpUtil.getInstance().PostAppToken(activity, Constants.CUSTOMERGET, key(pkey), dialog, requestCode, true,
                parse("客户", requestCode, new TypeToken<Result1<CustomerBean>>() {
                }.getType()));
    }

    /**
     * 删除客户
     */
    public void customerDel(Activity activity, String pkey, ZProgressHUD dialog, int requestCode) {
        HttpUtil.getInstance().PostAppToken(activity, Constants.CUSTOMERDEL, key(pkey), dialog, requestCode, true,
                parse("客户", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * Builds the one-entry {pkey} form shared by customerGet and customerDel; a new map is made on
     * each call, so the two requests never share it.
     */
    private static Map<String, String> key(String pkey) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        return map;
    }
}
