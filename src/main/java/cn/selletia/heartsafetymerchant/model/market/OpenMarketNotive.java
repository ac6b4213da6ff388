package cn.selletia.heartsafetymerchant.model.market;

/**
 * A tapped push notice being opened (MyReceiver makes one); it carries nothing.
 */
public class OpenMarketNotive {
    public OpenMarketNotive() {
    }
}
