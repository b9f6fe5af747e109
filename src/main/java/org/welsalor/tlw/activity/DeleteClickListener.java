/*
 * Delete button handler for the task detail screen; it only asks for confirmation, and nothing is
 * removed until DeleteConfirmListener3 runs.
 */
package org.welsalor.tlw.activity;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
        final TaskDetailActivity taskDetail;

        DeleteClickListener(TaskDetailActivity taskDetail) {
            this.taskDetail = taskDetail;
        }

        @Override
        public void onClick(View v) {
            taskDetail.showDeleteConfirm();
        }
    }
