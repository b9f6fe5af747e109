/*
 * Runs when the delete confirmation is clicked: removes the task row by id, refreshes the app
 * widgets, then closes the detail screen.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.task.TaskDao;

class DeleteConfirmListener3 implements DialogInterface.OnClickListener {
        final TaskDetailActivity taskDetail;

        DeleteConfirmListener3(TaskDetailActivity taskDetail) {
            this.taskDetail = taskDetail;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The clicked button index is not checked here.
            TaskDao.getInstance().delete(taskDetail.taskId);
            AppCore.getInstance().updateWidgets();
            taskDetail.finish();
        }
}
