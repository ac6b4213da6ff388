package cn.selletia.heartsafetymerchant.model.market;

/**
 * A bill type.
 */
public class NameKey {
    public String name;
}
