package org.welsalor.base.input;

import android.view.View;

/**
 * Adds the title typed as a new subtask.
 */
class AddSubtaskListener implements View.OnClickListener {
    final SubtaskInput input;

    AddSubtaskListener(SubtaskInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.addTyped();
    }
}
