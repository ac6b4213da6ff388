package cn.selletia.heartsafetymerchant.utils;

/**
 * An EventBus message: what happened, and what goes with it.
 */
public class MessageEvent {
    public int what;
    public Object obj;

    public MessageEvent(int what) {
        this.what = what;
    }
}
