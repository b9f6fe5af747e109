package org.welsalor.mmbase;

import android.content.Context;

/**
 * What AlarmScheduler needs to set one remind alarm.
 */
public class RemindInfo {
    public long id;
    public long deadline;
    /** 0 at the deadline, 1 ten minutes before it, 2 thirty minutes before it, 3 at remindTime. */
    public int remindAt;
    public long remindTime;
    public long delay;
    public Context context;
    /** The receiver the alarm is delivered to. */
    public Class receiver;
}
