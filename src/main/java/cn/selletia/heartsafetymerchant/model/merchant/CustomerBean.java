package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;

/**
 * A customer (客户). customerType "SYSTEM" is the walk-in customer, with no contact; sex is UNKNOW,
 * MALE or FEMALE. receivableAmt and uncollectedAmt (decimal text) are the totals of its bill lines.
 */
public class CustomerBean implements Serializable {
    public String pkey;
    public String name;
    public String customerType;
    public String contacts;
    public String mobile;
    public String sex;
    public String remark;
    public String invoiceHeader;
    public String dutyParagraph;
    public String enterpriseAddr;
    public String enterpriseMobile;
    public String bank;
    public String bankcard;
    public String personalInvoiceHeader;
    public String receivableAmt;
    public String uncollectedAmt;
}
