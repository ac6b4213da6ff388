package cn.selletia.heartsafetymerchant.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * Narrows a TabLayout's indicator: each tab view gets a margin on both sides, and the indicator
 * spans only the tab view.
 */
public class TabLayoutUtil {

    /**
     * Gives every tab view of tabLayout marginDip dip of margin left and right, delayMillis ms
     * after the call (the tabs are made by setupWithViewPager just before).
     */
    public static void reflex(final TabLayout tabLayout, final int marginDip, int delayMillis) {
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip;
                try {
                    // Support 28 keeps the row of tab views in this private field.
                    Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
                    field.setAccessible(true);
                    strip = (LinearLayout) field.get(tabLayout);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDip,
                        tabLayout.getResources().getDisplayMetrics());
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = 0;
                    params.weight = 1;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        }, delayMillis);
    }
}
