package cn.selletia.heartsafetymerchant.model.market;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A supervision assignment sheet (交办单): its deadline, code and unit, status and stage (with
 * their names), the violations it lists and, once handled, the processes to give feedback on.
 */
public class SupervisionAssign {
    public String pkey;
    public String appid;
    public String startTime;
    public String endTime;
    public String code;
    public String unit;
    public String createdTime;
    /**
     * ALREADY_TIME_OUT, ALREADY_WITHDRAW or another (in time).
     */
    public String status;
    public String statusName;
    /**
     * UN_PROCESS, PROCESS_FEEDBACK or COMPLETE.
     */
    public String stage;
    public String stageName;
    public String rollbackDate;
    public ArrayList<Line> lines;
    public ArrayList<Processes> processes;

    /**
     * One violation found: its kind, photos (served URLs) and when it was found; lines order by
     * that time ("yyyy-MM-dd HH:mm:ss" orders as text).
     */
    public static class Line implements Comparable<Line> {
        public String subCate;
        public ArrayList<String> photos;
        public String superviseTime;

        @Override
        public int compareTo(Line o) {
            return String.valueOf(superviseTime).compareTo(String.valueOf(o.superviseTime));
        }
    }

    /**
     * One handling of the sheet, given feedback with photos: the picked ones (selectList, not
     * sent) are uploaded into photos2.
     */
    public static class Processes {
        public String pkey;
        public String title;
        public String name;
        public String violation;
        public transient List<LocalMedia> selectList = new ArrayList<>();
        public ArrayList<String> photos2 = new ArrayList<>();
    }
}
