/*
 * Built by AppCore.showSelectDialog with two lists filled row by row from one cursor, so the same
 * index in each refers to the same row.
 */
package org.alvanex.base;

import android.content.DialogInterface;

import java.util.List;

/** A pick in AppCore.showSelectDialog: closes the dialog and hands the row's id and name on. */
class SelectPickListener implements DialogInterface.OnClickListener {

    SelectPickListener(AppCore owner, int actionType, List<Long> ids, List<String> names, EventCallback callback) {
        this.owner = owner;
        this.actionType = actionType;
        this.ids = ids;
        this.names = names;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the picked row's position in the shown names, so it is also the index of that
        // row's id in ids.
        callback.onEvent(actionType, ids.get(which), names.get(which));
    }

    final int actionType;
    final EventCallback callback;
    final List<Long> ids;
    final List<String> names;
    final AppCore owner;
}
