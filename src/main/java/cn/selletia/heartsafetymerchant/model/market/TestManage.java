package cn.selletia.heartsafetymerchant.model.market;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of food tests (检测管理).
 */
public class TestManage {
    public ArrayList<Content> content;
    public boolean last;

    /**
     * A sample (code, merchant, goods, item, date, media), its detection (item, time, result,
     * according, basis, device, value) and the handling of a failed one (mode, quantity, handler,
     * date, content, media). A reply fills the part it is about.
     */
    public static class Content implements Serializable {
        public String pkey;
        public String detectionPkey;
        public String code;
        public String merchantName;
        public String booth;
        public String goodsName;
        public String itemName;
        public String testName;
        public String testTime1;
        public String resultName;
        public String testAccording;
        public String testBasis;
        public String testDevice;
        public String testValue;
        public String samplingDate;
        public String picture;
        public String picture2;
        public String picture3;
        public String video;
        public String video2;
        public String video3;
        public String handleMode;
        public String handleNum;
        public String handleMan;
        public String handleDate;
        public String rem;
    }
}
