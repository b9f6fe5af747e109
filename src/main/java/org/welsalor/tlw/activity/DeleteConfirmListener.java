/*
 * Runs when the delete confirmation is accepted. It deletes the task whose id the owning list
 * holds in taskId at that moment, then refreshes the list, ignoring which button was pressed.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;

import org.welsalor.tlw.task.TaskDao;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TaskListActivity owner;

    DeleteConfirmListener(TaskListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        TaskDao.getInstance().delete(owner.taskId);
        owner.refreshData();
    }
}
