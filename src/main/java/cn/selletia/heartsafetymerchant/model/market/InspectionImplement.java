package cn.selletia.heartsafetymerchant.model.market;

/**
 * A merchant's check of a patrol plan, 已执行 or 待执行.
 */
public class InspectionImplement {
    public String pkey;
    public String merchantName;
    public String statusName;
}
