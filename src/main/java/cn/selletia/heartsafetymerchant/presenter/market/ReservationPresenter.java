/*
 * Wraps the market side's reservation-order requests: add, paged query, detail, delete, confirm
 * warehousing, and supplier lookup. Each method posts through the HttpUtil singleton with the
 * activity, progress HUD and requestCode. On success it parses the reply into a model type and
 * hands it to mBaseNet.onRequestSuccess under the same requestCode, so the view can tell the
 * replies apart. Add and warehousing send the ReservationBean as a JSON body; the other methods
 * send a string map, using PostTokenPkey for query and detail and PostAppToken for delete and
 * supplier lookup. Error callbacks are empty, and parse exceptions are only printed.
 */
package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.activity.market.ReservationActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.ReservationBean;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ReservationPresenter extends BasePresenter {

    public ReservationPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 新增预约单
     *
     * @param activity
     * @param reservationBean
     * @param zProgressHUD
     * @param requestCode
     */
    public void reservationAdd(Activity activity, ReservationBean reservationBean, ZProgressHUD zProgressHUD, final int requestCode) {
        // The whole bean is sent as the JSON body, so every field the bean holds goes to the
        // server.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.RESERVATIONADD, reservationBean, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("------新增预约单-----", result);
                try {
                    // Parsed as a raw Result1, so the caller gets no typed payload, only the
                    // fields Result1 itself holds.
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(result, new TypeToken<Result1>() {}.getType()));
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
     * 查询预约单列表
     *
     * @param activity
     * @param reservationActivity
     * @param page
     * @param zProgressHUD
     * @param requestCode
     */
    public void reservationQuery(Activity activity, ReservationActivity reservationActivity, boolean reservation,int page, ZProgressHUD zProgressHUD, final int requestCode) {
        // The filters are read straight from the ReservationActivity's public fields, so that
        // screen must have set them before this call.
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(reservationActivity.startTimeStr)) {
            // The date strings become whole-day bounds: a start day gets " 00:00:00" and an end
            // day gets " 23:59:59", so one day given as both covers that full day. Empty dates are
            // left out of the map.
            map.put("startDate", reservationActivity.startTimeStr + " 00:00:00");
        }
        if (!StringUtil.isEmpty(reservationActivity.endTimeStr)) {
            map.put("endDate", reservationActivity.endTimeStr + " 23:59:59");
        }
        // Unlike the dates, these filters go into the map even when empty or null.
        map.put("licensePlate", reservationActivity.carI);
        map.put("merchantMobile", reservationActivity.phoneI);
        map.put("pkey", reservationActivity.orderI);
        // Concatenation turns the flag into the string "true" or "false".
        map.put("reservation",reservation+"");
        map.put("merchantName", reservationActivity.supplierI);
        // typeI 0 sends WAREHOUSING and 1 sends NOT_WAREHOUSING; any other value sends no status,
        // so the list is not filtered by status.
        switch (reservationActivity.typeI) {
            case 0://已入库
                map.put("status", "WAREHOUSING");
                break;
            case 1://未入库
                map.put("status", "NOT_WAREHOUSING");
                break;
        }
        // Pages are requested ten rows at a time, and the caller supplies the page number.
        map.put("page", page + "");
        map.put("pagesize", "10");
        HttpUtil.getInstance().PostTokenPkey(activity, Constants.MARKETRESERVATIONQUERY, map, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("------市场预约列表-----", result);
                try {
                    // Parsed as a page of ReservationBean items so the list screen can append each
                    // page's rows.
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(result, new TypeToken<ResultPage<ReservationBean>>() {}.getType()));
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
     * 获取预约详情
     *
     * @param activity
     * @param pkey
     * @param zProgressHUD
     * @param requestCode
     */
    public void reservationGet(Activity activity, String pkey, ZProgressHUD zProgressHUD, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Only the order key is sent; the reply is parsed as a single ReservationBean wrapped in
        // Result1.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostTokenPkey(activity, Constants.RESERVATIOMARKETNGET, map, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("------市场获取预约详情-----", result);
                try {
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(result, new TypeToken<Result1<ReservationBean>>() {}.getType()));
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
     * 删除预约单
     *
     * @param activity
     * @param pkey
     * @param zProgressHUD
     * @param requestCode
     */
    public void reservationDel(Activity activity, String pkey, final ZProgressHUD zProgressHUD, final int requestCode) {
        // Delete sends just the key through PostAppToken, unlike the detail request, which uses
        // PostTokenPkey.
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.RESERVATIONDEL, map, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("------删除预约单-----", result);
                try {
                    // As with add, the reply is parsed as a raw Result1, enough for the caller to
                    // read the outcome.
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(result, new TypeToken<Result1>() {}.getType()));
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
     * 预约入库
     * @param activity
     * @param reservationBean
     * @param zProgressHUD
     * @param requestCode
     */
    public void reservationWarehousing(Activity activity, ReservationBean reservationBean, ZProgressHUD zProgressHUD, final int requestCode) {
        // Confirming warehousing posts the full bean as JSON, like reservationAdd, but to the
        // warehousing endpoint.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.RESERVATIONWAREHOUSING, reservationBean, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("------预约确认入库-----", result);
                try {
                    mBaseNet.onRequestSuccess(requestCode, MyApplication.gson.fromJson(result, new TypeToken<Result1>() {}.getType()));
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
     * The endpoint comes from the caller, so one method serves any URL whose reply
     * SupplierBean.toBean can parse; name is sent as the only filter.
     */
    public void getSupplierList(Activity activity,String url, String name, ZProgressHUD zProgressHUD, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        HttpUtil.getInstance().PostAppToken(activity, url, map, zProgressHUD, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int flag, String result) {
                MyLog.d("-------供应商----", result);
                try {
                    // Parsing is done by SupplierBean itself; if toBean throws, the exception is
                    // only printed and no callback is made.
                    mBaseNet.onRequestSuccess(requestCode, new SupplierBean().toBean(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }
}
