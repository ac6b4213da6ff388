package cn.selletia.heartsafetymerchant.model.market;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One notice of bad business conduct (不良经营行为公示单) written when a sheet is handled: the
 * sheet (appid, supervise), the merchant and violation, the dates, the measures taken and the
 * photos (picked ones in selectList, not sent, uploaded into photos); photos2 the feedback's photos.
 */
public class AssignHandle {
    public String appid;
    public String supervise;
    public String title;
    public String violationTime;
    public String processTime;
    public int merchant;
    public String name;
    public String violation;
    public boolean clearOut;
    public boolean warnAnno;
    public double explainAmt;
    public long explainDay;
    public transient List<LocalMedia> selectList = new ArrayList<>();
    public List<String> photos = new ArrayList<>();
    public List<String> photos2 = new ArrayList<>();
}
