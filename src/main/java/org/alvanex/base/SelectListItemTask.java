/*
 * Runnable that selects a fixed position in a list view when it runs, so the selection can be
 * posted to happen later.
 */
package org.alvanex.base;

import android.widget.ListView;

class SelectListItemTask implements Runnable {

    SelectListItemTask(AppCore owner, ListView listView, int position) {
        this.owner = owner;
        this.listView = listView;
        this.position = position;
    }

    public void run() {
        listView.setSelection(position);
    }

    final ListView listView;
    final AppCore owner;
    final int position;
}
