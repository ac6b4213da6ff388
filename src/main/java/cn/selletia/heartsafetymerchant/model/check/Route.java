package cn.selletia.heartsafetymerchant.model.check;

import java.util.ArrayList;

/**
 * A sign-in of a day's route (足迹): the place, the time, and the place's patrol records of that
 * day.
 */
public class Route {
    public String placeName;
    public String nowTime;
    public ArrayList<PartolRecords.PartolRecord> checkRecord;
}
