package org.welsalor.base.activity.tab;

import android.content.DialogInterface;

/**
 * Shows the picked mode on the header bar and tells the bar's mode listener.
 */
class ModePickListener implements DialogInterface.OnClickListener {
    final HeaderBar bar;

    ModePickListener(HeaderBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        bar.showMode(which);
        bar.modeListener.onModeSelected(which);
    }
}
