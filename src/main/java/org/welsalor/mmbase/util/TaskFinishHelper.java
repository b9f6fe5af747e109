package org.welsalor.mmbase.util;

import android.content.Context;

public class TaskFinishHelper {
	/** A finished task reminds no more: its alarm is cancelled. */
	public static void onTaskFinished(Context context, long id) {
		AlarmUtils.cancelAlarm(context, id);
	}
}
