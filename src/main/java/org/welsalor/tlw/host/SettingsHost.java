/*
 * createWrapper returns the activity package's TaskSettings, not the core TaskSettings singleton,
 * built around this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.TaskSettings;

/**
 * The settings screen.
 */
public class SettingsHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new TaskSettings(this);
    }
}
