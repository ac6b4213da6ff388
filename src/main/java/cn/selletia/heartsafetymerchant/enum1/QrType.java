package cn.selletia.heartsafetymerchant.enum1;

/**
 * A kind of code a merchant shows (payment, evaluation, tracing...). getName() is the label.
 */
public enum QrType {
    WECHAT("微信"),
    ALIPAY("支付宝"),
    QR_CODE("二维码"),
    UNIONPAY("银联"),
    EVALUATE("评价"),
    ORI("溯源"),
    MP("小程序"),
    HEALTHY("健康码"),
    OTHER("其他");

    private final String name;

    QrType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
