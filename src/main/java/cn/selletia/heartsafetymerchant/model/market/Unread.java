/*
 * Gson model of unread markers: the three Boolean fields start as false, so a key missing from the
 * JSON reads as false, while a missing Date field stays null.
 */
package cn.selletia.heartsafetymerchant.model.market;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Unread {
    @SerializedName("testAppoint")
    public Date testAppoint;
    @SerializedName("task")
    public Boolean task=false;
    @SerializedName("waring")
    public Boolean waring=false;
    @SerializedName("epair")
    public Date epair;
    @SerializedName("evaluation")
    public Date evaluation;
    @SerializedName("supervise")
    public Boolean supervise=false;
}
