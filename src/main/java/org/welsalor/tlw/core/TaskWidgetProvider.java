/*
 * Widget helper shared by all three task widgets. It names the activity that handles taps on
 * widget items. It lists TaskWidget, TaskWidget2 and TaskWidget3 as the widget classes it serves.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.widget.RemoteViews;

import org.welsalor.base.other.WidgetHelper;
import org.welsalor.tlw.activity.WidgetItemRequestDispatchActivity;

public class TaskWidgetProvider extends WidgetHelper {
    @Override
    protected Class getDispatchActivityClass() {
        return WidgetItemRequestDispatchActivity.class;
    }

    @Override
    protected Class[] getWidgetClasses() {
        // All three widget classes are returned on every call, in this order.
        return new Class[] { TaskWidget.class, TaskWidget2.class, TaskWidget3.class };
    }

    @Override
    protected void setupViews(Context context, RemoteViews rv) {
        // Adds nothing of its own; the base setup is used unchanged.
        super.setupViews(context, rv);
    }
}
