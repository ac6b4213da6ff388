package cn.selletia.heartsafetymerchant.enum1;

/**
 * A merchant's political status. The order is that of the pickers; getName() is the label.
 */
public enum FaceType {
    MASS("群众"),
    PARTY_RANK("党员");

    private final String name;

    FaceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
