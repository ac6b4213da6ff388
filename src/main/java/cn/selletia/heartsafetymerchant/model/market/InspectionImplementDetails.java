package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * A check's lines (指标) and remark.
 */
public class InspectionImplementDetails {
    public ArrayList<Lines> lines;
    public String rem;

    /**
     * A line: ticked (enable) when the merchant meets it, with its photos' urls.
     */
    public static class Lines {
        public int pkey;
        public String name;
        public boolean enable;
        public ArrayList<String> urls;
    }
}
