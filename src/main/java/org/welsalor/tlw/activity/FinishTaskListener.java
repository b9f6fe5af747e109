/*
 * Marks the shown task finished through TaskManager, then closes the detail screen whatever that
 * call did.
 */
package org.welsalor.tlw.activity;

import android.view.View;

import org.welsalor.tlw.core.TaskManager;

class FinishTaskListener implements View.OnClickListener {
        final TaskDetailActivity taskDetail;

        FinishTaskListener(TaskDetailActivity taskDetail) {
            this.taskDetail = taskDetail;
        }

        @Override
        public void onClick(View v) {
            TaskManager.getInstance().finishTask(taskDetail.getActivity(), taskDetail.taskId, true);
            // Closing right away means the screen never redraws with the finished state.
            taskDetail.finish();
        }
    }
