/*
 * Wraps AlertDialog.Builder so callers can chain setters and then call show. create builds the
 * dialog once and keeps it, and show builds it first if create was never called.
 */
package org.welsalor.base.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's dialog builder: android.app.AlertDialog.Builder behind the same chained calls.
 */
public class AlertDialogBuilder {
    private final AlertDialog.Builder builder;
    /**
     * Set by create. Setters called after create do not reach this dialog, because it has already
     * been built from the builder.
     */
    private AlertDialog dialog;

    public AlertDialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public AlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder create() {
        dialog = builder.create();
        return this;
    }

    public void show() {
        // Without an earlier create, the dialog is built here from every setter called so far.
        if (dialog == null)
            create();
        dialog.show();
    }
}
