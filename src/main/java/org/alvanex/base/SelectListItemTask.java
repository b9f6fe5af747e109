package org.alvanex.base;

import android.widget.ListView;

class SelectListItemTask implements Runnable {

    SelectListItemTask(AppCore appcore, ListView listview, int i) {
        owner = appcore;
        listView = listview;
        position = i;
    }

    public void run() {
        listView.setSelection(position);
    }

    final ListView listView;
    final AppCore owner;
    final int position;
}
