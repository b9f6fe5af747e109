package org.welsalor.base.input;

import android.view.View;

/**
 * Tells the input that its row was tapped.
 */
class RowClickListener implements View.OnClickListener {
    final BaseInput input;

    RowClickListener(BaseInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.onRowClick();
    }
}
