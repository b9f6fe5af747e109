package org.alvanex.base;

import android.content.DialogInterface;
import android.widget.EditText;

/** The OK button of AppCore.showInputDialog: hands the entered text to the callback. */
class InputOkListener implements DialogInterface.OnClickListener {

    InputOkListener(AppCore owner, EditText input, InputCallback callback) {
        this.owner = owner;
        this.input = input;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onInput(input.getText().toString());
    }

    final InputCallback callback;
    final EditText input;
    final AppCore owner;
}
