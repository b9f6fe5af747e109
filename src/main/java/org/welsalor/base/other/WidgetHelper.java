package org.welsalor.base.other;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWidgetUpdateService;

/**
 * Builds the widgets' views: a list filled by the app's widget service, whose row taps go to the
 * dispatch activity.
 */
public class WidgetHelper {
    protected Class getDispatchActivityClass() {
        return null;
    }

    protected Class[] getWidgetClasses() {
        return new Class[0];
    }

    protected void setupViews(Context context, RemoteViews rv) {
    }

    /** Refreshes every widget of every class in getWidgetClasses(). */
    public void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class cls : getWidgetClasses())
            updateWidgets(context, manager, manager.getAppWidgetIds(new ComponentName(context, cls)));
    }

    public void updateWidgets(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);
            Intent service = new Intent(context, TlWidgetUpdateService.class);
            service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // The id in the data keeps the intents apart, so each widget gets its own factory.
            service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.widgetList, service);
            // Mutable: each row's fill-in intent adds its extras.
            PendingIntent template = PendingIntent.getActivity(context, 0,
                    new Intent(context, getDispatchActivityClass()),
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.widgetList, template);
            rv.setEmptyView(R.id.widgetList, R.id.widgetEmpty);
            setupViews(context, rv);
            manager.updateAppWidget(id, rv);
            manager.notifyAppWidgetViewDataChanged(id, R.id.widgetList);
        }
    }
}
