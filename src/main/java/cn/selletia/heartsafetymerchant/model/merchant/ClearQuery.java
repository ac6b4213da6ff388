package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The commission settlement reply: code "0" when done (else descript says why); its rows and the
 * sums of the returned ("YES") and not returned ("NO") ones.
 */
public class ClearQuery {
    public String code;
    public String descript;
    @SerializedName("result")
    public Result mResult;

    public static class Result {
        public List<data> data;
        public String amtSumYes;
        public String amtSumNo;

        public static class data {
            public String date;
            public String amt;
            public String status;
        }
    }
}
