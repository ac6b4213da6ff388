package cn.selletia.heartsafetymerchant.model.market;

/**
 * Traceability (溯源) of the goods a merchant stocked in.
 */
public class Traceability {

    /**
     * One stock-in: its day, the merchant (name), the goods, supplier, quantity and unit, price,
     * origin (location) and the voucher photo's url.
     */
    public static class Content {
        public String stockDate;
        public String name;
        public String goodsName;
        public String vendorName;
        public String qty;
        public String uomName;
        public String stockPrice;
        public String location;
        public String voucher;
    }
}
