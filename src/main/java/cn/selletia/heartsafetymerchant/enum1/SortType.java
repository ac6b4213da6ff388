package cn.selletia.heartsafetymerchant.enum1;

/**
 * The orders of the turnover list: by day newest or oldest first, by amount highest or lowest
 * first.
 */
public enum SortType {
    DATE_DESC, DATE_ASC, AMT_DESC, AMT_ASC
}
