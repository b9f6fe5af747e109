package org.welsalor.tlw.activity;

import android.preference.Preference;

import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;

/**
 * Refreshes the show-mode summary after a change. The text comes from TaskSettings, not from
 * newValue.
 */
class ShowModeChangeListener implements Preference.OnPreferenceChangeListener {
    final Preference preference;
    final TaskListPrefFragment outer;

    ShowModeChangeListener(TaskListPrefFragment outer, Preference preference) {
        this.outer = outer;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(TaskSettings.getInstance().getTaskListShowMode() == 0 ? R
                .string.task_list_show_mode_category : R.string.task_list_show_mode_state);
        // Returning true lets the preference store the new value.
        return true;
    }
}
