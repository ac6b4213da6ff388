/*
 * Posts the two steps of a patrol sign-in: a lookup of the sign-in point by its pkey, then the
 * sign-in itself with a remark, a type, the place and a set of files. The point lookup is parsed
 * into CheckQRBean before it reaches mBaseNet. The sign-in reply goes on as the unparsed response
 * string, so the receiver must read it itself.
 */
package cn.selletia.heartsafetymerchant.presenter.check;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.check.CheckQRBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the patrol inspector's sign-in (签到).
 */
public class SignInPresenter extends BasePresenter {

    public SignInPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 签到点信息：地点 pkey 的名称和现在的时间
     */
    public void getQRInfo(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETQRINFO, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------签到点-----", data);
                try {
                    // CheckQRBean has no type parameters, so a plain Class is enough for Gson and
                    // no TypeToken is needed.
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(data, CheckQRBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 签到：type "1" 继续、"2" 完成；files 是截图和所选的照片。回复原样交给界面
     */
    public void signIn(final Activity activity, String remark, String type, String placePkey, List<File> files,
                       final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // remark, type and placePkey go in as given; none is checked, so a null value lands in the
        // map as null.
        map.put("remark", remark);
        map.put("type", type);
        map.put("placePkey", placePkey);
        // The files list becomes an array argument after the callback. A null list throws
        // NullPointerException before PostFileAppToken is reached, and an empty list yields a
        // zero-length array.
        HttpUtil.getInstance().PostFileAppToken(activity, Constants.SIGNIN, map, "files", dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------签到-----", data);
                mBaseNet.onRequestSuccess(requestCode, data);
            }

            @Override
            public void error(String msg) {

            }
        }, files.toArray(new File[0]));
    }
}
