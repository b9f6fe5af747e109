/*
 * Handles the Delay button on the task detail screen. A click passes the stored deadline to the
 * detail screen's picker, and the chosen time goes to DelayDateCallback, which reaches the detail
 * screen and task id through this listener.
 */
package org.welsalor.tlw.activity;

import android.view.View;

import java.util.Calendar;

import org.welsalor.tlw.R;

/**
 * Opens a date-time picker seeded with the task's deadline.
 */
class DelayClickListener implements View.OnClickListener {
        /**
         * Captured when the buttons are built, so a later change to the task does not update it.
         */
        final long deadline;
        final TaskDetailActivity taskDetail;

        DelayClickListener(TaskDetailActivity taskDetail, long deadline) {
            this.taskDetail = taskDetail;
            this.deadline = deadline;
        }

        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(deadline);
            taskDetail.showDateTimePicker(cal, R.string.delay, new DelayDateCallback(this), false);
        }
    }
