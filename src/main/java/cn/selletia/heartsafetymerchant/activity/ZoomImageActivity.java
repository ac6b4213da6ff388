/*
 * Shows a set of pictures one per swipeable page. initView fills images once from the intent, then
 * a PagerAdapter reads that list for its page count and for each page's source. With "type" 2 the
 * "selectList" extra must be a serializable list of LocalMedia, and only their paths are kept; any
 * other type reads the "imageUrls" string list. Each page is a new ImageView that Glide loads and
 * that the adapter itself adds to and removes from the pager.
 */
package cn.selletia.heartsafetymerchant.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 查看图片: the pictures of "imageUrls", or with "type" 2 those of "selectList" (LocalMedia, by
 * path), one a page.
 */
public class ZoomImageActivity extends MyBaseActivity {
    /**
     * The pictures shown, by url or path.
     */
    public final List<String> images = new ArrayList<>();

    @Override
    public int getView() {
        return R.layout.activity_zoom_image;
    }

    @Override
    protected void initView() {
        title(true, "查看图片");
        // Type defaults to 0, so an intent without "type" takes the url branch and must carry
        // "imageUrls".
        if (getIntent().getIntExtra("type", 0) == 2) {
            for (LocalMedia media : (List<LocalMedia>) getIntent().getSerializableExtra("selectList")) {
                images.add(media.getPath());
            }
        } else {
            images.addAll(getIntent().getStringArrayListExtra("imageUrls"));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ZoomImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ZoomImageActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager lets go of; instantiateItem builds and loads it again
                // if it comes back.
                container.removeView((View) object);
            }
        });
    }
}
