package cn.selletia.heartsafetymerchant.model.check;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the merchants to evaluate.
 */
public class MerchantInfo {
    public List<Content> content;
    public boolean last;

    /**
     * A merchant: its key and "name-booth".
     */
    public static class Content implements Serializable {
        public int pkey;
        public String viewName;
    }
}
