package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * Today's passenger flow: everyone who came in, those inside now, the market's capacity, and
 * those inside at each hour.
 */
public class MarketFlow {
    public int accumulatedPassengerFlow;
    public int currentPassengerFlow;
    public int maximumCapacity;
    public ArrayList<Flow> hourPassengerFlowList;

    public static class Flow {
        public String currentHour;
        public int currentPassengerFlow;
    }
}
