/*
 * Thin static wrappers over one private preferences file: each call looks the file up again
 * through sp, reads with the caller's default, and writes through a one-key editor.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, such as the user type "utype", in one preferences file.
 */
public class SharedPreferencesUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
