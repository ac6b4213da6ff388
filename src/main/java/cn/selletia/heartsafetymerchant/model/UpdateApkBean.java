package cn.selletia.heartsafetymerchant.model;

import com.google.gson.annotations.SerializedName;

import cn.selletia.heartsafetymerchant.MyApplication;

/**
 * The update check's reply: the newer release's URL ("" when there is none) and its details.
 */
public class UpdateApkBean {
    public boolean success;
    @SerializedName("result")
    public Result mResult;

    public UpdateApkBean toBean(String json) {
        return MyApplication.gson.fromJson(json, UpdateApkBean.class);
    }

    public static class Result {
        public String URL;
        public Detail detail;
    }

    public static class Detail {
        public String title;
        public String version;
        public String content;
    }
}
