package cn.selletia.heartsafetymerchant.model.market;

import java.io.Serializable;

/**
 * The goods a sample is taken of.
 */
public class Commodity implements Serializable {
    public String name;
}
