/*
 * Builds the task settings screen in four sections, basic, show, advance and common, adding
 * account, sync and backup items when TaskManager reports extra settings. Each checkbox or choice
 * is bound to a preference key with a default value. Changes to the tab options and to the
 * finished task option reload the main tabs through their listeners. A change of repeat mode
 * reloads the task list and the widgets.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.settings.BaseSettingsActivity;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.ChoiceInput;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskManager;

public class TaskSettings extends BaseSettingsActivity
{
	public TaskSettings(Activity activity)
	{
		super(activity);
	}

	@Override
	protected void createSettingItems()
	{
		super.createSettingItems();
		addSectionTitle(R.string.basic);

        CheckBoxInput playFinishedAudio = addCheckBoxItem(R.string.play_finish_audio);
        playFinishedAudio.setPreferedValueKey("setting_key_play_finished_audio");
        playFinishedAudio.setDefaultValue(false);

		addActionItem(R.string.remind_settings, true, createIntent(AppCore.getInstance().getRemindSettingsClass()));

		addSectionTitle(R.string.show);
        addDisplayItems();

		CheckBoxInput hideFinishedTabPref = addCheckBoxItem(R.string.hide_finished_tab);
		// This key and setting_tl_hide_all_tab are read by TabbedTaskActivity.addExtraTabs, which
		// reads setting_tl_quick_new_task too, to decide whether tabs get touch listeners.
		hideFinishedTabPref.setPreferedValueKey("setting_tl_hide_finished_tab");
		hideFinishedTabPref.setDefaultValue(false);
		hideFinishedTabPref.setOnValueChangeListener(new HideFinishedTabListener(this));

        CheckBoxInput hideAllTabPref = addCheckBoxItem(R.string.hide_all_tab);
		hideAllTabPref.setPreferedValueKey("setting_tl_hide_all_tab");
		hideAllTabPref.setDefaultValue(false);
		hideAllTabPref.setOnValueChangeListener(new HideAllTabListener(this));

		CheckBoxInput hideFinishedPref = addCheckBoxItem(R.string.hide_finished_task);
		hideFinishedPref.setPreferedValueKey("setting_hide_finished_task");
		hideFinishedPref.setDefaultValue(false);
		hideFinishedPref.setOnValueChangeListener(new HideFinishedTaskListener(this));

		final ChoiceInput repeatModePref = addArrayChoiceItem(R.string.repeat_task_show_mode, R.array.repeat_task_show_mode_labels);
		repeatModePref.setPreferedValueKey("setting_repeat_task_show_mode");
		// The stored value is an index into repeat_task_show_mode_labels, and it defaults to the
		// first entry.
		repeatModePref.setDefaultValue(0);
		repeatModePref.setOnValueChangeListener(new RepeatModeListener(this));

        addTaskListDisplayItems();

        addSectionTitle(R.string.advance);

		CheckBoxInput autoDeletePref = addCheckBoxItem(R.string.auto_delete_finished_task);
		autoDeletePref.setPreferedValueKey("setting_key_auto_delete_finished");
		autoDeletePref.setDefaultValue(false);

        CheckBoxInput autoFinishPref = addCheckBoxItem(R.string.auto_finish_parent_task);
		autoFinishPref.setPreferedValueKey("setting_tl_auto_finish_parent_task");
		// Auto finish parent task defaults to on, unlike the other checkboxes here, which default
		// to off.
		autoFinishPref.setDefaultValue(true);

        CheckBoxInput quickNewTaskPref = addCheckBoxItem(R.string.quick_new_task_title);
        quickNewTaskPref.setTips(R.string.quick_new_task_summery);
        quickNewTaskPref.setPreferedValueKey("setting_tl_quick_new_task");
        quickNewTaskPref.setDefaultValue(false);

        addSectionTitle(R.string.common);

        addCommonItems();

		addFeedbackItems();

        if(TaskManager.getInstance().hasExtraSettings())
        {
            addAccountItems();
            addSyncItems();
            addBackupItems();
        }
	}
}
