/*
 * Gson model for one point of a customer sales line chart, with getters that shorten the goods
 * name and the time label for display.
 */
package cn.selletia.heartsafetymerchant.model.merchant;

import com.google.gson.annotations.SerializedName;

public class CustomerLinechartBean {

    @SerializedName("monetaryUnit")
    public String monetaryUnit;
    @SerializedName("saleAmt")
    public double saleAmt;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("time")
    public String time;

    /**
     * goodsName must be non-null; names of up to six characters come back whole, and longer ones
     * are cut to six plus "...", so an eight-character name shows its first six followed by "...".
     */
    public String getGoodsName() {
        if (goodsName.length()<4){
            return goodsName;
        }else if (goodsName.length()>6){
            return goodsName.substring(0,6)+"...";
        }else {
            return goodsName.substring(0,goodsName.length());
        }
    }

    /**
     * Drops the first five characters, then formats the rest: a YYYY-MM-DD value leaves MM-DD, so
     * 04-09 becomes 4/9; a YYYY-MM value leaves MM, so 04 becomes 4月.
     */
    public String getTime() {
        String mtime;
        try {
            mtime=time.substring(5,time.length());
            if (mtime.contains("-")){
                mtime=Integer.valueOf(mtime.substring(0,2))+"/"+Integer.valueOf(mtime.substring(3,5));
            }else {
                mtime=Integer.valueOf(mtime)+"月";
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
            mtime=time;
        }
        return mtime;

    }
}
