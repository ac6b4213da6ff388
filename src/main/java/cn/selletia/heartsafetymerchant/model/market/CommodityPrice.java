package cn.selletia.heartsafetymerchant.model.market;

import java.io.Serializable;

/**
 * An important goods' price sample (重要商品采价): its name, lowest and highest price, its specs,
 * and whether it is in use (status).
 */
public class CommodityPrice implements Serializable {
    public String Pkey;
    public String goodsName;
    public String minPrice;
    public String maxPrice;
    public String specs;
    public boolean status;
}
