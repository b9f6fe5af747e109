/*
 * An activity whose only code of its own is createWrapper, returning a WidgetSettings wrapper
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.WidgetSettings;

/**
 * Configures a widget.
 */
public class WidgetSettingsHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new WidgetSettings(this);
    }
}
