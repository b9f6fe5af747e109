/*
 * Task-list preferences built on BaseSettings. createInstance must run before getInstance returns
 * anything but null. Getters read stored values with fixed defaults. resetDefaultRemindSettings
 * copies the default remind preferences into the live ones. Changes to the auto-delete,
 * quick-new-task or list-show-mode keys broadcast a category update before the base handler runs.
 */
package org.welsalor.tlw.core;

import android.content.Intent;
import android.content.SharedPreferences;

import org.alvanex.base.AppCore;
import org.welsalor.mmbase.BaseSettings;

public class TaskSettings extends BaseSettings {
	protected static TaskSettings instance;

    public static void createInstance() {
        // Stores the one instance both here and in the base class's current field, so both lookups
        // give the same object.
        current = instance = new TaskSettings();
    }
    public static TaskSettings getInstance() { return instance; }


    @Override
    protected void initDefaults() {
	}

	@Override
	public int getAppType() {
        return 2;
    }

	public int getDefaultSortOrder() {
		// The key comes from the app, so the sort order is stored under whatever name the app
		// supplies; default 0.
		return readInt(preferences, AppCore.getApp().getSortOrderKey(), 0);
	}

	public boolean isAutoDeleteFinished() {
		return isChecked("setting_key_auto_delete_finished");
	}

	public int getTaskListShowMode() {
		// The show mode is stored as a string. It is parsed back here, so a stored value that is
		// not a number throws NumberFormatException. setTaskListShowMode writes value + "" to keep
		// this format.
		return Integer.valueOf(getString("setting_task_list_show_mode",
				String.valueOf(0)));
	}

	public int getRepeatTaskShowMode() {
		return getInt("setting_repeat_task_show_mode", 0);
	}

	public boolean isHideFinishedTask() {
		return getBoolean("setting_hide_finished_task", false);
	}


    // Copies the default remind preferences into the current remind preferences
    public void resetDefaultRemindSettings() {
        // The third argument is the fallback: vibrate and ringtone counts 1, remind type 0, no
        // ringtone loop and ringtone id -1.
        copyInt("setting_default_vibrate_count",
                "setting_remind_vibrate_count", 1);
        copyInt("setting_default_ringtone_count",
                "setting_remind_ringtone_count", 1);
        copyInt("setting_default_remind_type",
                "setting_remind_type", 0);
        copyBoolean("setting_default_ringtone_loop",
                "setting_remind_ringtone_loop", false);
        copyLong("setting_default_remind_rid",
                "setting_remind_ringtone", -1L);
    }

    public void setDefaultSortOrder(int sortOrder) {
        putInt(AppCore.getApp().getSortOrderKey(), sortOrder);
    }

    public void setTaskListShowMode(int value) {
        this.putString("setting_task_list_show_mode", value + "");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Changes are ignored until the settings are initialized; after that the base handler
        // still runs for every key. Key names are compared ignoring case. The broadcast is skipped
        // when no context is set.
        if (initialized) {
            if (key.equalsIgnoreCase("setting_key_auto_delete_finished") || key.equalsIgnoreCase("setting_tl_quick_new_task")){
                if (context != null)
                    context.sendBroadcast(new Intent(AppCore.ACTION_CATEGORY_UPDATE));
            }
            if(key.equalsIgnoreCase("setting_task_list_show_mode")){
                if(context != null){
                    context.sendBroadcast(new Intent(AppCore.ACTION_CATEGORY_UPDATE));
                }
            }
            super.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    @Override
    public int getBackgroundImage() {
        // Background image index defaults to 3.
        return getInt("setting_bk_image", 3);
    }
}
