package cn.selletia.heartsafetymerchant.httputils;

/**
 * The server's address and the paths that presenters post to, joined in HttpUtil.
 */
public class Constants {
    /**
     * The server; tests and the start point it at the stand-in.
     */
    public static String HOST = "http://localhost:8080/";

    /**
     * The colour resource that this role's dialogs use for their confirm button.
     */
    public static int color;

    public static final String updateApk = "app/updateApk";
}
