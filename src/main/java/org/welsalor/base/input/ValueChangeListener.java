package org.welsalor.base.input;

/**
 * Told when the user changes the value of a check box or choice input.
 */
public interface ValueChangeListener {
    void onValueChanged(BaseInput input, Object newValue, Object oldValue);
}
