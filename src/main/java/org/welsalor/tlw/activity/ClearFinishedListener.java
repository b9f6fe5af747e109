/*
 * Bottom bar click handler that shows a confirm dialog with the clear finished tasks message; the
 * delete runs only in ClearConfirmListener when the user confirms.
 */
package org.welsalor.tlw.activity;

import android.view.View;

import org.welsalor.tlw.R;

class ClearFinishedListener implements View.OnClickListener
{
    final TabbedTaskActivity activity;
    ClearFinishedListener (TabbedTaskActivity _activity)
    {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showConfirmDialog(activity.getString(R.string.clear_finished_task_msg), new ClearConfirmListener(this));
    }
}
