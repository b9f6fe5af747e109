package com.d.a;

import android.view.View;

/**
 * Stands in for the outside bottom tip dialog library (com.d.a), written from our callers only:
 * a tap on the dialog's content goes to its listener, or closes the dialog when it has none.
 */
class ContentClickListener implements View.OnClickListener {
    final a_2 dialog;

    ContentClickListener(a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.a(dialog, v);
        else
            dialog.c();
    }
}
