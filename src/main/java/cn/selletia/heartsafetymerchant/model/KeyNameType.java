package cn.selletia.heartsafetymerchant.model;

/**
 * A choice the server lists: its key and its label.
 */
public class KeyNameType {
    public String pkey;
    public String name;
}
