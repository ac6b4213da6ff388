// Stands in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked index of each wheel when an options picker is confirmed (0 for a wheel that is
 * not there); v is its confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
