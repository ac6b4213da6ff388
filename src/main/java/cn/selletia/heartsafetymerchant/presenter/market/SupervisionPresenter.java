/*
 * Sends the supervision assignment-sheet requests through the HttpUtil singleton and hands each
 * parsed reply to mBaseNet, inherited from BasePresenter, tagged with the caller's requestCode so
 * one view can tell its calls apart. The list, detail, read and handling-detail calls send a
 * String map of form fields, while the handling and feedback calls post a list of objects as a
 * JSON body. Gson parses each reply into the wrapper that method expects: a page of sheets for the
 * list, Result1 of a sheet or of a handling for the details, and an untyped Result1 for the
 * writes. The class keeps no fields, so the calls need no order between them.
 */
package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;
import cn.selletia.heartsafetymerchant.model.market.SupervisionAssign;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the supervision assignment sheets (交办单): the list, one sheet, marking it read,
 * handling it and the feedback on its handling.
 */
public class SupervisionPresenter extends BasePresenter {

    /**
     * baseNet goes to BasePresenter; every callback below reports through the inherited mBaseNet.
     */
    public SupervisionPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 交办单列表：编号或单位含 name 的
     */
    public void assignQuery(final Activity activity, String name, int page,
                            final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        // The page size is fixed at 10, so the caller's page counter moves in steps of 10 rows;
        // the int page becomes text by concatenation, e.g. 3 is sent as "3".
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.ASSIGNQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交办单列表-----", data);
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a ResultPage of SupervisionAssign items and not raw maps. Any exception
                // from parsing or from the view's handler is printed and swallowed, and the view
                // then gets no success call for this requestCode.
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<SupervisionAssign>>fromJson(data,
                                    new TypeToken<ResultPage<SupervisionAssign>>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Error messages are not passed on to mBaseNet from this callback, here or in the
            // other inline callbacks.
            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 交办单详情
     */
    public void assignDetail(final Activity activity, String assignPkey, String appid,
                             final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The sheet's key goes under the field name pkey, together with appid; the reply carries
        // one sheet wrapped in Result1.
        map.put("pkey", assignPkey);
        map.put("appid", appid);
        HttpUtil.getInstance().PostAppToken(activity, Constants.ASSIGNDETAIL, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交办单详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SupervisionAssign>>fromJson(data,
                                    new TypeToken<Result1<SupervisionAssign>>() {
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
     * 交办单已读
     */
    public void assigninsRead(final Activity activity, String appid, String assignPkey,
                              final ZProgressHUD dialog, final int requestCode) {
        // Same pkey and appid pair as the detail call; the order of puts does not matter in a
        // HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("pkey", assignPkey);
        // This request passes false for the flag where every other request in this presenter
        // passes true.
        HttpUtil.getInstance().PostAppToken(activity, Constants.ASSIGNINSREAD, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交办单已读-----", data);
                try {
                    // Result1 is parsed without a type argument, so whatever payload comes back
                    // stays untyped.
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
     * 交办单处理：提交公示单
     */
    public void assignAddProcess(final Activity activity, ArrayList<AssignHandle> assignHandles,
                                 final ZProgressHUD dialog, final int requestCode) {
        // The whole list of AssignHandle entries is serialized as one JSON body rather than a form
        // map, so a single call carries several handling records.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.ASSIGNADDPROCESS, assignHandles, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交办单处理-----", data);
                try {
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
     * 交办单反馈提交
     */
    public void assignFeedbackCommit(final Activity activity, ArrayList<SupervisionAssign.Processes> processes,
                                     final ZProgressHUD dialog, final int requestCode) {
        // Feedback posts the sheet's Processes entries as a JSON list, and the reply is again read
        // into an untyped Result1.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.ASSIGNFEEDBACKCOMMIT, processes, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交办单反馈提交-----", data);
                try {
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
     * 公示单详情：一次处理，连同其处理图片与反馈图片
     */
    public void assignProcessGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // Unlike the methods above, the callback here comes from the inherited parse helper, given
        // the log label, requestCode and the Result1-of-AssignHandle type, in place of an inline
        // HttpCall.
        HttpUtil.getInstance().PostAppToken(activity, Constants.ASSIGNPROCESSGET, map, dialog, requestCode, true,
                parse("公示单详情", requestCode, new TypeToken<Result1<AssignHandle>>() {
                }.getType()));
    }
}
