/*
 * Turns a remind alarm into a BaseRemind from the subclass and runs it at once, inside onReceive.
 */
package org.welsalor.mmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives remind alarms (extra "_id_") set by AlarmScheduler.
 */
public abstract class BaseRemindReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra("_id_", -1L);
        // A missing id reads as -1 and, like 0, is ignored.
        if (id > 0)
            createRemind(context, id).run();
    }

    protected abstract BaseRemind createRemind(Context context, long remindId);
}
