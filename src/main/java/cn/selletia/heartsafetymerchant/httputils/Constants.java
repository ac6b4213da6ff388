/*
 * Holds the server base and the relative endpoint paths. HttpUtil.post builds every request URL as
 * HOST followed by the path, so HOST ends with a slash and no path starts with one. HOST and color
 * are the only non-final members, and color reads 0 until some code assigns it. Because each
 * request reads HOST at the moment it is sent, reassigning HOST redirects every later request.
 * Every other constant is a final String that goes into the URL exactly as written.
 */
package cn.selletia.heartsafetymerchant.httputils;

/**
 * The server's address and the paths that presenters post to, joined in HttpUtil.
 */
public class Constants {
    /**
     * The server; tests and the start point it at the server that they run.
     */
    public static String HOST = "http://localhost:8080/";

    /**
     * The colour resource that this role's dialogs use for their confirm button.
     */
    public static int color;

    /**
     * This is the only path kept outside the role groups. Code refers to it by this lowercase
     * name.
     */
    public static final String updateApk = "app/updateApk";

    // Market manager: assignment sheets (交办单), the market's merchants, and uploads.
    public static final String ASSIGNQUERY = "supervision/assignQuery";
    /**
     * Like every path here, it is appended to HOST unchanged, so its spelling and case must match
     * the route on the server.
     */
    public static final String ASSIGNDETAIL = "supervision/assignDetail";
    /**
     * The lowercase "ins" in the path is sent exactly as written.
     */
    public static final String ASSIGNINSREAD = "supervision/assigninsRead";
    public static final String ASSIGNADDPROCESS = "supervision/assignAddProcess";
    public static final String ASSIGNFEEDBACKCOMMIT = "supervision/assignFeedbackCommit";
    public static final String ASSIGNPROCESSGET = "supervision/assignProcessGet";
    /**
     * Listed with the assignment paths, but it sits under the market/ prefix shared with the
     * testing group below.
     */
    public static final String TESTMANAGELISTBYMERCHANT = "market/testManageListByMerchant";
    /**
     * Lives under check/, the same prefix as UPLOADFILE and the patrol paths.
     */
    public static final String UPLOADIMAGE = "check/uploadImage";
    // merchant: sales orders and outbound trades (SalePresenter)
    public static final String SALEQUERY = "sale/query";
    /**
     * Uses the same sale/ prefix as SALEQUERY, with its own route.
     */
    public static final String SALEQUERYCOUNT = "sale/queryCount";
    public static final String SALEADD = "sale/add";
    public static final String SALEGET = "sale/get";
    /**
     * The nowarehousing and warehousing paths come in matching sets of query, count and get
     * routes.
     */
    public static final String SALETRADENOWAREHOUSINGQUERY = "saleTrade/nowarehousingQuery";
    public static final String SALETRADENOWAREHOUSINGQUERYCOUNT = "saleTrade/nowarehousingQueryCount";
    public static final String SALETRADEWAREHOUSINGQUERY = "saleTrade/warehousingQuery";
    public static final String SALETRADEWAREHOUSINGQUERYCOUNT = "saleTrade/warehousingQueryCount";
    public static final String SALETRADEADD = "saleTrade/add";
    /**
     * Has its own route, separate from SALETRADEADD.
     */
    public static final String SALETRADEADDBATCH = "saleTrade/addBatch";
    public static final String SALETRADENOWAREHOUSINGGET = "saleTrade/nowarehousingGet";
    public static final String SALETRADEWAREHOUSINGGET = "saleTrade/warehousingGet";

    // Market manager: food testing (检测管理): records, sampling, detection, handling, and file
    // uploads.
    public static final String TESTMANAGE = "market/testManage";
    public static final String TESTMANAGELISTBYITEM = "market/testManageListByItem";
    /**
     * Each *SYNC path here and below is a separate route from its list path.
     */
    public static final String TESTMANAGESYNC = "market/testManageSync";
    /**
     * Not to be confused with ENABLEGET, which lives under check/.
     */
    public static final String ENABLESTATUS = "market/enableStatus";
    public static final String TESTCFG = "market/testcfg";
    public static final String TESTMANAGEDEL = "market/testManageDel";
    public static final String TESTRESULTLIST = "market/testResultList";
    public static final String SAMPLINGGET = "market/samplingGet";
    public static final String SAMPLINGADD = "market/samplingAdd";
    public static final String SAMPLINGSCAN = "market/samplingScan";
    public static final String DETECTIONADD = "market/detectionAdd";
    public static final String DETECTIONGET = "market/detectionGet";
    public static final String DETECTIONHANDLEADD = "market/detectionhandleAdd";
    public static final String DETECTIONHANDLEGET = "market/detectionhandleGet";
    /**
     * Shares the check/ prefix with UPLOADIMAGE but is a different route.
     */
    public static final String UPLOADFILE = "check/uploadFile";
    // merchant: shop goods, categories, stock checks and inventory
    public static final String TYPELIST = "goods/typeList";
    /**
     * Under goods/, as are the other goods and type paths except the check and inventory ones.
     */
    public static final String ORDERBYCATEGORY = "goods/orderByCategory";
    public static final String GOODSLIST = "goods/goodsList";
    public static final String BATCHGOODSSORT = "goods/batchGoodsSort";
    public static final String DOGOODS = "goods/doGoods";
    public static final String GOODSTYPE1 = "goods/goodsType1";
    /**
     * The path is sent as "upDateType", with its capital D, although the constant's name is all
     * capitals.
     */
    public static final String UPDATETYPE = "goods/upDateType";
    /**
     * CHECKQUERY, CHECKADD and CHECKGET go to goodsCheck/, not to the check/ prefix the patrol
     * paths use.
     */
    public static final String CHECKQUERY = "goodsCheck/query";
    /**
     * Both inventory paths use the inventory/ prefix.
     */
    public static final String INVENTORYGOODSQUERY = "inventory/goodsQuery";
    public static final String GOODSADD = "goods/goodsAdd";
    public static final String GOODSGET = "goods/goodsGet";
    public static final String GOODSUPD = "goods/goodsUpd";
    public static final String CHECKADD = "goodsCheck/add";
    public static final String CHECKGET = "goodsCheck/get";
    public static final String INVENTORYFLOWQUERY = "inventory/flowQuery";
    // merchant: suppliers, fees and commission settlement
    public static final String LISTVENDOR = "vendor/listVendor";
    /**
     * All supplier paths, including LISTVENDOR, which SupplierFragment's refresh asks for, share
     * the vendor/ prefix.
     */
    public static final String ADDSUPPLIER = "vendor/addSupplier";
    public static final String VENDORGET = "vendor/vendorGet";
    public static final String UPDSUPPLIER = "vendor/updSupplier";
    public static final String VENDORDEL = "vendor/vendorDel";
    /**
     * Fees and commission use the clear/ prefix.
     */
    public static final String CLEARFEE = "clear/clearFee";
    public static final String CLEARCOMMISSION = "clear/clearCommission";

    // Market manager: notices, warnings and the warning management tiles.
    public static final String BELLREADSTATUS = "notice/bellReadStatus";
    public static final String NOTICEQUERY = "notice/noticeQuery";
    /**
     * This name is in lower camel case, unlike its neighbours, and code must refer to it exactly
     * as written.
     */
    public static final String noticeInsRead = "notice/noticeInsRead";
    public static final String NOTICEALLREAD = "notice/noticeAllRead";
    /**
     * The warning paths below all use the warning/ prefix, including CREDENTIALSQUERY and
     * PRICEWARNINGQUERY.
     */
    public static final String WARNINGQUERY = "warning/warningQuery";
    public static final String WARNINGCOUNTUNREAD = "warning/warningCountUnread";
    public static final String WARNINGALLREAD = "warning/warningAllRead";
    public static final String WARNINGINFO = "warning/warningInfo";
    public static final String WARNINGINSREAD = "warning/warninginsRead";
    public static final String WARNINGHANDLE = "warning/warningHandle";
    public static final String WARNINGPROMPTCOUNT = "warning/warningPromptCount";
    public static final String CREDENTIALSQUERY = "warning/credentialsQuery";
    public static final String PRICEWARNINGQUERY = "warning/pricewarningQuery";

    // Patrol inspector: patrol rounds, sign-in, footprint and merchant evaluation.
    public static final String GETPLACE = "check/getPlace";
    public static final String GETRECORDITEMPOINTS = "check/getRecordItemPoints";
    /**
     * The path keeps "Partol" as written. PartolRecords.recordItems is the list of records posted
     * here.
     */
    public static final String ADDPARTOLRECORD = "check/addPartolRecord";
    public static final String GETROUTE = "check/getRoute";
    public static final String GETQRINFO = "check/getQRInfo";
    public static final String SIGNIN = "check/signIn";
    /**
     * "Mercant" appears in both the name and the path, and both must stay as written. The same
     * holds for ADDMERCANTEVALUATION.
     */
    public static final String GETMERCANTEVALUATION = "check/getMercantEvaluation";
    public static final String ENABLEGET = "check/enableGet";
    public static final String ADDMERCANTEVALUATION = "check/addMercantEvaluation";
    public static final String GETMERCHANTINFO = "check/getMerchantInfo";
    public static final String REPAIROPTIONS = "check/repairOptions";
    /**
     * REPAIROPTIONS and REPAIRADD share the check/ prefix with the patrol paths.
     */
    public static final String REPAIRADD = "check/repairAdd";
    // Market manager: turnover entry, important goods prices, merchant bills, entry reservations,
    // orders and stock-in traceability.
    public static final String TRADEAMTINS = "market/tradeAmtIns";
    /**
     * The tradeAmt family has separate routes for entry, the value, sync and enable.
     */
    public static final String TRADEAMT = "market/tradeAmt";
    public static final String TRADEAMTSYNC = "market/tradeAmtSync";
    public static final String TRADEAMTENABLE = "market/tradeAmtEnable";
    public static final String GOODSPRICEINS = "market/goodsPriceIns";
    public static final String GOODSPRICEDEL = "market/goodsPriceDel";
    public static final String GOODSPRICELISTBYGOODSPRICE = "market/goodsPriceListByGoodsPrice";
    public static final String GOODSPRICESYNC = "market/goodsPriceSync";
    public static final String GOODSPRICELISTSYNCRECORD = "market/goodsPriceListSyncRecord";
    public static final String TRADEINFO = "market/tradeInfo";
    public static final String ORDERSHOPDETAILS = "market/orderShopDetails";
    public static final String GETTRACEABILITY = "market/getTraceability";
    public static final String DELTRACEABILITY = "market/delTraceability";
    /**
     * LISTBILLTYPE through ALLCALL use bill/, while the customer bill paths use customerBill/.
     */
    public static final String LISTBILLTYPE = "bill/listBillType";
    public static final String QUERYTOTAL = "bill/queryTotal";
    public static final String GETTOTAL = "bill/getTotal";
    public static final String CALL = "bill/call";
    public static final String ALLCALL = "bill/allCall";
    public static final String MARKETRESERVATIONQUERY = "reservation/marketQuery";
    /**
     * The constant is referred to by this name, and the path it sends is reservation/marketGet.
     */
    public static final String RESERVATIOMARKETNGET = "reservation/marketGet";
    public static final String RESERVATIONADD = "reservation/add";
    public static final String RESERVATIONDEL = "reservation/del";
    /**
     * RESERVATIONADD, RESERVATIONDEL and this one omit the market segment that the query and get
     * paths carry.
     */
    public static final String RESERVATIONWAREHOUSING = "reservation/warehousing";
    // Patrol inspector: the merchant file (商户详情).
    public static final String GETMERCHANT = "market/getMerchant";
    public static final String AREATYPELIST = "market/areaTypeList";
    public static final String UPDMERCHANT = "market/updMerchant";
    /**
     * Despite its name, it lives under market/, not under nucleicacidtest/ as QRCODE does.
     */
    public static final String QRCODETYPELIST = "market/qrCodeTypeList";
    // Market manager: the market's profile, today's figures, patrol plans and nucleic-acid records.
    public static final String MARKETINFO = "market/marketInfo";
    public static final String MARKETUPD = "market/marketUpd";
    public static final String MARKETTRADE = "market/marketTrade";
    public static final String MARKETFLOW = "market/marketFlow";
    public static final String MARKETBOOKANDTEST = "market/marketBookAndTest";
    /**
     * Each patrol plan path uses the patrolCheck/ prefix.
     */
    public static final String PATROLCHECKQUERY = "patrolCheck/query";
    public static final String PATROLCHECKSYNC = "patrolCheck/sync";
    public static final String PATROLCHECKLISTBYLINE = "patrolCheck/listByLine";
    public static final String PATROLCHECKDEL = "patrolCheck/del";
    public static final String PATROLCHECKLISTBYDETAILS = "patrolCheck/listByDetails";
    public static final String PATROLCHECKSAVEBYDETAILS = "patrolCheck/saveByDetails";
    public static final String PATROLCHECKADD = "patrolCheck/add";
    public static final String NUCLEICACIDTESTQUERY = "nucleicacidtest/query";
    /**
     * The generic name hides the path's nucleicacidtest/ prefix.
     */
    public static final String QRCODE = "nucleicacidtest/qrCode";
    public static final String NUCLEICACIDTESTDEL = "nucleicacidtest/del";
    // merchant: customers, customer bills and credit
    public static final String CUSTOMERQUERY = "customer/query";
    public static final String CUSTOMERPUT = "customer/put";
    public static final String CUSTOMERGET = "customer/get";
    public static final String CUSTOMERDEL = "customer/del";
    /**
     * Under customerBill/, apart from the bill/ paths of the market manager.
     */
    public static final String BILLADD = "customerBill/add";
    public static final String BILLQUERYLINE = "customerBill/queryLine";
    /**
     * The merchant's own evaluation paths use merchant/, while the patrol side's use check/.
     */
    public static final String EVALUATIONQUERY = "merchant/evaluationQuery";
    public static final String EVALUATIONGET = "merchant/evaluationGet";
    public static final String EVALUATIONRULE = "merchant/evaluationRule";
}
