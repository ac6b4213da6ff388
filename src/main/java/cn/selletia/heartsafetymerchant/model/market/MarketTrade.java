package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * Today's trade: the amount and count of the day, and of each hour that had trades.
 */
public class MarketTrade {
    public String dayAmt;
    public int dayNum;
    public ArrayList<amt> amtList;
    public ArrayList<num> numList;

    public static class amt {
        public String hour;
        public double amts;
    }

    public static class num {
        public String hour;
        public int nums;
    }
}
