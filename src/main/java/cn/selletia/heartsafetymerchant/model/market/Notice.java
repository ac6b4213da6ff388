package cn.selletia.heartsafetymerchant.model.market;

/**
 * A notice (通知) to the market manager: its module (moduleId, e.g. NOTICE_WARING, and its name),
 * what it says, when it came, whether it is still unread (readStatus true), and the record it is
 * about (bussinessPkey, with bussinessPkey2 the record's appid).
 */
public class Notice {
    public int pkey;
    public String moduleId;
    public String moduleName;
    public String content;
    public String createTime;
    public boolean readStatus;
    public String bussinessPkey;
    public String bussinessPkey2;
}
