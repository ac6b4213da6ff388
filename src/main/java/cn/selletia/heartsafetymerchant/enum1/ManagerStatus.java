/*
 * Business statuses of a market, each carrying its Chinese label. getEnum turns a label back into
 * its constant by checking every value in declaration order.
 */
package cn.selletia.heartsafetymerchant.enum1;

/**
 * The market's business status (经营状态).
 */
public enum ManagerStatus {
    NORMAL("正常营业"), SUSPEND("暂停营业"), CLOSED("停业");

    private final String name;

    ManagerStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant labelled name, or null.
     */
    public static ManagerStatus getEnum(String name) {
        for (ManagerStatus value : values()) {
            // The match is on the label, not the constant's name, so getEnum("NORMAL") gives null.
            // A null argument matches nothing.
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
