package cn.selletia.heartsafetymerchant.enum1;

/**
 * A merchant's kind of certificate. getName() is the label.
 */
public enum CredentialsType {
    BUSSINESS("营业执照"),
    HEALTH("健康证"),
    HYGIENE("食品经营许可证");

    private final String name;

    CredentialsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
