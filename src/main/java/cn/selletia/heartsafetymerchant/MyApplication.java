package cn.selletia.heartsafetymerchant;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.selletia.heartsafetymerchant.utils.UIUtils;

/**
 * The application: holds the Gson that presenters parse replies with and the context that
 * UIUtils hands out.
 */
public class MyApplication extends Application {
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Set by the sign-in screen while it scans again.
     */
    public static boolean isBlack;

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
    }
}
