package org.welsalor.tlw.core;

import android.content.Context;

import org.welsalor.mmbase.BaseRemindReceiver;
import org.welsalor.mmbase.BaseRemind;

public class TlRemindReciver extends BaseRemindReceiver {

	/**
	 * Each remind id is handled as a task id by TaskRemindAlarm.
	 */
	@Override
	protected BaseRemind createRemind(Context context, long remindId) {
		return new TaskRemindAlarm(context, remindId);
	}
}
