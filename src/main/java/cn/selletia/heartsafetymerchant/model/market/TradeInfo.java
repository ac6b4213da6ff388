/*
 * Describes one order of the market, with its amounts, fee and rate kept as texts, while channel
 * and tradeType are enums that carry their own Chinese labels.
 */
package cn.selletia.heartsafetymerchant.model.market;

/**
 * An order of the market (订单详情).
 */
public class TradeInfo {
    public String merchantName;
    public Channel channel;
    public String orderNumber;
    public String createdTime;
    public String paymentMethod;
    public TradeType tradeType;
    public String tradeTime;
    public String statusName;
    public String tradeAmt;
    public String tradeFee;
    public String tradeRate;
    public String orderAmt;

    /**
     * Where the order was made.
     */
    public enum Channel {
        /**
         * Each constant holds the label shown for it; getName returns that label, while name()
         * still gives the constant itself.
         */
        OFFLINE("线下购买"), SCALE("过秤订单"), ONLINE("线上购买");

        private final String name;

        Channel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A sale or the refund of one.
     */
    public enum TradeType {
        /**
         * PAY and REFUND carry their labels the same way Channel's constants do.
         */
        PAY("消费"), REFUND("退款");

        private final String name;

        TradeType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
