package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;

/**
 * A trade line from the scale, shown in the trade order lists and handed to the outbound screen.
 */
public class SaleTradeLineBean implements Serializable {
    public String pkey;
    public String goodsName;
    public String tradeAmt;
    public String tradeTime;
}
