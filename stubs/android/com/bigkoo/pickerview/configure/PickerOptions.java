// Stands in for Android-PickerView 4.x (com.bigkoo.pickerview.configure.PickerOptions): what the
// builders were given, handed to the picker views they build.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A picker's settings, as set on its builder.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    /**
     * Time picker: the date it opens on (null = now), the range (null = 1900 to 2100) and which of
     * year, month, day, hour, minute, second have a wheel.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    /**
     * Confirm button text colour; 0 keeps the default.
     */
    public int textColorConfirm;
    /**
     * Middle-row text colour; 0 keeps the wheel's default.
     */
    public int textColorCenter;
    /**
     * Wheel text size in sp; 0 keeps the wheel's default.
     */
    public int textSizeContent;
    public int itemsVisibleCount = 5;
    public boolean cyclic;
    public boolean cancelable = true;
    /**
     * Called after 取消 has closed the picker; may be null.
     */
    public android.view.View.OnClickListener cancelListener;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
