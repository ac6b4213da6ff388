/*
 * Builds the bill requests for one customer and posts them through HttpUtil. The inherited parse
 * helper builds the callback for each reply, under the given requestCode. Adding a record posts
 * one BillBean as JSON. The line query reads the list screen's current filter fields and maps
 * their option indexes to server codes through the three constant tables.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.activity.merchant.CustomerBillListActivity;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the lines of the customers' bills.
 */
public class BillPresenter extends BasePresenter {
    /**
     * Each table turns a filter index from the list screen into the code that is sent; an index of
     * -1 or past the end of the table leaves that filter out.
     */
    private static final String[] SOURCES = {"SALES_STATEMENT", "MANUAL_RECEIPT", "COLLECTION"};
    private static final String[] COLLECTIONS = {"CASH_RECEIPT", "ON_ACCOUNT"};
    private static final String[] PAYMENTS = {"CASH", "WX", "ZHIFUBAO", "BANK_TRANSFER"};

    public BillPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 新增账单/收款记录: the line as a JSON body, pkey and name the customer's.
     */
    public void billAdd(Activity activity, BillBean billBean, ZProgressHUD dialog, int requestCode) {
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.BILLADD, billBean, dialog, requestCode, true,
                parse("客户账单", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * 账单明细: the customer's lines, 10 a page, filtered as the screen's applied filter says. The
     * payment method goes only while its row shows (no collection method, or 现收); the dates
     * cover whole days.
     */
    public void billQueryLine(Activity activity, String pkey, int page, ZProgressHUD dialog, int requestCode) {
        // The cast requires the caller to be CustomerBillListActivity; any other Activity throws
        // ClassCastException before a request is made.
        CustomerBillListActivity f = (CustomerBillListActivity) activity;
        Map<String, String> map = new HashMap<>();
        map.put("pkey", pkey);
        if (f.sourceI >= 0 && f.sourceI < SOURCES.length)
            map.put("customerLineType", SOURCES[f.sourceI]);
        if (f.collectionI >= 0 && f.collectionI < COLLECTIONS.length)
            map.put("collectionMethod", COLLECTIONS[f.collectionI]);
        // Payment is sent only when collectionI is negative or 0 (CASH_RECEIPT). With collectionI
        // 1 (ON_ACCOUNT) and paymentI 2, no paymentMethod goes; with collectionI 0 the same
        // paymentI sends ZHIFUBAO.
        if (f.collectionI <= 0 && f.paymentI >= 0 && f.paymentI < PAYMENTS.length)
            map.put("paymentMethod", PAYMENTS[f.paymentI]);
        // The four amount bounds are put as they stand, with no empty check, unlike the dates
        // below.
        map.put("receivableStartAmt", f.sreceivablesInputI);
        map.put("receivableEndAmt", f.ereceivablesInputI);
        map.put("receivedStartAmt", f.sreceivedInputI);
        map.put("receivedEndAmt", f.ereceivedInputI);
        // A time is appended to each day string, so the range runs from the first second of the
        // start day to the last second of the end day; giving the same day for both covers that
        // whole day.
        if (!StringUtil.isEmpty(f.startTimeStr))
            map.put("startDate", f.startTimeStr + " 00:00:00");
        if (!StringUtil.isEmpty(f.endTimeStr))
            map.put("endDate", f.endTimeStr + " 23:59:59");
        map.put("pagesize", "10");
        map.put("page", page + "");
        HttpUtil.getInstance().PostAppToken(activity, Constants.BILLQUERYLINE, map, dialog, requestCode, true,
                parse("客户账单", requestCode, new TypeToken<ResultPage<BillBean>>() {
                }.getType()));
    }
}
