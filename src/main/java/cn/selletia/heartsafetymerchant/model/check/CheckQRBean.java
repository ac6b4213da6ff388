package cn.selletia.heartsafetymerchant.model.check;

import com.google.gson.annotations.SerializedName;

/**
 * The place of a sign-in code: its name and the time now.
 */
public class CheckQRBean {
    public boolean success;
    @SerializedName("result")
    public Data mData;

    public static class Data {
        public String placeName;
        public String nowTime;
    }
}
