/*
 * Reminder loader used by the startup receiver. It reads the due reminders from TaskDao and writes
 * back each task's recomputed remind time. It names TlRemindReciver as the receiver for the alarms
 * it sets.
 */
package org.welsalor.tlw.core;

import android.database.Cursor;

import org.welsalor.mmbase.BaseRemindLoader;
import org.welsalor.tlw.task.TaskDao;

class TaskStartupLoader extends BaseRemindLoader {
    final TlStartupReciver receiver;

    TaskStartupLoader(TlStartupReciver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    protected Cursor queryReminds() {
        return TaskDao.getInstance().queryDueReminders();
    }

    @Override
    protected void updateRemindTime(long taskId, long time) {
        // Stores the time the base loader computed for the task, so the task row matches the alarm
        // it set.
        TaskDao.getInstance().setRemindTime(taskId, time);
    }

    @Override
    protected Class getAlarmReceiverClass() {
        return TlRemindReciver.class;
    }
}
