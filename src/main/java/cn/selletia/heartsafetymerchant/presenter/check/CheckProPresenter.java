package cn.selletia.heartsafetymerchant.presenter.check;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for patrol inspection, and the uploads that other screens share.
 */
public class CheckProPresenter extends BasePresenter {

    public CheckProPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 上传图片：moduleName 是图片所属的模块，回复里是图片的地址
     */
    public void uploadImage(final Activity activity, String moduleName, java.io.File file,
                            final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("moduleName", moduleName);
        HttpUtil.getInstance().PostFileAppToken(activity, Constants.UPLOADIMAGE, map, "file", dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------上传图片-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<File>>fromJson(data,
                                    new TypeToken<Result1<File>>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        }, file);
    }

    /**
     * 上传文件（视频等）：同 uploadImage
     */
    public void uploadFile(final Activity activity, String moduleName, java.io.File file,
                           final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("moduleName", moduleName);
        HttpUtil.getInstance().PostFileAppToken(activity, Constants.UPLOADFILE, map, "file", dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------上传文件-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<File>>fromJson(data,
                                    new TypeToken<Result1<File>>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        }, file);
    }
}
