package org.welsalor.mmbase;

import android.content.Context;
import android.database.Cursor;

import org.welsalor.mmbase.alarm.AlarmScheduler;

/**
 * Sets the alarms of the due reminds again (after a reboot) and stores their new times.
 */
public abstract class BaseRemindLoader {
    public void load(Context context) {
        Cursor c = queryReminds();
        if (c == null)
            return;
        try {
            while (c.moveToNext()) {
                RemindInfo info = new RemindInfo();
                info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.deadline = c.getLong(c.getColumnIndexOrThrow("deadLine"));
                info.remindAt = c.getInt(c.getColumnIndexOrThrow("remindAt"));
                info.remindTime = c.getLong(c.getColumnIndexOrThrow("remindTime"));
                info.context = context.getApplicationContext();
                info.receiver = getAlarmReceiverClass();
                updateRemindTime(info.id, AlarmScheduler.schedule(info));
            }
        } finally {
            c.close();
        }
    }

    /** Rows with the columns _id, deadLine, remindAt and remindTime. */
    protected abstract Cursor queryReminds();

    protected abstract void updateRemindTime(long id, long time);

    protected abstract Class getAlarmReceiverClass();
}
