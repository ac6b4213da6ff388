// Stands in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a wheel for
// each of year, month, day, hour, minute, second that the builder's type shows, kept inside the
// builder's range; 确定 hands the date they make to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker dialog. A field without a wheel keeps the value of the date it opened on.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    /**
     * year, month (1-12), day, hour, minute, second: the picked values, the range's ends, and the
     * lowest and highest value each wheel offers now.
     */
    private final int[] values;
    private final int[] start;
    private final int[] end;
    private final int[] lo = new int[6];
    private final int[] hi = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(1900, 0, 1, 0, 0, 0);
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(2100, 11, 31, 23, 59, 59);
        start = fields(options.startDate != null ? options.startDate : first);
        end = fields(options.endDate != null ? options.endDate : last);
        values = fields(options.date != null ? options.date : Calendar.getInstance());
        limit();

        for (int k = 0; k < 6; k++) {
            if (!options.type[k]) {
                continue;
            }
            final int field = k;
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(options.cyclic);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = lo[field] + index;
                    limit();
                    showValues();
                }
            });
            wheels[k] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(options.context);
            label.setText(LABELS[k]);
            label.setTextColor(0xFF333333);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            wheelsLayout.addView(label);
        }
        showValues();
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /**
     * Works out each field's bounds from the fields above it (a field is held to the range's end
     * only while every field above it sits on that end) and pulls its value inside them.
     */
    private void limit() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            int min;
            int max;
            switch (k) {
                case 0:
                    min = start[0];
                    max = end[0];
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1] - 1, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, start[k]);
            }
            if (atEnd) {
                max = Math.min(max, end[k]);
            }
            if (max < min) {
                max = min;
            }
            values[k] = Math.max(min, Math.min(values[k], max));
            lo[k] = min;
            hi[k] = max;
            atStart = atStart && values[k] == start[k];
            atEnd = atEnd && values[k] == end[k];
        }
    }

    private void showValues() {
        for (int k = 0; k < 6; k++) {
            if (wheels[k] != null) {
                wheels[k].setAdapter(new NumberAdapter(lo[k], hi[k], k == 0 ? "%d" : "%02d"));
                wheels[k].setCurrentItem(values[k] - lo[k]);
            }
        }
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), v);
        }
    }

    /**
     * The whole numbers from min to max.
     */
    private static class NumberAdapter implements WheelAdapter<String> {
        private final int min;
        private final int max;
        private final String format;

        NumberAdapter(int min, int max, String format) {
            this.min = min;
            this.max = max;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(format, min + index);
        }
    }
}
