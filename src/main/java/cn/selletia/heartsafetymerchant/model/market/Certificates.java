package cn.selletia.heartsafetymerchant.model.market;

import java.io.Serializable;

import cn.selletia.heartsafetymerchant.enum1.CredentialsType;

/**
 * A merchant's certificate: its kind, until when it holds ("yyyy-MM-dd") and its photo's url.
 */
public class Certificates implements Serializable {
    public CredentialsType credentialsType;
    public String credentialsTypeName;
    public String effectiveTime;
    public String fileUrl;
}
