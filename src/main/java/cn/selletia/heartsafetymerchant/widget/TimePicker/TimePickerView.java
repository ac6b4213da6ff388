package cn.selletia.heartsafetymerchant.widget.TimePicker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The project's time picker: a wheel for each of year, month, day, hour, minute, second that
 * the builder's type asks for, opening on its date. The minute wheel offers 00, 15, 30 and 45 and
 * hands back its index (0-3) as the minutes, for the caller to turn into quarter hours. A field
 * without a wheel keeps the value of the date it opened on.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 3, 59};
    private final TimePickerBuilder builder;
    private final Calendar calendar;
    private final WheelView[] wheels = new WheelView[6];

    TimePickerView(TimePickerBuilder builder) {
        super(builder.options);
        this.builder = builder;
        calendar = (Calendar) (builder.options.date != null ? builder.options.date : Calendar.getInstance()).clone();
        for (int k = 0; k < 6; k++) {
            if (!builder.options.type[k]) {
                continue;
            }
            int value = k == 4 ? calendar.get(Calendar.MINUTE) / 15 : calendar.get(FIELDS[k]) + (k == 1 ? 1 : 0);
            List<String> labels = new ArrayList<>();
            for (int v = MIN[k]; v <= MAX[k]; v++) {
                labels.add(String.format(k == 0 ? "%d" : "%02d", k == 4 ? v * 15 : v));
            }
            WheelView wheel = new WheelView(builder.options.context);
            wheel.setItemsVisibleCount(builder.options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setAdapter(new ArrayWheelAdapter<>(labels));
            wheel.setCurrentItem(value - MIN[k]);
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (TimePickerView.this.builder.changeListener != null) {
                        TimePickerView.this.builder.changeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            wheels[k] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private Date getTime() {
        Calendar date = (Calendar) calendar.clone();
        for (int k = 0; k < 6; k++) {
            if (wheels[k] != null) {
                date.set(FIELDS[k], MIN[k] + wheels[k].getCurrentItem() - (k == 1 ? 1 : 0));
            }
        }
        return date.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        builder.options.timeSelectListener.onTimeSelect(getTime(), v);
    }

    /**
     * The dialog the picker shows in (null unless built with isDialog(true)).
     */
    public Dialog getDialog() {
        return builder.isDialog ? dialog : null;
    }

    /**
     * The view that holds the title bar and the wheels.
     */
    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) wheelsLayout.getParent();
    }
}
