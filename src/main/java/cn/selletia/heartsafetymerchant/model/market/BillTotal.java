package cn.selletia.heartsafetymerchant.model.market;

/**
 * The bills' totals: all bills' amount and count, the unpaid amount, and the unpaid and paid
 * counts.
 */
public class BillTotal {
    public double totalAmt;
    public double noPayAmt;
    public int totalNum;
    public int payStatusNoNum;
    public int payStatusNum;
}
