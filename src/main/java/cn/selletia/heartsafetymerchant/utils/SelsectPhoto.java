/*
 * Opens the PictureSelector gallery from the held activity. Every Album overload ends in the
 * four-argument Album3, and the shorter forms default to images and the library's standard request
 * code. A static helper previews a list of picked media.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择图片：打开相册，已选的图片随结果一起返回（最多 maxSelectNum 张），结果回到界面的
 * onActivityResult，默认请求码 PictureConfig.CHOOSE_REQUEST（188）。
 */
public class SelsectPhoto {
    /**
     * The activity that launches the gallery and later gets the result in onActivityResult.
     */
    private Activity activity;

    public SelsectPhoto(Activity activity) {
        this.activity = activity;
    }

    /**
     * 签到：最多4张
     */
    public void Album(List<LocalMedia> selectList) {
        Album(selectList, 4);
    }

    public void Album(List<LocalMedia> selectList, int maxSelectNum) {
        Album3(selectList, maxSelectNum);
    }

    /**
     * 单张
     */
    public void Album1(List<LocalMedia> selectList) {
        Album(selectList, 1);
    }

    public void Album3(List<LocalMedia> selectList, int maxSelectNum) {
        Album3(selectList, maxSelectNum, PictureMimeType.ofImage(), PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * mimeType: PictureMimeType.ofImage() 图片 / ofVideo() 视频
     */
    public void Album3(List<LocalMedia> selectList, int maxSelectNum, int mimeType, int requestCode) {
        // requestCode must match the code the activity checks in onActivityResult so it can tell
        // this result from others.
        PictureSelector.create(activity).openGallery(mimeType, maxSelectNum, selectList, requestCode);
    }

    /**
     * 预览第 position 张图片
     */
    public static void openExternalPreview(Activity activity, int position, List<LocalMedia> selectList) {
        // position indexes selectList, so it must lie within 0 to size minus 1.
        PictureSelector.create(activity).externalPicturePreview(position, selectList);
    }
}
