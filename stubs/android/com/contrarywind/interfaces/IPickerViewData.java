// Stands in for Android-PickerView 4.x's wheel (com.contrarywind.interfaces.IPickerViewData): an
// item that names itself on a wheel.
package com.contrarywind.interfaces;

/**
 * A wheel item that gives its own label; other items show their toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
