/*
 * Requests for the bill screens: the bill types, one page of bills, their totals, and reminders to
 * pay for one bill or for all. The page and the totals read the same filter off BillActivity's
 * public fields, so the screen must set its months, type names and merchant before calling either.
 * Both then add payStatus from the paid flag. Each reply is read by Gson into the type its
 * TypeToken names and handed to mBaseNet with the caller's requestCode; a body that does not parse
 * is printed and gives no callback.
 */
package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.activity.market.BillActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.BillContent;
import cn.selletia.heartsafetymerchant.model.market.BillTotal;
import cn.selletia.heartsafetymerchant.model.market.NameKey;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the merchants' bills (商户账单).
 */
public class BillPresenter extends BasePresenter {

    public BillPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 账单类型
     */
    public void listBillType(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // The form has no fields, so the request depends only on the endpoint.
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.LISTBILLTYPE, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------账单类型-----", data);
                try {
                    // The explicit type argument on fromJson only fixes the compile-time result.
                    // The TypeToken is what makes Gson build NameKey elements rather than generic
                    // maps.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<NameKey>>fromJson(data,
                                    new TypeToken<ResultList1<NameKey>>() {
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
     * 账单列表
     */
    public void queryTotal(final BillActivity activity, boolean paid, int page, final ZProgressHUD dialog, final int requestCode) {
        // filter returns a new map on each call, so the keys added here never leak into getTotal's
        // request.
        Map<String, String> map = filter(activity);
        // paid + "" gives "true" or "false", and page 3 becomes "3".
        map.put("payStatus", paid + "");
        map.put("page", page + "");
        map.put("pagesize", "10");
        // Reply is a ResultPage of BillContent, unlike the Result1 wrapper of the totals.
        HttpUtil.getInstance().PostAppToken(activity, Constants.QUERYTOTAL, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------账单列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<BillContent>>fromJson(data,
                                    new TypeToken<ResultPage<BillContent>>() {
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
     * 账单统计
     */
    public void getTotal(final BillActivity activity, boolean paid, final ZProgressHUD dialog, final int requestCode) {
        // This uses the same filter and payStatus as queryTotal but has no page or pagesize. It
        // therefore matches the bill list's selection except for paging.
        Map<String, String> map = filter(activity);
        map.put("payStatus", paid + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETTOTAL, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------账单统计-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<BillTotal>>fromJson(data,
                                    new TypeToken<Result1<BillTotal>>() {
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
     * 催缴
     */
    public void call(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Only the bill's pkey is sent; the reply is a Result1<Boolean>.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.CALL, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------催缴-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Boolean>>fromJson(data,
                                    new TypeToken<Result1<Boolean>>() {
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
     * 全部催缴
     */
    public void allCall(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // No fields at all are sent: neither the bill filter nor payStatus, unlike queryTotal.
        HttpUtil.getInstance().PostAppToken(activity, Constants.ALLCALL, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------全部催缴-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Boolean>>fromJson(data,
                                    new TypeToken<Result1<Boolean>>() {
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
     * The bill screen's filter in force: the months (yyyy-MM, blank for all), the type names
     * (comma-joined, blank for all) and the merchant.
     */
    private static Map<String, String> filter(BillActivity activity) {
        // startTimeStr, endTimeStr and typeI are copied as they stand, null included, since
        // HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("startMonth", activity.startTimeStr);
        map.put("endMonth", activity.endTimeStr);
        map.put("typeNames", activity.typeI);
        // Without a chosen merchant the key is left out rather than sent empty. With one, its pkey
        // is turned into a string, so 12 gives "12".
        if (activity.merchant1 != null) {
            map.put("merchant", activity.merchant1.pkey + "");
        }
        return map;
    }
}
