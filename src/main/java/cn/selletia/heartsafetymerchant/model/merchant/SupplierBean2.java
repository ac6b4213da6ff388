/*
 * Wraps the reply for a single supplier; its result is read into mData as one VendorInfo.
 */
package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

/**
 * One supplier's reply.
 */
public class SupplierBean2 {
    public boolean success;
    @SerializedName("result")
    public SupplierBean.VendorInfo mData;
}
