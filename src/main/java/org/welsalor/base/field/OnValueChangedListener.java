package org.welsalor.base.field;

/**
 * Told when the user changes the value of a field.
 */
public interface OnValueChangedListener {
    void onValueChanged(InputField field, Object newValue, Object oldValue);
}
