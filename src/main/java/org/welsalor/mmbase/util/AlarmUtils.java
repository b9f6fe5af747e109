/*
 * Cancels a task's remind alarm by rebuilding the PendingIntent of AlarmScheduler with the app's
 * remind receiver and the task id as request code.
 */
package org.welsalor.mmbase.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import org.alvanex.base.AppCore;
import org.welsalor.mmbase.alarm.AlarmScheduler;

public class AlarmUtils {
    /** Cancels the remind alarm of id, if one is set. */
    public static void cancelAlarm(Context context, long id) {
        // FLAG_NO_CREATE returns null instead of creating one when no matching alarm intent
        // exists.
        PendingIntent pi = AlarmScheduler.createPendingIntent(context, AppCore.getApp().getRemindReceiverClass(), id,
                PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            // Also cancelling the PendingIntent makes later lookups of it return null.
            pi.cancel();
        }
    }

    public static void logError(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
