/*
 * Holds the market's profile as one flat object: its contacts, address, introduction, photo urls,
 * four enum1 kinds and statuses, and several counts.
 */
package cn.selletia.heartsafetymerchant.model.market;

import cn.selletia.heartsafetymerchant.enum1.ManagerStatus;
import cn.selletia.heartsafetymerchant.enum1.MarketType;
import cn.selletia.heartsafetymerchant.enum1.OManagerType;
import cn.selletia.heartsafetymerchant.enum1.TradeMoney;

/**
 * The market's profile (市场信息): shopHours is "HH:mm~HH:mm", the photos and the logo are urls.
 */
public class MarketInfo {
    public String name;
    public String managerName;
    public String mobile;
    public String shopHours;
    /**
     * These four texts together make up the market's address.
     */
    public String pro;
    public String city;
    public String area;
    public String adress;
    public String introduce;
    public String marketIcon;
    public String marketPhoto1;
    public String marketPhoto2;
    public String marketPhoto3;
    /**
     * Unlike the fields around them, these four are enum1 types rather than texts, so the reply
     * must name their constants.
     */
    public ManagerStatus managerStatus;
    public MarketType marketType;
    public OManagerType managerType;
    public TradeMoney tradeType;
    public int num;
    public int numFixed;
    public int numTemp;
    public int maximumCapacity;
    public String managerArea;
    public String linkMan;
    public String telService;
    public String supervision;
    public String supervisionTel;
}
