package org.welsalor.base.input;

/**
 * Told when the user changes the value of a text input.
 */
public interface OnValueChangeListener {
    void onValueChanged(BaseInput input, Object newValue, Object oldValue);
}
