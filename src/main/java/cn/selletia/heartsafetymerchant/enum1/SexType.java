package cn.selletia.heartsafetymerchant.enum1;

/**
 * A merchant's sex. The order is that of the pickers; getName() is the label.
 */
public enum SexType {
    UNKNOW("未知"),
    MALE("男"),
    FEMALE("女");

    private final String name;

    SexType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
