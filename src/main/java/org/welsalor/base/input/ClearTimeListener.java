package org.welsalor.base.input;

import android.view.View;

/**
 * Empties the date-time input.
 */
class ClearTimeListener implements View.OnClickListener {
    final DateTimeInput input;

    ClearTimeListener(DateTimeInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.change(0);
    }
}
