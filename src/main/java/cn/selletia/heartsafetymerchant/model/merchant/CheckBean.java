package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A stock check (盘点单) and its lines.
 */
public class CheckBean implements Serializable {
    public String pkey;
    public String createdTime;
    public ArrayList<Line> lines;

    /**
     * A good checked: its stock before, the counted stock and the difference ("+2", "-5", "0").
     */
    public static class Line implements Serializable {
        public String name;
        public String stockBefore;
        public String stock;
        public String change;
    }
}
