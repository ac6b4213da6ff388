package cn.selletia.heartsafetymerchant.model.market;

import java.io.Serializable;

/**
 * A merchant's bill of one month (month "yyyy-MM"): paid or not (payStatus), and whether the
 * merchant was reminded to pay (call).
 */
public class BillContent implements Serializable {
    public String pkey;
    public boolean call;
    public int merchant;
    public String merchantName;
    public String typeName;
    public String month;
    public String amt;
    public boolean payStatus;
}
