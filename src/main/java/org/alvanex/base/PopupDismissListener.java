/*
 * Click listener that dismisses the popup window it was created with, as used by the full-screen
 * photo view.
 */
package org.alvanex.base;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {

    PopupDismissListener(PhotoLoadingListener listener, PopupWindow popup) {
        this.owner = listener;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    final PopupWindow popup;
    final PhotoLoadingListener owner;
}
