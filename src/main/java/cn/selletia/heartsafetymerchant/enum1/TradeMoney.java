package cn.selletia.heartsafetymerchant.enum1;

/**
 * The market's yearly turnover (年交易额).
 */
public enum TradeMoney {
    LOW("1亿元以下"), MIDDLE("1-10亿元"), HIGH("10亿元以上");

    private final String name;

    TradeMoney(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant labelled name, or null.
     */
    public static TradeMoney getEnum(String name) {
        for (TradeMoney value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }
}
