// Stands in for Android-PickerView 4.x's wheel (com.contrarywind.listener.OnItemSelectedListener).
package com.contrarywind.listener;

/**
 * Told the index that a wheel settles on after the user moves it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
