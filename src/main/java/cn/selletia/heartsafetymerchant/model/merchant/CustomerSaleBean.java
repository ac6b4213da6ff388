package cn.selletia.heartsafetymerchant.model.merchant;

/**
 * A customer's share of the sales: ratio is a whole percentage ("45").
 */
public class CustomerSaleBean {
    public String customerName;
    public String ratio;
    public String receivableAmt;
}
