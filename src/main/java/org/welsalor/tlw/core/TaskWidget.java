/*
 * Home-screen widget whose helper comes from the running app's createWidgetHelper; TaskManager's
 * version returns a new TaskWidgetProvider.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.other.WidgetHelper;
import org.welsalor.mmbase.BaseWidget;
import org.alvanex.base.AppCore;

public class TaskWidget extends BaseWidget {
    @Override
    protected WidgetHelper getWidgetHelper() {
        return AppCore.getApp().createWidgetHelper();
    }
}
