package cn.selletia.heartsafetymerchant.model.market;

/**
 * The labels of a passed and a failed test.
 */
public class CheckName {
    public String checkName;
    public String noCheckName;
}
