/*
 * createWrapper builds a RemindSettingsActivity around this activity; that wrapper declares the
 * remind inputs and passes the saved values to TaskDao.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.mmbase.RemindSettingsActivity;

/**
 * The remind settings.
 */
public class RemindSettingsHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new RemindSettingsActivity(this);
    }
}
