/*
 * Sends debug and error messages to Android's Log, turning a null message into the text "null".
 */
package cn.selletia.heartsafetymerchant.utils;

import android.util.Log;

public class MyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
