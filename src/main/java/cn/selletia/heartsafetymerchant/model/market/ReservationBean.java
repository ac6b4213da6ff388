package cn.selletia.heartsafetymerchant.model.market;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;

/**
 * A reservation to bring goods into the market (入场预约): the time window (startTime, endTime
 * "yyyy-MM-dd HH:mm:ss"), the merchant, the supplier's driver and car, and its goods. status is
 * NOT_WAREHOUSING until the goods are stocked in, then WAREHOUSING.
 */
public class ReservationBean {
    public String pkey;
    public String status;
    public String startTime;
    public String endTime;
    public String merchantName;
    public String merchantManager;
    public String merchantMobile;
    public String updatedTime;
    public String vendorName;
    public String driverName;
    public String mobile;
    public String licensePlate;
    public String source;
    public String remark;
    public ArrayList<GoodsListBean.Data.GoodsDetails> goodsList;
}
