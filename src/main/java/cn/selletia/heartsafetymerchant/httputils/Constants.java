package cn.selletia.heartsafetymerchant.httputils;

/**
 * The server's address and the paths that presenters post to, joined in HttpUtil.
 */
public class Constants {
    /**
     * The server; tests and the start point it at the stand-in.
     */
    public static String HOST = "http://localhost:8080/";

    /**
     * The colour resource that this role's dialogs use for their confirm button.
     */
    public static int color;

    public static final String updateApk = "app/updateApk";

    // Market manager: assignment sheets (交办单), the market's merchants, and uploads.
    public static final String ASSIGNQUERY = "supervision/assignQuery";
    public static final String ASSIGNDETAIL = "supervision/assignDetail";
    public static final String ASSIGNINSREAD = "supervision/assigninsRead";
    public static final String ASSIGNADDPROCESS = "supervision/assignAddProcess";
    public static final String ASSIGNFEEDBACKCOMMIT = "supervision/assignFeedbackCommit";
    public static final String TESTMANAGELISTBYMERCHANT = "market/testManageListByMerchant";
    public static final String UPLOADIMAGE = "check/uploadImage";

    // Market manager: notices, warnings and the warning management tiles.
    public static final String BELLREADSTATUS = "notice/bellReadStatus";
    public static final String NOTICEQUERY = "notice/noticeQuery";
    public static final String noticeInsRead = "notice/noticeInsRead";
    public static final String NOTICEALLREAD = "notice/noticeAllRead";
    public static final String WARNINGQUERY = "warning/warningQuery";
    public static final String WARNINGCOUNTUNREAD = "warning/warningCountUnread";
    public static final String WARNINGALLREAD = "warning/warningAllRead";
    public static final String WARNINGINFO = "warning/warningInfo";
    public static final String WARNINGINSREAD = "warning/warninginsRead";
    public static final String WARNINGHANDLE = "warning/warningHandle";
    public static final String WARNINGPROMPTCOUNT = "warning/warningPromptCount";
    public static final String CREDENTIALSQUERY = "warning/credentialsQuery";
    public static final String PRICEWARNINGQUERY = "warning/pricewarningQuery";
}
