/*
 * Asks the server for the latest app version and shows an update prompt. The short getUpdateApkUrl
 * picks a sub-app type and sub-version from the stored "utype" preference, then delegates to the
 * full overload. That overload posts the parameters and passes the parsed UpdateApkBean to
 * mBaseNet.onRequestSuccess, tagged with the caller's requestCode. upApp is static: it builds the
 * dialog title and text, and on confirmation downloads and installs the APK from the given URL.
 * Server errors are ignored and parse exceptions are only printed, so in those cases the BaseNet
 * gets no callback.
 */
package cn.selletia.heartsafetymerchant.presenter;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.appupdate.AppUpdateService;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.UpdateApkBean;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import java.util.HashMap;
import java.util.Map;

public class UpdateApkPresenter extends BasePresenter {

    public UpdateApkPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 获取更新版本url
     *
     * @param requestCode
     * @param zProgressHUD
     */
    public void getUpdateApkUrl(Activity activity,final String version, ZProgressHUD zProgressHUD, final int requestCode) {
        // Both stay empty when utype is "0" or any value other than "1" to "4", and they are sent
        // as empty strings.
        String subType = "";
        String subVersion = "";
        // utype defaults to "0" when the preference has never been stored.
        String utype = SharedPreferencesUtils.getString(UIUtils.getContext(), "utype", "0");
        if (!utype.equals("0")) {
            if (utype.equals("1")) {
                subType="MERCHANTAPP";
                subVersion="1.0.3";
            } else if(utype.equals("2")){
                subType="COURIERAPP";
                subVersion="1.0.0";
            }else if(utype.equals("3")){
                subType="PARTOLAPP";
                subVersion="1.0.0";
            }else if(utype.equals("4")){
                subType="MARKETAPP";
                subVersion="1.0.1";
            }

        }
        // Every utype branch ends here, so the request is always sent, with or without a sub-app
        // type.
        getUpdateApkUrl(activity,version,subType,subVersion,zProgressHUD,requestCode);
    }

    public void getUpdateApkUrl(Activity activity, String version, String subType, String subVersion,ZProgressHUD zProgressHUD,final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        // The main type is fixed; only subType and subVersion vary with the user type.
        map.put("type", "XASZ");
        map.put("subType", subType);
        map.put("subVersion", subVersion + "");
        HttpUtil.getInstance().PostTokenPkey(activity, Constants.updateApk, map, zProgressHUD, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("----更新apk----", result);
                try {
                    // If toBean throws, the exception is only printed and onRequestSuccess is
                    // never called for this requestCode.
                    mBaseNet.onRequestSuccess(requestCode, new UpdateApkBean().toBean(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * updateApkBean and its mResult must be non-null, since mResult.detail is read without a
     * check.
     */
    public static void upApp(final Activity activity, final String apkUrl, UpdateApkBean updateApkBean) {
        String title = activity.getResources().getString(R.string.up_app);
        String content = activity.getResources().getString(R.string.up_app_content);
        // Without detail the dialog shows the resource strings. With detail, the detail title goes
        // on its own line above the resource title and the version, and the server content
        // replaces the resource text.
        if (updateApkBean.mResult.detail != null) {
            title = StringUtil.setIsEmptyResult(updateApkBean.mResult.detail.title, "") + "\n" + title + " " + updateApkBean.mResult.detail.version;
            content = updateApkBean.mResult.detail.content;
        }
        MyDialog.Dialog_AppUpd(activity, title, content, new MyDialog.OnDialog() {
            @Override
            public void onSuccess() {
                // Runs only when the user confirms the dialog, and starts the download from apkUrl
                // rather than from any URL inside the bean.
                AppUpdateService.newInstance(activity).downloadAndInstall(apkUrl);
            }
        });
    }
}
