package cn.selletia.heartsafetymerchant.model.market;

/**
 * A test item (检测项目) of the market.
 */
public class listByItem {
    public int Pkey;
    public String name;
}
