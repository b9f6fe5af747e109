/*
 * Applies a sort type picked in the single choice dialog. It stores the choice as the default sort
 * order, closes the dialog, posts a SortOrderChangedEvent, reloads the activity's tasks and flags
 * that a refresh is needed. Index 5 also asks AppCore for the drag sort tip under the tag
 * mm_drag_sort_tip.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.alvanex.base.TaggedValue;
import org.welsalor.base.event.SortOrderChangedEvent;
import org.welsalor.tlw.core.TaskSettings;

class SortTypeListener implements DialogInterface.OnClickListener
{
    final TabbedTaskActivity activity;
    SortTypeListener (TabbedTaskActivity _activity)
    {
        this.activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TaskSettings.getInstance().setDefaultSortOrder(which);
        dialog.dismiss();
        AppCore.getInstance().postEvent(new SortOrderChangedEvent());
        activity.reloadTasks();
        AppSettings.getInstance().setNeedRefresh(true);
        // Sort type 5 is manual sorting, explain dragging once
        if(which == 5)
            AppCore.getInstance().showTipOnce(new DragSortTipCallback(this),
                    new TaggedValue("mm_drag_sort_tip"));
    }
}
