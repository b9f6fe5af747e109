/*
 * Confirm handler for clearing finished tasks: it deletes them through TaskDao, then calls
 * AppCore.refreshViews(true). The index of the pressed button is not checked.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.task.TaskDao;

class ClearConfirmListener implements DialogInterface.OnClickListener
{
    final ClearFinishedListener parent;
    ClearConfirmListener (ClearFinishedListener _parent)
    {
        this.parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TaskDao.getInstance().deleteFinished();
        AppCore.getInstance().refreshViews(true);
    }
}
