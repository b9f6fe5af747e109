/*
 * Carries out a delete confirmed from the context menu of AllTasksActivity, using the id that the
 * menu stored in selectedId. After the delete it notifies AppCore, reloads and recounts the list,
 * then broadcasts the count update action with flag 1 to any receiver of that action.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;
import android.content.Intent;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.task.TaskDao;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener
{
    DeleteConfirmListener2(AllTasksActivity allTasksActivity)
    {
        this.taskList = allTasksActivity;
    }

    final AllTasksActivity taskList;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TaskDao.getInstance().delete(taskList.selectedId);
        AppCore.getInstance().onDataChanged();
        taskList.reloadData();
        taskList.refreshCount();
        Intent intent = new Intent("org.welsalor.base.ACTION_COUNT_UPDATE");
        intent.putExtra("_count_update_flag_", 1);
        taskList.sendBroadcast(intent);
    }
}
