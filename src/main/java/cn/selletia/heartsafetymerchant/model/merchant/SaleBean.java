package cn.selletia.heartsafetymerchant.model.merchant;

/**
 * A sale order: from the scale (sourceSale SCALE) or entered by hand (MANUAL_ENTRY). The two
 * *Name fields are the server's labels of the methods.
 */
public class SaleBean {
    public String pkey;
    public String customerName;
    public String collectionMethod;
    public String paymentMethod;
    public String collectionMethodName;
    public String paymentMethodName;
    public String sourceSale;
    public String receivableAmt;
    public String createdTime;

    /**
     * The source as the screens name it: 交易订单 for SCALE, 手动录入 for MANUAL_ENTRY.
     */
    public String getSourceSaleName() {
        return "SCALE".equals(sourceSale) ? "交易订单" : "MANUAL_ENTRY".equals(sourceSale) ? "手动录入" : "-";
    }
}
