/*
 * Adds, reads, edits and deletes one supplier at a time. Adding posts five form fields and editing
 * posts the VendorInfo as JSON, both giving parse a null type. Reading and deleting post the
 * one-entry form from key(), reading the reply as SupplierBean2 and deleting as Result1. Every
 * call passes the caller's requestCode on to parse.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean2;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchant's suppliers (the list itself comes from
 * ReservationPresenter.getSupplierList).
 */
public class SupplierPresenter extends BasePresenter {

    public SupplierPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 新增供应商: type is the picker's position, "1" to "5". Hands on the raw reply.
     */
    public void addSupplier(Activity activity, String vendorName, String type, String manager, String tel,
                            String address, ZProgressHUD dialog, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("vendorName", vendorName);
        // type is passed through as given, so the caller must keep it within "1" to "5".
        map.put("type", type);
        map.put("manager", manager);
        map.put("tel", tel);
        map.put("address", address);
        HttpUtil.getInstance().PostAppToken(activity, Constants.ADDSUPPLIER, map, dialog, requestCode, true, parse("供应商", requestCode, null));
    }

    /**
     * 供应商详情 (SupplierBean2)
     */
    public void vendorget(Activity activity, String vendorPkey, ZProgressHUD dialog, int requestCode) {
        // The detail is read as SupplierBean2 directly, not wrapped in Result1 like the delete
        // reply.
        HttpUtil.getInstance().PostAppToken(activity, Constants.VENDORGET, key(vendorPkey), dialog, requestCode, true,
                parse("供应商", requestCode, new TypeToken<SupplierBean2>() {
                }.getType()));
    }

    /**
     * 修改供应商: the supplier as a JSON body, its type a VendorType code. Hands on the raw reply.
     */
    public void updSupplier(Activity activity, SupplierBean.VendorInfo vendorInfo, ZProgressHUD dialog, int requestCode) {
        // The whole VendorInfo goes as the JSON body rather than as form fields.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.UPDSUPPLIER, vendorInfo, dialog, requestCode, true, parse("供应商", requestCode, null));
    }

    /**
     * 删除供应商 (Result1)
     */
    public void vendordel(Activity activity, String vendorPkey, ZProgressHUD dialog, int requestCode) {
        // Deleting sends the same one-entry form as reading.
        HttpUtil.getInstance().PostAppToken(activity, Constants.VENDORDEL, key(vendorPkey), dialog, requestCode, true,
                parse("供应商", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * Builds the one-entry form used by vendorget and vendordel; the key here is vendorPkey, not
     * the pkey the customer calls use.
     */
    private static Map<String, String> key(String vendorPkey) {
        Map<String, String> map = new HashMap<>();
        map.put("vendorPkey", vendorPkey);
        return map;
    }
}
