/*
 * Holds one page of patrol plans, each with its key, name, date span and creation time.
 */
package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * A page of patrol plans (商户巡查).
 */
public class Inspection {
    public ArrayList<Content> content;
    /**
     * True when this page is the final one, so no further page follows.
     */
    public boolean last;

    public static class Content {
        public String pkey;
        public String name;
        public String startDate;
        public String endDate;
        public String createdTime;
    }
}
