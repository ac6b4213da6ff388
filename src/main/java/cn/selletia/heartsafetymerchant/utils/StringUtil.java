package cn.selletia.heartsafetymerchant.utils;

/**
 * Text helpers for the values that screens show.
 */
public class StringUtil {

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || s.equals("null");
    }

    /**
     * The value as text, or defaultText when it is empty.
     */
    public static String setIsEmptyResult(Object value, String defaultText) {
        return value == null || isEmpty(value.toString()) ? defaultText : value.toString();
    }
}
