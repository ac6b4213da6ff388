package cn.selletia.heartsafetymerchant.model.check;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The patrol records sent together (addPartolRecord).
 */
public class PartolRecords {
    public List<PartolRecord> recordItems = new ArrayList<>();

    /**
     * One item's answer at a place: compliance 1 合规 / 0 不合规, the remark and up to two photos.
     */
    public static class PartolRecord implements Serializable {
        public int compliance;
        public int item;
        public int point;
        public String remark;
        public String image1;
        public String image2;
    }
}
