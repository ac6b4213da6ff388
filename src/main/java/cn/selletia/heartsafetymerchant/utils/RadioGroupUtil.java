package cn.selletia.heartsafetymerchant.utils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Reads and sets a RadioGroup by the index of its child buttons.
 */
public class RadioGroupUtil {

    /**
     * Index of the checked child, or -1 when none is checked.
     */
    public static int getRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks the child at index.
     */
    public static void setRadioGroup(RadioGroup radioGroup, int index) {
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
    }

    /**
     * Makes every child unclickable, so the choice shown can no longer change.
     */
    public static void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }
}
