package org.welsalor.base.activity.tab;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

/**
 * Lists the modes with the shown one checked; ModePickListener passes the pick on.
 */
class ShowModesListener implements View.OnClickListener {
    final HeaderBar bar;

    ShowModesListener(HeaderBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        int current = Arrays.asList(bar.modeLabels).indexOf(bar.modeButton.getText().toString());
        new AlertDialog.Builder(v.getContext()).setSingleChoiceItems(bar.modeLabels, current,
                new ModePickListener(bar)).show();
    }
}
