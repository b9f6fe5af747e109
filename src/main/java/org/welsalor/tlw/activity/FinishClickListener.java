/*
 * Finish button handler for widget settings. It updates widgets through AppCore, then returns
 * RESULT_OK with the widget id the screen received, as Android's widget configuration flow
 * expects, and closes the screen.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.alvanex.base.AppCore;

class FinishClickListener implements View.OnClickListener
{
    final WidgetSettings widgetSettings;
    FinishClickListener (WidgetSettings _widgetSettings)
    {
        this.widgetSettings = _widgetSettings;
    }

    @Override
    public void onClick(View v)
    {
        AppCore.getInstance().updateWidgets();
        Intent ret = new Intent();
        ret.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetSettings.appWidgetId);
        widgetSettings.setResult(Activity.RESULT_OK, ret);
        widgetSettings.finish();
    }
}
