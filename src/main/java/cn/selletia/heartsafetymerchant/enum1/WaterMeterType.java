package cn.selletia.heartsafetymerchant.enum1;

/**
 * The maker of a booth's water and power meter. The order is that of the pickers; getName() is the label.
 */
public enum WaterMeterType {
    HL("HL"),
    YY("YY");

    private final String name;

    WaterMeterType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
