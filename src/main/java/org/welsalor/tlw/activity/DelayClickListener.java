package org.welsalor.tlw.activity;

import android.view.View;

import java.util.Calendar;

import org.welsalor.tlw.R;

/**
 * Opens a date-time picker seeded with the task's deadline, which is passed in as remindTime.
 */
class DelayClickListener implements View.OnClickListener {
        final long remindTime;
        final TaskDetailActivity taskDetail;

        DelayClickListener(TaskDetailActivity taskDetail, long remindTime) {
            this.taskDetail = taskDetail;
            this.remindTime = remindTime;
        }

        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(remindTime);
            // The chosen date goes to DelayDateCallback, which applies the delay.
            taskDetail.showDateTimePicker(cal, R.string.delay, new DelayDateCallback(this), false);
        }
    }
