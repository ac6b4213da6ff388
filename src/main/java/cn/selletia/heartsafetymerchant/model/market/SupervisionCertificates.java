package cn.selletia.heartsafetymerchant.model.market;

/**
 * A merchant's certificate that is due or expired: whose it is, until when it is valid, and its
 * picture (fileUrl).
 */
public class SupervisionCertificates {
    public String fileUrl;
    public String merchantName;
    public String effectiveTime;
}
