package cn.selletia.heartsafetymerchant.widget;

/**
 * The stages of a pull-to-refresh header that RefreshHeaderListener is told of.
 */
public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
