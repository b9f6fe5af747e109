/*
 * Home-screen widget that builds its TaskWidgetProvider directly, without asking the app.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.other.WidgetHelper;
import org.welsalor.mmbase.BaseWidget;

public class TaskWidget2 extends BaseWidget {
    @Override
    protected WidgetHelper getWidgetHelper() {
        return new TaskWidgetProvider();
    }
}
