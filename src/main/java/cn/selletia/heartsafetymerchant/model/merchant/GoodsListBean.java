package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the shop's goods: the reply's result is one page of rows, whether it is the last, and
 * how many goods match in all.
 */
public class GoodsListBean {
    public boolean success;
    @SerializedName("result")
    public Data mData;

    public static class Data {
        @SerializedName("content")
        public ArrayList<GoodsDetails> mGoodsDetailsList;
        public boolean last;
        @SerializedName("totalElements")
        public int total;

        /**
         * One good. status is "EB" (on the shelf) or "UNEB" (off it); typePkey is its category;
         * sortNumberEdit holds the sort number being edited and isCheck whether the good is picked.
         */
        public static class GoodsDetails implements Serializable {
            public String pkey;
            public String name;
            public String status;
            public String typePkey;
            public String stock;
            public int sortNumber;
            public int sortNumberEdit;
            public boolean isCheck;
        }
    }
}
