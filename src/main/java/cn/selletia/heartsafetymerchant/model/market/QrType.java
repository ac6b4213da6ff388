package cn.selletia.heartsafetymerchant.model.market;

/**
 * A kind of code a merchant's screen can show: english is an enum1.QrType name, chinese its label.
 */
public class QrType {
    public String chinese;
    public String english;
}
