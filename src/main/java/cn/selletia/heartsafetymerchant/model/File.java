package cn.selletia.heartsafetymerchant.model;

/**
 * An uploaded file: where the server serves it.
 */
public class File {
    public String url;
}
