/*
 * Holds a good's key, name and stock, with the stock kept as text.
 */
package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;

/**
 * A good's stock.
 */
public class InventoryBean implements Serializable {
    public String pkey;
    public String name;
    public String stock;
}
