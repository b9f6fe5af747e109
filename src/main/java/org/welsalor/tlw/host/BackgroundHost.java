/*
 * An activity whose only code of its own is createWrapper, which returns a
 * BackgroundSettingsActivity built around this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.activity.common.BackgroundSettingsActivity;

/**
 * Picks the list background.
 */
public class BackgroundHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new BackgroundSettingsActivity(this);
    }
}
