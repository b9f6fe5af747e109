package org.welsalor.base.input;

import android.view.View;

/**
 * Marks an empty required text field as soon as the user leaves it.
 */
class RequiredFocusListener implements View.OnFocusChangeListener {
    final TextInput input;

    RequiredFocusListener(TextInput input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            input.onFocusLost();
        }
    }
}
