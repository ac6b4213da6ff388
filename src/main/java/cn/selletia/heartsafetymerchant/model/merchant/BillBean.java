package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;

/**
 * A line of a customer's bill (SALES_STATEMENT, MANUAL_RECEIPT or COLLECTION). Sent to add one,
 * pkey and name are the customer's; a stored line's pkey is its own, source the sale it came from.
 */
public class BillBean implements Serializable {
    public String pkey;
    public String name;
    public String customerLineType;
    public String source;
    public String collectionMethod;
    public String collectionMethodName;
    public String paymentMethod;
    public String paymentMethodName;
    public String receivableAmt;
    public String receivedAmt;
    public String collectionDate;
    public String remark;
    public String createdTime;
}
