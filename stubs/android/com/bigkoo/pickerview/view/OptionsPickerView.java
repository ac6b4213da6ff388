// Stands in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): one to three
// wheels of options, linked (each lower wheel lists what belongs to the item above) or not; 确定
// hands the indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * An options picker dialog. Items that are IPickerViewData show getPickerViewText(), others
 * toString().
 */
public class OptionsPickerView extends BasePickerView {
    private List<?> options1Items;
    private List<?> options2Items;
    private List<?> options3Items;
    private boolean linked;
    private final int[] selected = new int[3];
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * One wheel.
     */
    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * Linked wheels: options2Items.get(i) lists what belongs to item i of the first wheel, and
     * options3Items.get(i).get(j) what belongs to item j of the second. null leaves a wheel out.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        linked = true;
        setItems(options1Items, options2Items, options3Items);
    }

    /**
     * Wheels that do not depend on each other; options2Items and options3Items are the second and
     * third wheel's own lists. null leaves a wheel out.
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        linked = false;
        setItems(options1Items, options2Items, options3Items);
    }

    private void setItems(List<?> items1, List<?> items2, List<?> items3) {
        options1Items = items1;
        options2Items = items2;
        options3Items = items3;
        wheelsLayout.removeAllViews();
        List<?>[] levels = {items1, items2, items3};
        for (int k = 0; k < 3; k++) {
            wheels[k] = null;
            if (levels[k] == null) {
                continue;
            }
            final int level = k;
            WheelView wheel = new WheelView(mPickerOptions.context);
            wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
            if (mPickerOptions.textColorCenter != 0) {
                wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            }
            if (mPickerOptions.textSizeContent != 0) {
                wheel.setTextSize(mPickerOptions.textSizeContent);
            }
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selected[level] = index;
                    if (linked) {
                        // A new item above has its own list below, which starts at its top.
                        for (int j = level + 1; j < 3; j++) {
                            selected[j] = 0;
                        }
                    }
                    showItems();
                    if (mPickerOptions.optionsSelectChangeListener != null) {
                        mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
            wheels[k] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        showItems();
    }

    /**
     * Puts each wheel on the given index (an index past a wheel's end goes to its last item).
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        showItems();
    }

    private List<?> itemsOf(int level) {
        switch (level) {
            case 0:
                return options1Items;
            case 1:
                if (!linked) {
                    return options2Items;
                }
                return selected[0] < options2Items.size() ? (List<?>) options2Items.get(selected[0]) : new ArrayList<>();
            default:
                if (!linked) {
                    return options3Items;
                }
                if (selected[0] < options3Items.size()) {
                    List<?> forFirst = (List<?>) options3Items.get(selected[0]);
                    if (selected[1] < forFirst.size()) {
                        return (List<?>) forFirst.get(selected[1]);
                    }
                }
                return new ArrayList<>();
        }
    }

    private void showItems() {
        for (int k = 0; k < 3; k++) {
            if (wheels[k] == null) {
                selected[k] = 0;
                continue;
            }
            wheels[k].setAdapter(new ArrayWheelAdapter(itemsOf(k)));
            wheels[k].setCurrentItem(selected[k]);
            selected[k] = wheels[k].getCurrentItem();
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
