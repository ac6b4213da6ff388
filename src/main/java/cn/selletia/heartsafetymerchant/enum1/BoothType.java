package cn.selletia.heartsafetymerchant.enum1;

/**
 * A booth's kind. The order is that of the pickers; getName() is the label.
 */
public enum BoothType {
    FIXED("固定摊位"),
    TEMPORARY("临时摊位");

    private final String name;

    BoothType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
