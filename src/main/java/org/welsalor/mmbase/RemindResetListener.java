package org.welsalor.mmbase;

import android.content.Intent;
import android.view.View;

import org.welsalor.tlw.core.TaskSettings;

/**
 * Resets the remind settings to their defaults and opens the screen again to show them.
 */
class RemindResetListener implements View.OnClickListener {
    final RemindSettingsActivity settings;

    RemindResetListener(RemindSettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        TaskSettings.getInstance().resetDefaultRemindSettings();
        // Opened again to show the reset values; leaving applies them.
        settings.startActivity(new Intent(settings.getIntent()));
        settings.finish();
    }
}
