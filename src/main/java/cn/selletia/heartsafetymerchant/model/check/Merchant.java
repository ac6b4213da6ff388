package cn.selletia.heartsafetymerchant.model.check;

import java.io.Serializable;

/**
 * A merchant of the market.
 */
public class Merchant implements Serializable {
    public int pkey;
    public String name;
    public String booth;
}
