package cn.selletia.heartsafetymerchant.model.merchant;

import cn.selletia.heartsafetymerchant.MyApplication;

/**
 * The suppliers' list reply.
 */
public class SupplierBean {

    public SupplierBean toBean(String json) {
        return MyApplication.gson.fromJson(json, SupplierBean.class);
    }
}
