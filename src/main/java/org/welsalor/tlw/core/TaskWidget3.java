/*
 * Home-screen widget that, like TaskWidget, gets its helper from the running app's
 * createWidgetHelper.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.other.WidgetHelper;
import org.welsalor.mmbase.BaseWidget;
import org.alvanex.base.AppCore;

public class TaskWidget3 extends BaseWidget {
    @Override
    protected WidgetHelper getWidgetHelper() {
        return AppCore.getApp().createWidgetHelper();
    }
}
