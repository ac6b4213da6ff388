package cn.selletia.heartsafetymerchant.base;

import java.lang.reflect.Type;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.utils.MyLog;

public class BasePresenter {
    protected BaseNet mBaseNet;

    public BasePresenter(BaseNet baseNet) {
        mBaseNet = baseNet;
    }

    /**
     * Hands the reply on under requestCode, parsed as type, or as it came when type is null. A
     * request that got no reply (a network or server error) goes to onRequestFaild.
     */
    protected HttpUtil.HttpCall parse(final String tag, final int requestCode, final Type type) {
        return new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------" + tag + "-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode, type == null ? data : MyApplication.gson.fromJson(data, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                mBaseNet.onRequestFaild(requestCode, msg);
            }
        };
    }
}
