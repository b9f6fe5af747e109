/*
 * Switches from the detail screen to the task editor. The detail screen is closed, and an intent
 * for the configured edit activity carries the task id under the "_id_" extra.
 */
package org.welsalor.tlw.activity;

import android.content.Intent;
import android.view.View;

import org.alvanex.base.AppCore;

class EditClickListener implements View.OnClickListener {
        final TaskDetailActivity taskDetail;

        EditClickListener(TaskDetailActivity taskDetail) {
            this.taskDetail = taskDetail;
        }

        @Override
        public void onClick(View v) {
            // finish only marks the screen for closing, so startActivity below still runs from it.
            taskDetail.finish();
            Intent intent = new Intent(taskDetail.getActivity(), AppCore.getInstance().getTaskEditActivityClass());
            intent.putExtra("_id_", taskDetail.taskId);
            taskDetail.startActivity(intent);
        }
    }
