package cn.selletia.heartsafetymerchant.enum1;

/**
 * The kind of market (市场类型).
 */
public enum MarketType {
    FARMER("农贸市场"), WHOLESALE("批发市场"), RETAIL("零售市场");

    private final String name;

    MarketType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant labelled name, or null.
     */
    public static MarketType getEnum(String name) {
        for (MarketType value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
