package org.welsalor.base.util;

import android.content.Context;

public class DateTimeUtils {
	/** Date and time in the device's formats. */
	public static String formatDateTime(Context context, long time) {
		return DateUtils.formatDateTime(context, time);
	}
}
