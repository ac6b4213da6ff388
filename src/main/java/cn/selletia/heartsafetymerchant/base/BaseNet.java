package cn.selletia.heartsafetymerchant.base;

/**
 * What a presenter hands its parsed reply to.
 */
public interface BaseNet {
    void onRequestSuccess(int requestCode, Object data);

    void onRequestFaild(int requestCode, String msg);
}
