/*
 * Search button handler on the tabbed task screen. It opens the input dialog from AppCore with the
 * search title and hint, and SearchCallback takes the entered text.
 */
package org.welsalor.tlw.activity;

import android.view.View;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.R;

class SearchClickListener implements View.OnClickListener
{
    final TabbedTaskActivity activity;
    SearchClickListener (TabbedTaskActivity _activity)
    {
        this.activity = _activity;
    }

    @Override
    public void onClick (View v)
    {
        AppCore.getInstance().showInputDialog(activity.getActivity(), R.string.search, R.string.search_tasks_hint, new SearchCallback(this));
    }
}
