/*
 * Builds requests for the merchant sale-order and trade-order endpoints, posts them through the
 * HttpUtil singleton, and hands the parsed reply back to the listener held in mBaseNet. Filters
 * for the sale-order list and its totals come from the SaleActivity passed in. Filters for the
 * unshipped and shipped trade-order lists and their totals are read from the static
 * SaleOrderActivity.getInstance(). Each list query sends a fixed page size of 10 and a page
 * number, and its count partner sends the same filters without paging. Each reply is parsed with
 * the shared MyApplication.gson into a Result1 or ResultPage wrapper and delivered under the
 * caller's requestCode.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleActivity;
import cn.selletia.heartsafetymerchant.activity.merchant.SaleOrderActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.SaleBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleCountBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeBean;
import cn.selletia.heartsafetymerchant.model.merchant.SaleTradeLineBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Every public method returns at once and delivers its result later through mBaseNet. A screen
 * that fires several requests tells the replies apart only by the requestCode it passed in, so
 * each concurrent call needs its own code.
 */
public class SalePresenter extends BasePresenter {

    public SalePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 交易订单列表
     */
    public void saleQuery(final Activity activity, final SaleActivity f, String classifyI, final int page,
                          final ZProgressHUD dialog, final int requestCode) {
        // orderI and supplierI are put unconditionally, even when empty or null, because HashMap
        // accepts null values; only the optional filters below are skipped when blank.
        Map<String, String> map = new HashMap<>();
        map.put("pkey", f.orderI);
        map.put("customerName", f.supplierI);
        // collectionI indexes three collection methods (0, 1 and 2). Any other value, such as a
        // "none chosen" index, leaves collectionMethod out of the map, so the server applies no
        // collection filter.
        switch (f.collectionI) {
            case 0:
                map.put("collectionMethod", "CASH_RECEIPT");
                break;
            case 1:
                map.put("collectionMethod", "ON_ACCOUNT");
                break;
            case 2:
                map.put("collectionMethod", "NO_BOOKKEEPING");
                break;
        }
        // A payment method is only meaningful for cash receipts, so it is added only when
        // collectionI is 0. For example, collectionI 1 with paymentI 2 sends ON_ACCOUNT and no
        // paymentMethod at all, and paymentI outside 0–2 also sends none.
        if (f.collectionI == 0) {
            switch (f.paymentI) {
                case 0:
                    map.put("paymentMethod", "CASH");
                    break;
                case 1:
                    map.put("paymentMethod", "WX");
                    break;
                case 2:
                    map.put("paymentMethod", "ZHIFUBAO");
                    break;
            }
        }
        // Dates are widened to whole days: the start gets 00:00:00 and the end gets 23:59:59, so
        // orders made late on the end day still match. Picking the same day for both covers that
        // full day.
        if (!StringUtil.isEmpty(f.startTimeStr))
            map.put("startDate", f.startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(f.endTimeStr))
            map.put("endDate", f.endTimeStr + " 23:59:59");
        // classifyI chooses the sale source: "0" means no source filter, "1" weighed on a scale,
        // "2" entered by hand, and any other string also adds nothing. A switch on a String throws
        // NullPointerException for null, so classifyI must not be null.
        switch (classifyI) {
            case "0":
                break;
            case "1":
                map.put("sourceSale", "SCALE");
                break;
            case "2":
                map.put("sourceSale", "MANUAL_ENTRY");
                break;
        }
        // The page size is fixed at 10 here and in the other paged queries, and page is sent as
        // its decimal string.
        map.put("pagesize", "10");
        map.put("page", page + "");
        // The dialog and requestCode are handed to HttpUtil along with the form map; success and
        // error arrive through the anonymous HttpCall.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALEQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单列表-----", data);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // gson builds SaleBean items inside ResultPage rather than untyped maps. If
                    // parsing throws, the stack trace is printed and no success callback is made
                    // for this requestCode.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<SaleBean>>fromJson(data,
                                    new TypeToken<ResultPage<SaleBean>>() {
                                    }.getType()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // A transport or server failure reaches the caller under the same requestCode as a
                // success would, so the screen can clear its loading state for that request.
                mBaseNet.onRequestFaild(requestCode, msg);
            }
        });
    }

    /**
     * 交易订单新增
     */
    public void saleAdd(final Activity activity, Object paramMap,
                        final ZProgressHUD dialog, final int requestCode) {
        // Unlike the queries, this posts paramMap as a JSON body through PostJsonAppToken, so the
        // caller builds the whole payload. The reply is parsed as a raw Result1 with no item type.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.SALEADD, paramMap, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单新增-----", data);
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
     * 交易订单详情
     */
    public void saleGet(final Activity activity, String pkey,
                        final ZProgressHUD dialog, final int requestCode) {
        // The detail lookup needs only the order's pkey, which is sent as a form field.
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALEGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单详情-----", data);
                try {
                    // The reply carries a single SaleBean wrapped in Result1, not a page.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleBean>>fromJson(data,
                                    new TypeToken<Result1<SaleBean>>() {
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
     * 交易订单列表订单总数和总额
     */
    public void saleQueryCount(final Activity activity, final SaleActivity f, String classifyI, final int page,
                               final ZProgressHUD dialog, final int requestCode) {
        // These filter steps are the same as in saleQuery, so the totals describe exactly the
        // orders the list shows. A change to one filter block needs the same change in the other,
        // or the count and the list will disagree.
        Map<String, String> map = new HashMap<>();
        map.put("pkey", f.orderI);
        map.put("customerName", f.supplierI);
        switch (f.collectionI) {
            case 0:
                map.put("collectionMethod", "CASH_RECEIPT");
                break;
            case 1:
                map.put("collectionMethod", "ON_ACCOUNT");
                break;
            case 2:
                map.put("collectionMethod", "NO_BOOKKEEPING");
                break;
        }
        if (f.collectionI == 0) {
            switch (f.paymentI) {
                case 0:
                    map.put("paymentMethod", "CASH");
                    break;
                case 1:
                    map.put("paymentMethod", "WX");
                    break;
                case 2:
                    map.put("paymentMethod", "ZHIFUBAO");
                    break;
            }
        }
        if (!StringUtil.isEmpty(f.startTimeStr))
            map.put("startDate", f.startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(f.endTimeStr))
            map.put("endDate", f.endTimeStr + " 23:59:59");
        switch (classifyI) {
            case "0":
                break;
            case "1":
                map.put("sourceSale", "SCALE");
                break;
            case "2":
                map.put("sourceSale", "MANUAL_ENTRY");
                break;
        }
        // No pagesize or page is sent, so the totals cover every matching order, not one page.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALEQUERYCOUNT, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单列表订单总数和总额-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleCountBean>>fromJson(data,
                                    new TypeToken<Result1<SaleCountBean>>() {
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
     * 交易订单 未出库交易订单列表
     */
    public void saleTradeNowarehousingQuery(final Activity activity, final int page,
                                            final ZProgressHUD dialog, final int requestCode) {
        // Filters come from the SaleOrderActivity singleton, not from an argument, so that
        // screen's instance must exist and hold current filter values when this runs. supplierI is
        // sent as goodsName unconditionally.
        Map<String, String> map = new HashMap<>();
        map.put("goodsName", SaleOrderActivity.getInstance().supplierI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().startTimeStr))
            map.put("startDate", SaleOrderActivity.getInstance().startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().endTimeStr))
            map.put("endDate", SaleOrderActivity.getInstance().endTimeStr + " 23:59:59");
        // The amount bounds are independent: eInputI becomes the upper bound tradeEndAmt and
        // sInputI the lower bound tradeStartAmt. Each is sent only when non-empty, so a one-sided
        // range such as a minimum with no maximum is possible.
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().eInputI))
            map.put("tradeEndAmt", SaleOrderActivity.getInstance().eInputI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().sInputI))
            map.put("tradeStartAmt", SaleOrderActivity.getInstance().sInputI);
        // Paging matches saleQuery: 10 rows per page and the caller's page number.
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADENOWAREHOUSINGQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 未出库交易订单列表-----", data);
                try {
                    // Each row parses as SaleTradeLineBean inside the ResultPage wrapper.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<SaleTradeLineBean>>fromJson(data,
                                    new TypeToken<ResultPage<SaleTradeLineBean>>() {
                                    }.getType()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // As with the sale-order list, a failure is reported under this request's
                // requestCode.
                mBaseNet.onRequestFaild(requestCode, msg);
            }
        });
    }

    /**
     * 交易订单 未出库交易订单统计
     */
    public void saleTradeNowarehousingQueryCount(final Activity activity,
                                                 final ZProgressHUD dialog, final int requestCode) {
        // Same singleton-read filters as the unshipped list, without paging, so the totals cover
        // all matching unshipped orders and agree with that list.
        Map<String, String> map = new HashMap<>();
        map.put("goodsName", SaleOrderActivity.getInstance().supplierI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().startTimeStr))
            map.put("startDate", SaleOrderActivity.getInstance().startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().endTimeStr))
            map.put("endDate", SaleOrderActivity.getInstance().endTimeStr + " 23:59:59");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().eInputI))
            map.put("tradeEndAmt", SaleOrderActivity.getInstance().eInputI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().sInputI))
            map.put("tradeStartAmt", SaleOrderActivity.getInstance().sInputI);
        // The totals reply reuses SaleCountBean, the same shape as the sale-order totals.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADENOWAREHOUSINGQUERYCOUNT, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 未出库交易订单统计-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleCountBean>>fromJson(data,
                                    new TypeToken<Result1<SaleCountBean>>() {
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
     * 交易订单 已出库交易订单列表
     */
    public void saleTradeWarehousingQuery(final Activity activity, final int page,
                                          final ZProgressHUD dialog, final int requestCode) {
        // Apart from the endpoint, the filters and paging are the same as in
        // saleTradeNowarehousingQuery, so one filter panel drives both the shipped and the
        // unshipped lists.
        Map<String, String> map = new HashMap<>();
        map.put("goodsName", SaleOrderActivity.getInstance().supplierI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().startTimeStr))
            map.put("startDate", SaleOrderActivity.getInstance().startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().endTimeStr))
            map.put("endDate", SaleOrderActivity.getInstance().endTimeStr + " 23:59:59");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().eInputI))
            map.put("tradeEndAmt", SaleOrderActivity.getInstance().eInputI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().sInputI))
            map.put("tradeStartAmt", SaleOrderActivity.getInstance().sInputI);
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADEWAREHOUSINGQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 已出库交易订单列表-----", data);
                try {
                    // Rows parse as SaleTradeLineBean, the same row type as the unshipped list.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<SaleTradeLineBean>>fromJson(data,
                                    new TypeToken<ResultPage<SaleTradeLineBean>>() {
                                    }.getType()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                mBaseNet.onRequestFaild(requestCode, msg);
            }
        });
    }

    /**
     * 交易订单 已出库交易订单统计
     */
    public void saleTradeWarehousingQueryCount(final Activity activity,
                                               final ZProgressHUD dialog, final int requestCode) {
        // Totals for the shipped list, built from the same singleton filters without page fields.
        Map<String, String> map = new HashMap<>();
        map.put("goodsName", SaleOrderActivity.getInstance().supplierI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().startTimeStr))
            map.put("startDate", SaleOrderActivity.getInstance().startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().endTimeStr))
            map.put("endDate", SaleOrderActivity.getInstance().endTimeStr + " 23:59:59");
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().eInputI))
            map.put("tradeEndAmt", SaleOrderActivity.getInstance().eInputI);
        if (!StringUtil.isEmpty(SaleOrderActivity.getInstance().sInputI))
            map.put("tradeStartAmt", SaleOrderActivity.getInstance().sInputI);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADEWAREHOUSINGQUERYCOUNT, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 已出库交易订单统计-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleCountBean>>fromJson(data,
                                    new TypeToken<Result1<SaleCountBean>>() {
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
     * 交易订单出库
     */
    public void saleTradeAdd(final Activity activity, Object paramMap,
                             final ZProgressHUD dialog, final int requestCode) {
        // Ships a single trade order; the JSON payload comes entirely from the caller, and the
        // reply is parsed as a raw Result1.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.SALETRADEADD, paramMap, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单出库-----", data);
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
     * 交易订单批量出库
     */
    public void saleTradeAddBatch(final Activity activity, Object paramMap,
                             final ZProgressHUD dialog, final int requestCode) {
        // The batch variant sends the caller's JSON payload to its own endpoint, and the reply is
        // parsed as a raw Result1 like the single shipment's.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.SALETRADEADDBATCH, paramMap, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单批量出库-----", data);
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
     * 交易订单 未出库交易订单详情
     */
    public void saleTradeNowarehousingGet(final Activity activity, String pkey,
                                          final ZProgressHUD dialog, final int requestCode) {
        // Detail of one unshipped trade order, looked up by pkey.
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADENOWAREHOUSINGGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 未出库交易订单详情-----", data);
                try {
                    // The reply is parsed as SaleTradeBean wrapped in Result1.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleTradeBean>>fromJson(data,
                                    new TypeToken<Result1<SaleTradeBean>>() {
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
     * 交易订单 已出库交易订单详情
     */
    public void saleTradeWarehousingGet(final Activity activity, String pkey,
                                        final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // Detail of one shipped trade order, looked up by pkey like the unshipped detail but sent
        // to a different endpoint.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SALETRADEWAREHOUSINGGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------交易订单 已出库交易订单详情-----", data);
                try {
                    // This detail is parsed as SaleBean, the same type as saleGet, not as the
                    // SaleTradeBean used for unshipped details. Callers must cast the Result1
                    // content to that type.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<SaleBean>>fromJson(data,
                                    new TypeToken<Result1<SaleBean>>() {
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

}
