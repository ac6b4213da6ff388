package cn.selletia.heartsafetymerchant.model.check;

import java.util.ArrayList;
import java.util.List;

/**
 * One evaluation line sent for a merchant: the line (type), its remark and photos.
 */
public class UpEvaluation {
    public int merchantPkey;
    public String rems;
    public int type;
    public List<String> image = new ArrayList<String>();
}
