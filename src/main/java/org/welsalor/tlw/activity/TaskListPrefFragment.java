/*
 * Sets up the task list settings screen. After the base setup it finds the show-mode preference,
 * sets its summary from the stored mode (0 shows the category text, any other value the state
 * text) and attaches ShowModeChangeListener so the summary follows later changes.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import org.welsalor.base.activity.setting.BaseSettingWrapper;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;

public class TaskListPrefFragment extends BaseSettingWrapper {

    public TaskListPrefFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preference mode = getPreferenceScreen().findPreference("setting_task_list_show_mode");
        // A screen without this preference skips the summary setup.
        if ( mode != null ) {
            mode.setSummary(TaskSettings.getInstance().getTaskListShowMode() == 0 ? R.string
                    .task_list_show_mode_category : R.string.task_list_show_mode_state);
            mode.setOnPreferenceChangeListener(new ShowModeChangeListener(this, mode));
        }
    }

}
