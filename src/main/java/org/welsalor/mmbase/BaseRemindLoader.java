package org.welsalor.mmbase;

import android.content.Context;
import android.database.Cursor;

import org.welsalor.mmbase.alarm.AlarmScheduler;

/**
 * Sets the alarms of the due reminds again (after a reboot) and stores their new times.
 */
public abstract class BaseRemindLoader {
    public void load(Context context) {
        Cursor cursor = queryReminds();
        if (cursor == null)
            return;
        try {
            while (cursor.moveToNext()) {
                RemindInfo info = new RemindInfo();
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                info.deadline = cursor.getLong(cursor.getColumnIndexOrThrow("deadLine"));
                info.remindAt = cursor.getInt(cursor.getColumnIndexOrThrow("remindAt"));
                info.remindTime = cursor.getLong(cursor.getColumnIndexOrThrow("remindTime"));
                info.context = context.getApplicationContext();
                info.receiver = getAlarmReceiverClass();
                updateRemindTime(info.id, AlarmScheduler.schedule(info));
            }
        } finally {
            cursor.close();
        }
    }

    /** Rows with the columns _id, deadLine, remindAt and remindTime. */
    protected abstract Cursor queryReminds();

    protected abstract void updateRemindTime(long id, long time);

    protected abstract Class getAlarmReceiverClass();
}
