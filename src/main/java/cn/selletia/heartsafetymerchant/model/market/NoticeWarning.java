package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

/**
 * A warning (预警) raised about a merchant or the market (orgName): its kind (type, e.g.
 * PASSENGER_FLOW, and typeName), when it was raised, its state (status INIT waiting for feedback
 * or FINISH, and statusName), whether it is still unread (readStatus true), its pictures (detail,
 * urls) and the feedback given.
 */
public class NoticeWarning {
    public Pkey pkey;
    public String type;
    public String typeName;
    public String orgName;
    public String createdTime;
    public String status;
    public String statusName;
    public boolean readStatus;
    public ArrayList<String> detail;
    public String feedback;

    /**
     * The warning's key: the notice and the system (appid) that raised it.
     */
    public static class Pkey {
        public String notifyPkey;
        public String appid;
    }
}
