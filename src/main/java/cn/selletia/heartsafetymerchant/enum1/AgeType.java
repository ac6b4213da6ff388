package cn.selletia.heartsafetymerchant.enum1;

/**
 * A merchant's age bracket. The order is that of the pickers; getName() is the label.
 */
public enum AgeType {
    SMALLAGE("30岁以下"),
    MIDAGE("30-40岁"),
    LARGEAGE("40-50岁"),
    XLARGEAGE("50岁以上");

    private final String name;

    AgeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
