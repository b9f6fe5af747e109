/*
 * Bottom bar click handler that opens the background settings activity, whose class comes from
 * AppCore, through the tabbed task activity it was built with.
 */
package org.welsalor.tlw.activity;

import android.view.View;

import org.alvanex.base.AppCore;

class ChangeBackgroundListener implements View.OnClickListener
{
    final TabbedTaskActivity activity;
    ChangeBackgroundListener(TabbedTaskActivity _activity)
    {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openActivity(AppCore.getInstance().getBackgroundSettingsClass());
    }
}
