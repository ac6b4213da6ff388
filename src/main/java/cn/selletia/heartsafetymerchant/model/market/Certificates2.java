package cn.selletia.heartsafetymerchant.model.market;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picked for a certificate on the screen.
 */
public class Certificates2 {
    public List<LocalMedia> selectList = new ArrayList<>();
}
