// Stands in for Android-PickerView 4.x's wheel (com.contrarywind.adapter.WheelAdapter): the items
// that a WheelView shows.
package com.contrarywind.adapter;

/**
 * The items of a wheel.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
