package org.welsalor.mmbase.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.welsalor.mmbase.RemindInfo;

/**
 * The one place that sets remind alarms.
 */
public class AlarmScheduler {
    private static final long MINUTE = 60 * 1000L;

    /** The time remindAt gives, plus the delay. */
    public static long getRemindTime(RemindInfo info) {
        long time;
        switch (info.remindAt) {
            case 0:
                time = info.deadline;
                break;
            case 1:
                time = info.deadline - 10 * MINUTE;
                break;
            case 2:
                time = info.deadline - 30 * MINUTE;
                break;
            default:
                time = info.remindTime;
        }
        return time + info.delay;
    }

    /** Sets (or replaces) the alarm of info.id and returns its time. */
    public static long schedule(RemindInfo info) {
        long time = getRemindTime(info);
        AlarmManager am = (AlarmManager) info.context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = createPendingIntent(info.context, info.receiver, info.id, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms())
            am.setExact(AlarmManager.RTC_WAKEUP, time, pi);
        else
            am.set(AlarmManager.RTC_WAKEUP, time, pi);
        return time;
    }

    /** The broadcast of remind id to receiver; request code and extra "_id_" carry the id. */
    public static PendingIntent createPendingIntent(Context context, Class receiver, long id, int flags) {
        Intent intent = new Intent(context, receiver);
        intent.putExtra("_id_", id);
        return PendingIntent.getBroadcast(context, (int) id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
