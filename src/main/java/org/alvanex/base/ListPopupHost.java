package org.alvanex.base;

import android.app.Activity;
import android.view.View;

/** The list a background is drawn behind (see AppCore.applyBackground). */
class ListPopupHost {
    final Activity activity;
    final View listView;
    /** [0] is set once the background has been drawn. */
    final boolean[] backgroundSet = new boolean[1];

    ListPopupHost(Activity activity, View listView) {
        this.activity = activity;
        this.listView = listView;
    }
}
