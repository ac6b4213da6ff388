/*
 * Reads the running app's own package info by its package name and returns its versionCode.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The installed version code, 0 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no optional parts of the package info; versionCode is filled without
            // any flag.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
