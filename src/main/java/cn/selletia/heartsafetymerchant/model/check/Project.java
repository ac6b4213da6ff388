package cn.selletia.heartsafetymerchant.model.check;

import java.util.List;

/**
 * A patrol place (巡检点) as its QR code finds it: its name, its key (point) and its inspection
 * items, each with its sub-points.
 */
public class Project {
    public String name;
    public int point;
    public List<Point> itemPoint;

    /**
     * An inspection item (巡检项) and its sub-points.
     */
    public static class Point {
        public int pkey;
        public String name;
        public List<Tp_point> itemPoint;

        /**
         * A sub-point of an item: the label shown.
         */
        public static class Tp_point {
            public String name;
        }
    }
}
