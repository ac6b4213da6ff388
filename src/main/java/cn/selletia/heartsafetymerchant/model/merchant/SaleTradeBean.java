package cn.selletia.heartsafetymerchant.model.merchant;

/**
 * A trade line not yet sent out, as the outbound screen loads it.
 */
public class SaleTradeBean {
    public String pkey;
    public String goodsName;
    public String tradeAmt;
    public String tradeTime;
}
