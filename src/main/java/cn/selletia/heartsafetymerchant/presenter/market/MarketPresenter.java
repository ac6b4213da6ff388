package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.KeyNameType;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.CheckName;
import cn.selletia.heartsafetymerchant.model.market.Commodity;
import cn.selletia.heartsafetymerchant.model.market.TestManage;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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
     * 检测记录列表
     */
    public void testManage(final Activity activity, String start, String end, String project, int result, String name, String page,
                           final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Blank filters are left out: every date, item and name.
        if (!StringUtil.isEmpty(start))
            map.put("startDate", start);
        if (!StringUtil.isEmpty(end))
            map.put("endDate", end);
        if (!StringUtil.isEmpty(project))
            map.put("item", project);
        if (!StringUtil.isEmpty(name))
            map.put("name", name);
        // 0 all, 1 passed, 2 failed.
        map.put("result", result + "");
        map.put("page", page);
        map.put("pagesize", "10");
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGE, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测记录列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<TestManage>>fromJson(data,
                                    new TypeToken<Result1<TestManage>>() {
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
     * 检测项目列表
     */
    public void testManageListByItem(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGELISTBYITEM, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测项目列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<listByItem>>fromJson(data,
                                    new TypeToken<ResultList1<listByItem>>() {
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
     * 检测数据同步
     */
    public void testManageSync(final Activity activity, boolean sync, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // true starts a sync; false only asks how far it is.
        map.put("sync", sync + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGESYNC, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测数据同步-----", data);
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
     * 功能开关
     */
    public void enableStatus(final Activity activity, String key, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        HttpUtil.getInstance().PostAppToken(activity, Constants.ENABLESTATUS, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------功能开关-----", data);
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
     * 检测结果名称
     */
    public void testcfg(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTCFG, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测结果名称-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<CheckName>>fromJson(data,
                                    new TypeToken<Result1<CheckName>>() {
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
     * 检测记录删除
     */
    public void testManageDel(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGEDEL, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测记录删除-----", data);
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
     * 检测结果列表
     */
    public void testResultList(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTRESULTLIST, map, dialog, requestCode, false, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测结果列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ResultList1<KeyNameType>>fromJson(data,
                                    new TypeToken<ResultList1<KeyNameType>>() {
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
     * 采样详情
     */
    public void samplingGet(final Activity activity, String pkey, String code, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // By code when there is one, else by pkey: only what is set is sent.
        if (!StringUtil.isEmpty(pkey))
            map.put("pkey", pkey);
        if (!StringUtil.isEmpty(code))
            map.put("code", code);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------采样详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<TestManage.Content>>fromJson(data,
                                    new TypeToken<Result1<TestManage.Content>>() {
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
     * 采样新增
     */
    public void samplingAdd(final Activity activity, Merchant merchant, Commodity commodity, listByItem item, String time,
                            ArrayList<String> photos, ArrayList<String> videos, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("merchant", merchant.pkey + "");
        map.put("goodsName", commodity.name);
        map.put("item", item.Pkey + "");
        map.put("samplingDate", time);
        putMedia(map, photos, videos);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGADD, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------采样新增-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<String>>fromJson(data,
                                    new TypeToken<Result1<String>>() {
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
     * 扫码
     */
    public void samplingScan(final Activity activity, String code, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGSCAN, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------扫码-----", data);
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
     * 检测新增
     */
    public void detectionAdd(final Activity activity, String code, listByItem item, String according, String basis, String device,
                             String value, String time, KeyNameType result, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("item", item.Pkey + "");
        map.put("testAccording", according);
        map.put("testBasis", basis);
        map.put("testDevice", device);
        map.put("testValue", value);
        map.put("testTime", time);
        map.put("result", result.pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONADD, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测新增-----", data);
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
     * 检测详情
     */
    public void detectionGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<TestManage.Content>>fromJson(data,
                                    new TypeToken<Result1<TestManage.Content>>() {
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
     * 检测处理新增
     */
    public void detectionhandleAdd(final Activity activity, String detectionPkey, int method, String quantity, String man,
                                   String time, String content, ArrayList<String> photos, ArrayList<String> videos,
                                   final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("detectionPkey", detectionPkey);
        // 0 处理, 1 登记, 2 复检
        map.put("method", method + "");
        map.put("handleNum", quantity);
        map.put("handleMan", man);
        map.put("handleDate", time);
        map.put("rem", content);
        putMedia(map, photos, videos);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONHANDLEADD, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测处理新增-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<String>>fromJson(data,
                                    new TypeToken<Result1<String>>() {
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
     * 检测处理详情
     */
    public void detectionhandleGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONHANDLEGET, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------检测处理详情-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1<TestManage.Content>>fromJson(data,
                                    new TypeToken<Result1<TestManage.Content>>() {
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
     * Up to three photo and three video urls, as picture, picture2, picture3, video, video2, video3.
     */
    private static void putMedia(Map<String, String> map, ArrayList<String> photos, ArrayList<String> videos) {
        for (int i = 0; i < photos.size() && i < 3; i++) {
            map.put(i == 0 ? "picture" : "picture" + (i + 1), photos.get(i));
        }
        for (int i = 0; i < videos.size() && i < 3; i++) {
            map.put(i == 0 ? "video" : "video" + (i + 1), videos.get(i));
        }
    }
}
