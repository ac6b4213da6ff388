/*
 * Builds the requests behind the market manager's screens: merchants, sampling and testing,
 * notices and warnings, trade amounts, price samples, orders and traceability, market statistics,
 * patrol plans and nucleic-acid reports. Each public method fills a form map, or for the merchant,
 * market and patrol-check saves a JSON object, and posts it through HttpUtil. The callback comes
 * from parse, which is given a log label, the requestCode and the Gson Type the reply is read
 * into. Three private static helpers share the repeated map work: putMedia adds photo and video
 * urls, warningFilter builds the warning lists' shared filter, and pkey wraps a single key. Paged
 * lists fix pagesize at "10" and take the page from the caller.
 */
package cn.selletia.heartsafetymerchant.presenter.market;

import android.app.Activity;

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
import cn.selletia.heartsafetymerchant.model.market.QrType;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.Notice;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.model.market.PriceWarning;
import cn.selletia.heartsafetymerchant.model.market.SupervisionCertificates;
import cn.selletia.heartsafetymerchant.model.market.WarningPromptCount;
import cn.selletia.heartsafetymerchant.model.market.CommodityPrice;
import cn.selletia.heartsafetymerchant.model.market.OrderDetails;
import cn.selletia.heartsafetymerchant.model.market.Traceability;
import cn.selletia.heartsafetymerchant.model.market.TradeInfo;
import cn.selletia.heartsafetymerchant.model.market.TradeTotalRecord;
import cn.selletia.heartsafetymerchant.model.market.Inspection;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplement;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplementDetails;
import cn.selletia.heartsafetymerchant.model.market.MarketBook;
import cn.selletia.heartsafetymerchant.model.market.MarketFlow;
import cn.selletia.heartsafetymerchant.model.market.MarketInfo;
import cn.selletia.heartsafetymerchant.model.market.MarketTrade;
import cn.selletia.heartsafetymerchant.model.market.NucleicAcidTest;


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
        // The TypeToken is an anonymous subclass so that Gson sees the full ResultList1<Merchant>
        // at run time. The same idiom recurs in every call below.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGELISTBYMERCHANT, map, dialog, requestCode, false,
                parse("市场商户列表", requestCode, new TypeToken<ResultList1<Merchant>>() {
                }.getType()));
    }

    /**
     * 商户详情
     */
    public void getMerchant(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // pkey goes in as given, so a blank one is still sent, unlike the optional fields in
        // testManage.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETMERCHANT, map, dialog, requestCode, true,
                parse("商户详情", requestCode, new TypeToken<Result1<Merchant>>() {
                }.getType()));
    }

    /**
     * 区域类型列表
     */
    public void areaTypeList(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The element type is listByItem, the same class testManageListByItem returns.
        HttpUtil.getInstance().PostAppToken(activity, Constants.AREATYPELIST, map, dialog, requestCode, false,
                parse("区域类型列表", requestCode, new TypeToken<ResultList1<listByItem>>() {
                }.getType()));
    }

    /**
     * 修改商户：整个商户以 JSON 发送
     */
    public void updMerchant(final Activity activity, Merchant merchant, final ZProgressHUD dialog, final int requestCode) {
        // The Merchant object is handed over whole as the body rather than as form fields. The
        // reply is read as a raw Result1 with no payload type.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.UPDMERCHANT, merchant, dialog, requestCode, true,
                parse("修改商户", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 商户屏二维码类型列表
     */
    public void qrCodeTypeList(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The form is empty; the reply is a ResultList1 whose elements are QrType.
        HttpUtil.getInstance().PostAppToken(activity, Constants.QRCODETYPELIST, map, dialog, requestCode, false,
                parse("二维码类型列表", requestCode, new TypeToken<ResultList1<QrType>>() {
                }.getType()));
    }

    /**
     * 检测记录列表
     */
    public void testManage(final Activity activity, String start, String end, String project, int result, String name, String page,
                           final ZProgressHUD dialog, final int requestCode) {
        // Only non-empty text filters become keys. For example, with start blank, end and project
        // set, name blank and result 2, the form holds endDate, item, result "2", page and
        // pagesize.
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
        // page is a String and goes in unchecked, while result is sent even when it is 0.
        map.put("page", page);
        map.put("pagesize", "10");
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGE, map, dialog, requestCode, true,
                parse("检测记录列表", requestCode, new TypeToken<Result1<TestManage>>() {
                }.getType()));
    }

    /**
     * 检测项目列表
     */
    public void testManageListByItem(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The listByItem entries returned here carry the Pkey that samplingAdd and detectionAdd
        // send back as item.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGELISTBYITEM, map, dialog, requestCode, false,
                parse("检测项目列表", requestCode, new TypeToken<ResultList1<listByItem>>() {
                }.getType()));
    }

    /**
     * 检测数据同步
     */
    public void testManageSync(final Activity activity, boolean sync, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // true starts a sync; false only asks how far it is.
        map.put("sync", sync + "");
        // The flag is sent as "true" or "false", and the reply is read as Result1<Integer>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGESYNC, map, dialog, requestCode, false,
                parse("检测数据同步", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 功能开关
     */
    public void enableStatus(final Activity activity, String key, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // key is sent as given, and the reply is read as Result1<Boolean>.
        map.put("key", key);
        HttpUtil.getInstance().PostAppToken(activity, Constants.ENABLESTATUS, map, dialog, requestCode, false,
                parse("功能开关", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * 检测结果名称
     */
    public void testcfg(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The form is empty; the reply is read as Result1<CheckName>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTCFG, map, dialog, requestCode, false,
                parse("检测结果名称", requestCode, new TypeToken<Result1<CheckName>>() {
                }.getType()));
    }

    /**
     * 检测记录删除
     */
    public void testManageDel(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Deletion sends only the record's pkey, and the reply is read as a raw Result1 with no
        // payload type.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTMANAGEDEL, map, dialog, requestCode, true,
                parse("检测记录删除", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 检测结果列表
     */
    public void testResultList(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The elements are KeyNameType, and detectionAdd sends one of them back through its pkey
        // as result.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TESTRESULTLIST, map, dialog, requestCode, false,
                parse("检测结果列表", requestCode, new TypeToken<ResultList1<KeyNameType>>() {
                }.getType()));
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
        // With both values blank the form is empty, and with both set both keys are sent. The
        // reply is read as Result1<TestManage.Content> either way.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGGET, map, dialog, requestCode, true,
                parse("采样详情", requestCode, new TypeToken<Result1<TestManage.Content>>() {
                }.getType()));
    }

    /**
     * 采样新增
     */
    public void samplingAdd(final Activity activity, Merchant merchant, Commodity commodity, listByItem item, String time,
                            ArrayList<String> photos, ArrayList<String> videos, final ZProgressHUD dialog, final int requestCode) {
        // merchant, commodity and item are dereferenced straight away, so all three must be
        // non-null. Only merchant's pkey, commodity's name and item's Pkey are sent.
        Map<String, String> map = new HashMap<>();
        map.put("merchant", merchant.pkey + "");
        map.put("goodsName", commodity.name);
        map.put("item", item.Pkey + "");
        map.put("samplingDate", time);
        // photos and videos must be non-null, since putMedia calls size() on both; empty lists add
        // no keys.
        putMedia(map, photos, videos);
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGADD, map, dialog, requestCode, true,
                parse("采样新增", requestCode, new TypeToken<Result1<String>>() {
                }.getType()));
    }

    /**
     * 扫码
     */
    public void samplingScan(final Activity activity, String code, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // Only the scanned code is sent, and the reply is read as Result1<Integer>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.SAMPLINGSCAN, map, dialog, requestCode, true,
                parse("扫码", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 检测新增
     */
    public void detectionAdd(final Activity activity, String code, listByItem item, String according, String basis, String device,
                             String value, String time, KeyNameType result, final ZProgressHUD dialog, final int requestCode) {
        // code, according, basis, device, value and time go in unchecked. item and result must be
        // non-null because a field of each is read below.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("item", item.Pkey + "");
        map.put("testAccording", according);
        map.put("testBasis", basis);
        map.put("testDevice", device);
        map.put("testValue", value);
        map.put("testTime", time);
        // result.pkey goes into the map directly, so it is already a String, unlike item.Pkey
        // above, which is converted with + "".
        map.put("result", result.pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONADD, map, dialog, requestCode, true,
                parse("检测新增", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 检测详情
     */
    public void detectionGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // detectionGet, samplingGet and detectionhandleGet all read the reply into
        // Result1<TestManage.Content>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONGET, map, dialog, requestCode, true,
                parse("检测详情", requestCode, new TypeToken<Result1<TestManage.Content>>() {
                }.getType()));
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
        // Media goes through the same putMedia call as in samplingAdd, so both endpoints receive
        // the same key names, picture through video3.
        putMedia(map, photos, videos);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONHANDLEADD, map, dialog, requestCode, true,
                parse("检测处理新增", requestCode, new TypeToken<Result1<String>>() {
                }.getType()));
    }

    /**
     * 检测处理详情
     */
    public void detectionhandleGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.DETECTIONHANDLEGET, map, dialog, requestCode, true,
                parse("检测处理详情", requestCode, new TypeToken<Result1<TestManage.Content>>() {
                }.getType()));
    }

    /**
     * Up to three photo and three video urls, as picture, picture2, picture3, video, video2, video3.
     */
    private static void putMedia(Map<String, String> map, ArrayList<String> photos, ArrayList<String> videos) {
        // The loop stops at the smaller of the list size and three. Four photos a, b, c and d give
        // picture=a, picture2=b and picture3=c, and d is dropped. Index 0 is special-cased because
        // the first key carries no digit.
        for (int i = 0; i < photos.size() && i < 3; i++) {
            map.put(i == 0 ? "picture" : "picture" + (i + 1), photos.get(i));
        }
        // Videos follow the same rule with the video prefix, so a single video v gives only
        // video=v.
        for (int i = 0; i < videos.size() && i < 3; i++) {
            map.put(i == 0 ? "video" : "video" + (i + 1), videos.get(i));
        }
    }

    /**
     * 未读通知数
     */
    public void bellReadStatus(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The form is empty, and the count comes back as Result1<Integer>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.BELLREADSTATUS, map, dialog, requestCode, false,
                parse("未读通知数", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 通知列表，新的在前
     */
    public void noticeQuery(final Activity activity, int page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // page is an int, so page 1 is sent as "1".
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.NOTICEQUERY, map, dialog, requestCode, true,
                parse("通知列表", requestCode, new TypeToken<ResultPage<Notice>>() {
                }.getType()));
    }

    /**
     * 通知已读
     */
    public void noticeInsRead(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // Only the notice's pkey is sent, and the reply is read as a raw Result1.
        HttpUtil.getInstance().PostAppToken(activity, Constants.noticeInsRead, map, dialog, requestCode, false,
                parse("通知已读", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 通知全部已读
     */
    public void noticeAllRead(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // No fields are sent, so unlike warningAllRead no filter goes with this request.
        HttpUtil.getInstance().PostAppToken(activity, Constants.NOTICEALLREAD, map, dialog, requestCode, true,
                parse("通知全部已读", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * 预警通知列表：按时间段、预警项目、反馈结果筛选
     */
    public void warningQuery(final Activity activity, String startDate, String endDate, String project, String result, int page, final ZProgressHUD dialog, final int requestCode) {
        // warningFilter returns a new map on each call, so the paging keys added here never reach
        // warningCountUnread or warningAllRead.
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGQUERY, map, dialog, requestCode, true,
                parse("预警通知列表", requestCode, new TypeToken<ResultPage<NoticeWarning>>() {
                }.getType()));
    }

    /**
     * 筛选出的预警中未读的条数
     */
    public void warningCountUnread(final Activity activity, String startDate, String endDate, String project, String result, final ZProgressHUD dialog, final int requestCode) {
        // This sends the same four filter keys as warningQuery but no page or pagesize.
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGCOUNTUNREAD, map, dialog, requestCode, false,
                parse("预警未读数", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 筛选出的预警全部已读
     */
    public void warningAllRead(final Activity activity, String startDate, String endDate, String project, String result, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = warningFilter(startDate, endDate, project, result);
        // This also sends warningQuery's filter keys without paging, and the reply is read as
        // Result1<Boolean>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGALLREAD, map, dialog, requestCode, true,
                parse("预警全部已读", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * 预警详情
     */
    public void warningInfo(final Activity activity, String appid, String notifyPkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // A warning is addressed here by the pair appid and notifyPkey, both sent as given.
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGINFO, map, dialog, requestCode, true,
                parse("预警详情", requestCode, new TypeToken<Result1<NoticeWarning>>() {
                }.getType()));
    }

    /**
     * 预警已读
     */
    public void warninginsRead(final Activity activity, String appid, String notifyPkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        // This uses the same appid and notifyPkey pair as warningInfo, and the reply is read as a
        // raw Result1.
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGINSREAD, map, dialog, requestCode, false,
                parse("预警已读", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 预警反馈
     */
    public void warningHandle(final Activity activity, String appid, String notifyPkey, String feedback, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("notifyPkey", notifyPkey);
        // feedback is added to the same pair of keys, and the reply is read as Result1<Boolean>.
        map.put("feedback", feedback);
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGHANDLE, map, dialog, requestCode, true,
                parse("预警反馈", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * 预警管理的各项统计
     */
    public void warningPromptCount(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The form is empty; the reply is read as Result1<WarningPromptCount>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.WARNINGPROMPTCOUNT, map, dialog, requestCode, true,
                parse("预警管理的各项统计", requestCode, new TypeToken<Result1<WarningPromptCount>>() {
                }.getType()));
    }

    /**
     * 证照预警：将到期或已过期的某类证照（type 0 营业执照、1 健康证、2 食品经营许可证）
     */
    public void credentialsQuery(final Activity activity, int page, int type, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", page + "");
        // type and page are ints turned into strings, so type 1 and page 2 are sent as "1" and
        // "2".
        map.put("type", type + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.CREDENTIALSQUERY, map, dialog, requestCode, true,
                parse("证照预警", requestCode, new TypeToken<ResultPage<SupervisionCertificates>>() {
                }.getType()));
    }

    /**
     * 价格预警：价格超出范围的商品
     */
    public void pricewarningQuery(final Activity activity, int page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", page + "");
        // This is paged like the other lists, but the reply is read as Result1<PriceWarning>
        // rather than a ResultPage.
        HttpUtil.getInstance().PostAppToken(activity, Constants.PRICEWARNINGQUERY, map, dialog, requestCode, true,
                parse("价格预警", requestCode, new TypeToken<Result1<PriceWarning>>() {
                }.getType()));
    }

    /**
     * The warning lists' filter: the dates (yyyy-MM-dd) widened to whole days when chosen, and the
     * indexes of the project (预警项目) and of the feedback result (反馈结果), 0 for all.
     */
    private static Map<String, String> warningFilter(String startDate, String endDate, String project, String result) {
        Map<String, String> map = new HashMap<>();
        // A start day d is sent as "d 00:00:00" and an end day as "d 23:59:59", so picking the
        // same day for both spans its first to its last second. A blank date adds no key at all.
        if (!StringUtil.isEmpty(startDate)) {
            map.put("startDate", startDate + " 00:00:00");
        }
        if (!StringUtil.isEmpty(endDate)) {
            map.put("endDate", endDate + " 23:59:59");
        }
        // project and result are always put, blank or null included, unlike the two dates above.
        map.put("project", project);
        map.put("result", result);
        return map;
    }

    /**
     * 交易额录入
     */
    public void tradeAmtIns(final Activity activity, String amt, String date, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // amt and date go in unchecked as strings, and the reply is read as a raw Result1.
        map.put("amt", amt);
        map.put("date", date);
        HttpUtil.getInstance().PostAppToken(activity, Constants.TRADEAMTINS, map, dialog, requestCode, true,
                parse("交易额录入", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 交易额列表
     */
    public void tradeAmt(final Activity activity, String start, String end, String sort, String page, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // A blank date or sort is no filter: every day, newest first.
        map.put("startDate", start);
        map.put("endDate", end);
        map.put("sort", sort);
        map.put("page", page);
        map.put("pagesize", "10");
        HttpUtil.getInstance().PostAppToken(activity, Constants.TRADEAMT, map, dialog, requestCode, true,
                parse("交易额列表", requestCode, new TypeToken<Result1<TradeTotalRecord>>() {
                }.getType()));
    }

    /**
     * 交易额同步
     */
    public void tradeAmtSync(final Activity activity, boolean sync, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // true starts a sync; false only asks how far it is.
        map.put("sync", sync + "");
        // The reply is read as Result1<Integer>, the same shape as testManageSync, goodsPriceSync
        // and patrolCheckSync.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TRADEAMTSYNC, map, dialog, requestCode, false,
                parse("交易额同步", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 交易额通知开关
     */
    public void tradeAmtEnable(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // No fields are sent, and the reply is read as Result1<Boolean>.
        Map<String, String> map = new HashMap<>();
        // Turns the switch over; the reply is its new state.
        HttpUtil.getInstance().PostAppToken(activity, Constants.TRADEAMTENABLE, map, dialog, requestCode, false,
                parse("交易额通知开关", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * 重要商品采价保存
     */
    public void goodsPriceIns(final Activity activity, String pkey, String name, String max, String min, String specs, boolean status, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // A blank pkey adds a sample, else that sample is changed.
        map.put("pkey", pkey);
        // name, max, min and specs are sent unchanged as strings.
        map.put("goodsName", name);
        map.put("maxPrice", max);
        map.put("minPrice", min);
        map.put("specs", specs);
        // status + "" sends "true" or "false".
        map.put("status", status + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSPRICEINS, map, dialog, requestCode, true,
                parse("重要商品采价保存", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 重要商品采价删除
     */
    public void goodsPriceDel(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // Only the sample's pkey is sent, and the reply is read as a raw Result1.
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSPRICEDEL, map, dialog, requestCode, true,
                parse("重要商品采价删除", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 重要商品采价列表
     */
    public void goodsPriceListByGoodsPrice(final Activity activity, boolean status, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // status is sent as "true" or "false", the same encoding goodsPriceIns uses when it saves
        // a sample.
        map.put("status", status + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSPRICELISTBYGOODSPRICE, map, dialog, requestCode, true,
                parse("重要商品采价列表", requestCode, new TypeToken<ResultList1<CommodityPrice>>() {
                }.getType()));
    }

    /**
     * 重要商品采价同步
     */
    public void goodsPriceSync(final Activity activity, boolean sync, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // true starts the day's sync; false only asks how far it is.
        map.put("sync", sync + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSPRICESYNC, map, dialog, requestCode, false,
                parse("重要商品采价同步", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 重要商品采价记录
     */
    public void goodsPriceListSyncRecord(final Activity activity, String date, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // date goes in as given, and the reply is read as a ResultList1 of CommodityPrice, the
        // same element type as goodsPriceListByGoodsPrice.
        map.put("date", date);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSPRICELISTSYNCRECORD, map, dialog, requestCode, true,
                parse("重要商品采价记录", requestCode, new TypeToken<ResultList1<CommodityPrice>>() {
                }.getType()));
    }

    /**
     * 订单详情
     */
    public void tradeInfo(final Activity activity, String pkey, String offlineTrade, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // "true" looks among the offline orders, "false" among the others.
        map.put("pkey", pkey);
        // offlineTrade is taken as a String and sent unchanged, with no conversion from a boolean
        // here.
        map.put("offlineTrade", offlineTrade);
        HttpUtil.getInstance().PostAppToken(activity, Constants.TRADEINFO, map, dialog, requestCode, true,
                parse("订单详情", requestCode, new TypeToken<Result1<TradeInfo>>() {
                }.getType()));
    }

    /**
     * 订单商品
     */
    public void orderShopDetails(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        // Only the order's pkey is sent, and the reply is read as a ResultList1 of OrderDetails.
        HttpUtil.getInstance().PostAppToken(activity, Constants.ORDERSHOPDETAILS, map, dialog, requestCode, true,
                parse("订单商品", requestCode, new TypeToken<ResultList1<OrderDetails>>() {
                }.getType()));
    }

    /**
     * 溯源详情
     */
    public void getTraceability(final Activity activity, int pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // pkey is an int here and is sent as its decimal string, so 42 becomes "42".
        map.put("pkey", pkey + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.GETTRACEABILITY, map, dialog, requestCode, true,
                parse("溯源详情", requestCode, new TypeToken<Result1<Traceability.Content>>() {
                }.getType()));
    }

    /**
     * 溯源删除
     */
    public void delTraceability(final Activity activity, int pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // This takes the same int pkey as getTraceability, and the reply is read as a raw Result1.
        map.put("pkey", pkey + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.DELTRACEABILITY, map, dialog, requestCode, true,
                parse("溯源删除", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 市场信息
     */
    public void marketInfo(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // The form is empty, and the MarketInfo in the reply is the same class that marketUpd
        // sends as its body.
        HttpUtil.getInstance().PostAppToken(activity, Constants.MARKETINFO, new HashMap<String, String>(), dialog, requestCode, true,
                parse("市场信息", requestCode, new TypeToken<Result1<MarketInfo>>() {
                }.getType()));
    }

    /**
     * 修改市场信息: the whole market as JSON.
     */
    public void marketUpd(final Activity activity, MarketInfo marketInfo, final ZProgressHUD dialog, final int requestCode) {
        // The MarketInfo object is handed over as the JSON body, and the reply is read as a raw
        // Result1.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.MARKETUPD, marketInfo, dialog, requestCode, true,
                parse("修改市场信息", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 今日交易趋势, of one channel (OFFLINE, SCALE, ONLINE) or, blank or null, of all.
     */
    public void marketTrade(final Activity activity, String channelType, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(channelType))
            map.put("channelType", channelType);
        // The reply is read as Result1<MarketTrade> whether or not channelType was sent.
        HttpUtil.getInstance().PostAppToken(activity, Constants.MARKETTRADE, map, dialog, requestCode, true,
                parse("今日交易趋势", requestCode, new TypeToken<Result1<MarketTrade>>() {
                }.getType()));
    }

    /**
     * 今日客流概况
     */
    public void marketFlow(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        HttpUtil.getInstance().PostAppToken(activity, Constants.MARKETFLOW, new HashMap<String, String>(), dialog, requestCode, true,
                parse("今日客流概况", requestCode, new TypeToken<Result1<MarketFlow>>() {
                }.getType()));
    }

    /**
     * 今日采购检测概况
     */
    public void marketBookAndTest(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // This is the same empty form as marketFlow, and the reply is read as Result1<MarketBook>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.MARKETBOOKANDTEST, new HashMap<String, String>(), dialog, requestCode, true,
                parse("今日采购检测概况", requestCode, new TypeToken<Result1<MarketBook>>() {
                }.getType()));
    }

    /**
     * 商户巡查计划列表: created in start..end (blank: any day), of status (blank: any), one page.
     */
    public void patrolCheckQuery(final Activity activity, String start, String end, String status, String page,
                                 final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The four filters are put as given, blank included, and page is the caller's string.
        map.put("startDate", start);
        map.put("endDate", end);
        map.put("status", status);
        map.put("page", page);
        map.put("pagesize", "10");
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKQUERY, map, dialog, requestCode, true,
                parse("商户巡查计划列表", requestCode, new TypeToken<Result1<Inspection>>() {
                }.getType()));
    }

    /**
     * 巡查数据同步: true starts a sync; false only asks how far it is.
     */
    public void patrolCheckSync(final Activity activity, boolean sync, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("sync", sync + "");
        // The flag is sent as "true" or "false", and the reply is read as Result1<Integer>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKSYNC, map, dialog, requestCode, false,
                parse("巡查数据同步", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 巡查计划的商户
     */
    public void patrolCheckListByLine(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        // pkey(pkey) builds the one-key form, and the reply is read as a ResultList1 of
        // InspectionImplement.
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKLISTBYLINE, pkey(pkey), dialog, requestCode, true,
                parse("巡查计划的商户", requestCode, new TypeToken<ResultList1<InspectionImplement>>() {
                }.getType()));
    }

    /**
     * 删除巡查计划
     */
    public void patrolCheckDel(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        // This uses the same one-key form, and the reply is read as a raw Result1.
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKDEL, pkey(pkey), dialog, requestCode, true,
                parse("删除巡查计划", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 巡查执行的指标
     */
    public void patrolCheckListByDetails(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        // The reply is read as a single Result1<InspectionImplementDetails>. Its nested Lines
        // class is the element type that patrolCheckSaveByDetails posts back.
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKLISTBYDETAILS, pkey(pkey), dialog, requestCode, true,
                parse("巡查执行的指标", requestCode, new TypeToken<Result1<InspectionImplementDetails>>() {
                }.getType()));
    }

    /**
     * 保存巡查执行: the check's remark and its lines (ticked or not, with their photos' urls) as JSON.
     */
    public void patrolCheckSaveByDetails(final Activity activity, String pkey, String rem, ArrayList<InspectionImplementDetails.Lines> lines,
                                         final ZProgressHUD dialog, final int requestCode) {
        // The map holds Object values because lines is a list. It is posted as a JSON body, so
        // lines keeps its structure rather than being flattened into form fields.
        Map<String, Object> map = new HashMap<>();
        map.put("pkey", pkey);
        map.put("rem", rem);
        map.put("lines", lines);
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.PATROLCHECKSAVEBYDETAILS, map, dialog, requestCode, true,
                parse("保存巡查执行", requestCode, new TypeToken<Result1<Integer>>() {
                }.getType()));
    }

    /**
     * 新增巡查计划: its name, dates and the merchants to check (their pkeys, comma-separated).
     */
    public void patrolCheckAdd(final Activity activity, String name, String start, String end, ArrayList<Merchant> merchants,
                               final ZProgressHUD dialog, final int requestCode) {
        StringBuilder pkeys = new StringBuilder();
        for (Merchant merchant : merchants) {
            // A comma goes before every pkey but the first, so merchants with pkeys 3, 7 and 9
            // give "3,7,9", and an empty list gives "".
            pkeys.append(pkeys.length() == 0 ? "" : ",").append(merchant.pkey);
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("startDate", start);
        map.put("endDate", end);
        map.put("merchants", pkeys.toString());
        HttpUtil.getInstance().PostAppToken(activity, Constants.PATROLCHECKADD, map, dialog, requestCode, true,
                parse("新增巡查计划", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 核酸上报记录: type is the time since the test (0 all, 1 under 48 h, 2 48-72 h, 3 72-96 h,
     * 4 over 96 h), one page.
     */
    public void nucleicacidtestQuery(final Activity activity, int page, int type, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        // type and page are ints turned into strings, so type 0 on page 1 sends "0" and "1".
        map.put("type", type + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.NUCLEICACIDTESTQUERY, map, dialog, requestCode, true,
                parse("核酸上报记录", requestCode, new TypeToken<ResultPage<NucleicAcidTest>>() {
                }.getType()));
    }

    /**
     * 核酸上报二维码: the report link.
     */
    public void qrCode(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // No fields are sent, and the reply is read as Result1<String>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.QRCODE, new HashMap<String, String>(), dialog, requestCode, false,
                parse("核酸上报二维码", requestCode, new TypeToken<Result1<String>>() {
                }.getType()));
    }

    /**
     * 删除核酸上报记录
     */
    public void nucleicacidtestDel(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        // Unlike delTraceability, the pkey here is a String and goes through the pkey helper. The
        // reply is read as Result1<Boolean>.
        HttpUtil.getInstance().PostAppToken(activity, Constants.NUCLEICACIDTESTDEL, pkey(pkey), dialog, requestCode, true,
                parse("删除核酸上报记录", requestCode, new TypeToken<Result1<Boolean>>() {
                }.getType()));
    }

    /**
     * Builds a new map holding only "pkey" for the calls that need nothing else. The value goes in
     * as given, null included.
     */
    private static Map<String, String> pkey(String pkey) {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        return map;
    }
}
