package cn.selletia.heartsafetymerchant.model.merchant;

/**
 * How many orders a filter matches and their total amount.
 */
public class SaleCountBean {
    public int orderNum;
    public String orderSum;
}
