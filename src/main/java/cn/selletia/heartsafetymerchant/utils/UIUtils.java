package cn.selletia.heartsafetymerchant.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context for code that has no screen at hand; MyApplication sets it.
 */
public class UIUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }
}
