/*
 * Sets a RatingBar's height to the pixel height of the xing2 star bitmap and its width to
 * wrap_content. setSize is for a bar inside a RelativeLayout and setSize2 for one inside a
 * LinearLayout.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

public class RatingBarUtils {
    /**
     * 代码功能描述 根据图片高度设置ratingBar 高度
     * @param ratingBar
     */
    public static void setSize(RatingBar ratingBar) {
        int starsImgHeight = 0;
        try {
            // decodeResource scales the bitmap for screen density, so the height is in device
            // pixels. If it returns null, getHeight throws, the catch below handles it, and the
            // height stays 0.
            Bitmap bmp = BitmapFactory.decodeResource(UIUtils.getContext().getResources(),R.drawable.xing2);
            starsImgHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast needs a RelativeLayout parent; any other params type throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
    }
    public static void setSize2(RatingBar ratingBar) {
        int starsImgHeight = 0;
        try {
            Bitmap bmp = BitmapFactory.decodeResource(UIUtils.getContext().getResources(),R.drawable.xing2);
            starsImgHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same steps as setSize, except that the params must come from a LinearLayout parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
    }
}
