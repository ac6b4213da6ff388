package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fees reply: each fee's name, amount and date; msg is a refused reply's message.
 */
public class CostBean {
    public boolean success;
    @SerializedName("message")
    public String msg;
    public List<result> result;

    public static class result {
        public String name;
        public String amt;
        public String date;
    }
}
