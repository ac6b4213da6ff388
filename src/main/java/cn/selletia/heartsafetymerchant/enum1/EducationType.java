package cn.selletia.heartsafetymerchant.enum1;

/**
 * A merchant's education. The order is that of the pickers; getName() is the label.
 */
public enum EducationType {
    PUPIL("小学"),
    MIDDLE("初中"),
    HIGH("高中"),
    SPECIALTY("专科"),
    UNDERGRAD("本科");

    private final String name;

    EducationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
