package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop's shown first-level goods categories.
 */
public class ShopsTypeBean {
    public boolean success;
    @SerializedName("result")
    public Data mData;

    public static class Data {
        public List<OneRank> mOneRankList;
    }

    public static class OneRank {
        public Value value;

        /**
         * A category of the second level.
         */
        public static class TwoRank {
        }
    }

    /**
     * A category: its key, name and status, "SHOW" or "HIDE".
     */
    public static class Value {
        public String pkey;
        public String name;
        public String status;
    }
}
