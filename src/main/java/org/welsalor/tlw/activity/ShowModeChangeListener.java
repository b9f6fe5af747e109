package org.welsalor.tlw.activity;

import android.preference.Preference;

import org.welsalor.tlw.R;

/**
 * Refreshes the show-mode summary after a change. The text comes from newValue, because the
 * preference stores the value only after this listener returns.
 */
class ShowModeChangeListener implements Preference.OnPreferenceChangeListener {
    final Preference preference;
    final TaskListPrefFragment fragment;

    ShowModeChangeListener(TaskListPrefFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(Integer.valueOf(String.valueOf(newValue)) == 0 ? R
                .string.task_list_show_mode_category : R.string.task_list_show_mode_state);
        // Returning true lets the preference store the new value.
        return true;
    }
}
