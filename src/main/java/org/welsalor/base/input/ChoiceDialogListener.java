package org.welsalor.base.input;

import android.content.DialogInterface;

/**
 * Closes the choice dialog and hands the index picked to the input.
 */
class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final BaseInput input;

    ChoiceDialogListener(BaseInput input) {
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        input.onChoice(which);
    }
}
