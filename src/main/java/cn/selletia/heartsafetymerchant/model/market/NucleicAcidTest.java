package cn.selletia.heartsafetymerchant.model.market;

/**
 * A nucleic-acid test reported: who, when, and the report's image url.
 */
public class NucleicAcidTest {
    public String pkey;
    public String name;
    public String mobile;
    public String image;
    public String testTime;
}
