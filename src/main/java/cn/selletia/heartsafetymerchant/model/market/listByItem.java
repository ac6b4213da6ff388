package cn.selletia.heartsafetymerchant.model.market;

/**
 * An item of a list: a test item (检测项目), an area type (区域类型).
 */
public class listByItem {
    public int Pkey;
    public String name;
}
