package cn.selletia.heartsafetymerchant.model.merchant;

/**
 * A change of a good's stock: when, what made it (type: 盘点 with the check's number as source,
 * 入库 or 出库), the change ("+50", "-4") and the stock after it.
 */
public class InventoryFlowBean {
    public String createdTime;
    public String type;
    public String source;
    public String change;
    public String stock;
}
