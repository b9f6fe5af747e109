/*
 * Hands each update of the given widget ids to the subclass's WidgetHelper, which builds their
 * views and binds their lists to the widget service.
 */
package org.welsalor.mmbase;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import org.welsalor.base.other.WidgetHelper;

/**
 * A home-screen widget whose views its WidgetHelper builds.
 */
public abstract class BaseWidget extends AppWidgetProvider {
    protected abstract WidgetHelper getWidgetHelper();

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        getWidgetHelper().updateWidgets(context, manager, appWidgetIds);
    }
}
