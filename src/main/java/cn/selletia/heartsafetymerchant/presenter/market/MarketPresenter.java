package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.Notice;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.model.market.PriceWarning;
import cn.selletia.heartsafetymerchant.model.market.SupervisionCertificates;
import cn.selletia.heartsafetymerchant.model.market.WarningPromptCount;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the market manager's screens.
 */
public class MarketPresenter extends BasePresenter {

    public MarketPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 市场商户列表
     */
    public void testManageListByMerchant(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGELISTBYMERCHANT, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------市场商户列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<Merchant>>fromJson(data,
                                    new TypeToken<ResultList1<Merchant>>() {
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
     * 未读通知数
     */
    public void bellReadStatus(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.BELLREADSTATUS, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------未读通知数-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Integer>>fromJson(data,
                                    new TypeToken<Result1<Integer>>() {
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
     * 通知列表，新的在前
     */
    public void noticeQuery(final Activity activity, int page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.NOTICEQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------通知列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<Notice>>fromJson(data,
                                    new TypeToken<ResultPage<Notice>>() {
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
     * 通知已读
     */
    public void noticeInsRead(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.noticeInsRead, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------通知已读-----", data);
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
     * 通知全部已读
     */
    public void noticeAllRead(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.NOTICEALLREAD, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------通知全部已读-----", data);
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
     * 预警通知列表：按时间段、预警项目、反馈结果筛选
     */
    public void warningQuery(final Activity activity, String startDate, String endDate, String project, String result, int page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警通知列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<NoticeWarning>>fromJson(data,
                                    new TypeToken<ResultPage<NoticeWarning>>() {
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
     * 筛选出的预警中未读的条数
     */
    public void warningCountUnread(final Activity activity, String startDate, String endDate, String project, String result, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGCOUNTUNREAD, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警未读数-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<Integer>>fromJson(data,
                                    new TypeToken<Result1<Integer>>() {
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
     * 筛选出的预警全部已读
     */
    public void warningAllRead(final Activity activity, String startDate, String endDate, String project, String result, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGALLREAD, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警全部已读-----", data);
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
     * 预警详情
     */
    public void warningInfo(final Activity activity, String appid, String notifyPkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGINFO, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<NoticeWarning>>fromJson(data,
                                    new TypeToken<Result1<NoticeWarning>>() {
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
     * 预警已读
     */
    public void warninginsRead(final Activity activity, String appid, String notifyPkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGINSREAD, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警已读-----", data);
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
     * 预警反馈
     */
    public void warningHandle(final Activity activity, String appid, String notifyPkey, String feedback, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        map.put("feedback", feedback);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGHANDLE, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警反馈-----", data);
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
     * 预警管理的各项统计
     */
    public void warningPromptCount(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGPROMPTCOUNT, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------预警管理的各项统计-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<WarningPromptCount>>fromJson(data,
                                    new TypeToken<Result1<WarningPromptCount>>() {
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
     * 证照预警：将到期或已过期的某类证照（type 0 营业执照、1 健康证、2 食品经营许可证）
     */
    public void credentialsQuery(final Activity activity, int page, int type, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", page + "");
        map.put("type", type + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.CREDENTIALSQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------证照预警-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultPage<SupervisionCertificates>>fromJson(data,
                                    new TypeToken<ResultPage<SupervisionCertificates>>() {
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
     * 价格预警：价格超出范围的商品
     */
    public void pricewarningQuery(final Activity activity, int page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.PRICEWARNINGQUERY, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------价格预警-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<PriceWarning>>fromJson(data,
                                    new TypeToken<Result1<PriceWarning>>() {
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
     * The warning lists' filter: the dates (yyyy-MM-dd) widened to whole days when chosen, and the
     * indexes of the project (预警项目) and of the feedback result (反馈结果), 0 for all.
     */
    private static Map<String, String> warningFilter(String startDate, String endDate, String project, String result) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(startDate)) {
            map.put("startDate", startDate + " 00:00:00");
        }
        if (!StringUtil.isEmpty(endDate)) {
            map.put("endDate", endDate + " 23:59:59");
        }
        map.put("project", project);
        map.put("result", result);
        return map;
    }
}
