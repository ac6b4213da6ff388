/*
 * Sends the patrol-inspection requests, and the image and file uploads that other screens share,
 * through the HttpUtil singleton, each with the calling activity, a progress dialog and a request
 * code. Each reply is logged, parsed with the app's shared Gson into a Result1 or ResultList1 of
 * the expected model, and handed to mBaseNet.onRequestSuccess with the same request code, so one
 * screen can tell its requests apart. Form requests send a string map, the record submissions send
 * an object as JSON, and the uploads send a file as the part "file" together with its module name.
 * The two repair calls build their callback with the inherited parse instead of writing one
 * inline.
 */
package cn.selletia.heartsafetymerchant.presenter.check;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.PartolRecords;
import cn.selletia.heartsafetymerchant.model.check.Project;
import cn.selletia.heartsafetymerchant.model.check.RepairOptions;
import cn.selletia.heartsafetymerchant.model.check.Route;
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
        // The file parameter is spelled java.io.File because File in this class is the imported
        // model class that the reply is parsed into.
        Map<String, String> map = new HashMap<>();
        map.put("moduleName", moduleName);
        // The file travels as the multipart part "file" beside the moduleName field; it is the
        // argument after the callback.
        HttpUtil.getInstance().PostFileAppToken(activity, Constants.UPLOADIMAGE, map, "file", dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------上传图片-----", data);
                // A parsing error is caught and only printed, so a reply that cannot be read
                // produces no onRequestSuccess call for this request code.
                try {
                    // The anonymous TypeToken subclass keeps the generic type Result1<File>, which
                    // a plain class literal would lose to erasure, so Gson can fill in the nested
                    // File.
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
        // Same flow as uploadImage, but posted to UPLOADFILE; the reply is read as the same
        // Result1<File>.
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

    /**
     * 巡检点：扫到的码 code 对应的地点、巡检项和子点
     */
    public void getPlace(final Activity activity, String code, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The scanned code is the only field sent, and the reply is parsed as a whole
        // Result1<Project>.
        map.put("code", code);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETPLACE, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            // The callback's int code hides the method's String code, which is only read above,
            // when the map is filled.
            @Override
            public void success(int code, String data) {
                MyLog.d("------巡检点-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Project>>fromJson(data,
                                    new TypeToken<Result1<Project>>() {
                                    }.getType()));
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
     * 巡检项详情：地点 code 的巡检项 item 和它的子点
     */
    public void getRecordItemPoints(final Activity activity, String item, String code, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("item", item);
        map.put("code", code);
        // Unlike getPlace, the reply here is a single Project.Point rather than a whole Project.
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETRECORDITEMPOINTS, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------巡检项详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Project.Point>>fromJson(data,
                                    new TypeToken<Result1<Project.Point>>() {
                                    }.getType()));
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
     * 提交巡检记录
     */
    public void addPartolRecord(final Activity activity, PartolRecords partolRecords, final ZProgressHUD dialog, final int requestCode) {
        // The whole PartolRecords object is posted as the JSON body, not as form fields.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.ADDPARTOLRECORD, partolRecords, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------提交巡检-----", data);
                try {
                    // Result1 is read without a type argument, so any payload it has is left
                    // untyped and the screen gets only the wrapper.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1>fromJson(data,
                                    new TypeToken<Result1>() {
                                    }.getType()));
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
     * 足迹：date（yyyy-MM-dd）那天的签到和巡检记录
     */
    public void getRoute(final Activity activity, String date, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETROUTE, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------足迹-----", data);
                try {
                    // The reply is a ResultList1 of Route, so the screen receives the day's
                    // sign-ins as a list, each carrying its place's records.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<Route>>fromJson(data,
                                    new TypeToken<ResultList1<Route>>() {
                                    }.getType()));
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
     * 维修记录的选项：维修类型、维修设备和异常类型
     */
    public void repairOptions(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // An empty form map is sent because the options need no input; the callback comes from the
        // inherited parse, given the log tag, the request code and the Result1<RepairOptions>
        // type.
        HttpUtil.getInstance().PostAppToken(activity, Constants.REPAIROPTIONS, new HashMap<String, String>(), dialog, requestCode, false,
                parse("维修选项", requestCode, new TypeToken<Result1<RepairOptions>>() {
                }.getType()));
    }

    /**
     * 提交维修记录：类型、设备、异常类型、说明、时间和已上传图片的地址
     */
    public void repairAdd(final Activity activity, Object record, final ZProgressHUD dialog, final int requestCode) {
        // record is typed Object and serialized as the JSON body as it is, so its field names must
        // be the ones the server expects; the reply is read as a bare Result1.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.REPAIRADD, record, dialog, requestCode, true,
                parse("提交维修记录", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }
}
