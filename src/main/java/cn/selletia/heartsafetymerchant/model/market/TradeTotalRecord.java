package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * One page of the turnover entered (交易额录入): each day's amount.
 */
public class TradeTotalRecord {
    public ArrayList<Content> content;
    public boolean last;

    public static class Content {
        public String pkey;
        public String amt;
        public String date;
    }
}
