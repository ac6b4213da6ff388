package cn.selletia.heartsafetymerchant.model.market;

/**
 * A line of an order: the goods, how many, and its amount.
 */
public class OrderDetails {
    public String goodsName;
    public String qty;
    public String amt;
}
