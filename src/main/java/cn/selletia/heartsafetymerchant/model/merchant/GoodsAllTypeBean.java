package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole tree of goods categories: each first-level category with its second-level ones.
 */
public class GoodsAllTypeBean {
    public boolean success;
    @SerializedName("result")
    public List<Data> mDataList;

    public static class Data {
        public Value value;
        public List<Two> mTwoList;

        public static class Two {
            public Value value;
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
