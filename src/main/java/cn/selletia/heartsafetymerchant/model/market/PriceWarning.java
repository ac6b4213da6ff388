package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;
import java.util.Map;

/**
 * Price warnings (价格预警): one page (details) of the goods priced outside their range, each
 * row a map of merchantName, goodsName, price, minPrice and maxPrice.
 */
public class PriceWarning {
    public Details details;

    public static class Details {
        public ArrayList<Map<String, String>> content;
        public boolean last;
    }
}
