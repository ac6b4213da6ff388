/*
 * Holds one activity and, from Album4, starts a PictureSelector gallery limited to images on it,
 * passing in the current selection list.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择一张图片（市场logo），结果以请求码 189 回到界面的 onActivityResult。
 */
public class SelsectPhoto2 {
    /**
     * This activity both launches the gallery and receives its result.
     */
    private Activity activity;

    public SelsectPhoto2(Activity activity) {
        this.activity = activity;
    }

    public void Album4(List<LocalMedia> selectList) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage(), 1, selectList, 189);
    }
}
