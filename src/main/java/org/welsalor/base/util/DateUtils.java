/*
 * Both methods let Android's DateFormat pick the patterns, so results change with locale and
 * settings.
 */
package org.welsalor.base.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

/** Dates and times in the device's formats. */
public class DateUtils {
	public static String formatDate(long time) {
		return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMd"), time).toString();
	}

	public static String formatDateTime(Context context, long time) {
		// Follows the device's 12- or 24-hour setting for the time part.
		return DateFormat.getDateFormat(context).format(time) + " " + DateFormat.getTimeFormat(context).format(time);
	}
}
