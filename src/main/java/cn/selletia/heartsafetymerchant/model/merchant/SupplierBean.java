package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.selletia.heartsafetymerchant.MyApplication;

/**
 * The suppliers' list reply.
 */
public class SupplierBean {
    public boolean success;
    @SerializedName("result")
    public List<VendorInfo> mData;

    public SupplierBean toBean(String json) {
        return MyApplication.gson.fromJson(json, SupplierBean.class);
    }

    /**
     * A supplier. type is VendorType's code (CNPF, CWPS, QY, ZCZY, ZYHZ), typeName its label.
     */
    public static class VendorInfo implements Serializable {
        public String vendorPkey;
        public String vendorName;
        public String type;
        public String typeName;
        public String manager;
        public String tel;
        public String address;
    }
}
