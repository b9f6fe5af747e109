/*
 * Declares the remind section of the settings screen: the remind type, ringtone count, vibrate
 * count and loop inputs, each tied to a setting_remind_* preference key with a default value. When
 * settings are saved, the stored values are read back from AppSettings and passed to
 * TaskDao.updateRemindSettings in one call. The reset button hands control to RemindResetListener,
 * which resets TaskSettings and reopens this screen.
 */
package org.welsalor.mmbase;

import android.app.Activity;

import org.alvanex.base.AppSettings;
import org.welsalor.base.activity.settings.BaseSettingsActivity;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.ChoiceInput;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.task.TaskDao;

/**
 * The setting_remind_* values; on leaving they are applied to every task.
 */
public class RemindSettingsActivity extends BaseSettingsActivity {
    /** Choice index == count. */
    private static final String[] COUNTS = {"0", "1", "2", "3", "4", "5"};

    public RemindSettingsActivity(Activity activity) {
        super(activity);
    }

    @Override
    protected void createSettingItems() {
        super.createSettingItems();
        addSectionTitle(R.string.remind_settings);
        ChoiceInput type = addArrayChoiceItem(R.string.remind_type, R.array.remind_type_labels);
        type.setPreferedValueKey("setting_remind_type");
        type.setDefaultValue(0);
        // COUNTS holds 0 to 5, so the chosen index is the count itself; the default index 1 means
        // one ring, and later one vibration.
        ChoiceInput ringtoneCount = addChoiceItem(R.string.remind_ringtone_count, COUNTS);
        ringtoneCount.setPreferedValueKey("setting_remind_ringtone_count");
        ringtoneCount.setDefaultValue(1);
        ChoiceInput vibrateCount = addChoiceItem(R.string.remind_vibrate_count, COUNTS);
        vibrateCount.setPreferedValueKey("setting_remind_vibrate_count");
        vibrateCount.setDefaultValue(1);
        CheckBoxInput loop = addCheckBoxItem(R.string.remind_ringtone_loop);
        loop.setPreferedValueKey("setting_remind_ringtone_loop");
        loop.setDefaultValue(false);
        addButton(getString(R.string.remind_reset), new RemindResetListener(this), buttonStyle);
    }

    @Override
    protected void onSaveSettings() {
        // Called before the reads below, which take their values from AppSettings, not from the
        // inputs. The fallbacks given to each getter match the defaults set on the inputs. The
        // ringtone, which has no input here, falls back to -1.
        super.onSaveSettings();
        AppSettings settings = AppSettings.getInstance();
        TaskDao.getInstance().updateRemindSettings(settings.getInt("setting_remind_type", 0),
                settings.getLong("setting_remind_ringtone", -1L), settings.getInt("setting_remind_ringtone_count", 1),
                settings.getInt("setting_remind_vibrate_count", 1), settings.getBoolean("setting_remind_ringtone_loop", false));
    }
}
