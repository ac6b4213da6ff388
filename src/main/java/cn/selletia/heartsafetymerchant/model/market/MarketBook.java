package cn.selletia.heartsafetymerchant.model.market;

/**
 * Today's testing (merchants, samples, pass rate "NN%") and purchases (merchants, stock-ins,
 * quantity).
 */
public class MarketBook {
    public int testMerchant;
    public int testBatch;
    public String passRate;
    public int purchaseMerchant;
    public int purchaseNumber;
    public String totalPurchase;
}
