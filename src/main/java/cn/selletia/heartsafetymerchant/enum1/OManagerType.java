package cn.selletia.heartsafetymerchant.enum1;

/**
 * How the market is run (经营类型).
 */
public enum OManagerType {
    SELF("自营"), LEASE("租赁经营"), ENTRUST("委托经营");

    private final String name;

    OManagerType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant labelled name, or null.
     */
    public static OManagerType getEnum(String name) {
        for (OManagerType value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
