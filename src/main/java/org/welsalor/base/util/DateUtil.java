/*
 * Formats times with fixed patterns and the US locale, so digits and field order never follow the
 * device's language; formatRelative builds on the same date strings.
 */
package org.welsalor.base.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.welsalor.tlw.R;

/** Fixed formats: dates as yyyy-MM-dd, the form the task table's deadLineDate is stored and compared in. */
public class DateUtil {
	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
	}

	public static String today() {
		return formatDate(System.currentTimeMillis());
	}

	public static String formatDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(time);
	}

	/** "today 14:00", "tomorrow 09:00", "yesterday 18:30", else the date. */
	public static String formatRelative(Context context, long time) {
		// Starts one day back and moves forward a day per label, so the label order matches
		// yesterday, today and tomorrow; a time on tomorrow's date matches on the third pass.
		// Matching is by calendar date, not by hours.
		Calendar day = Calendar.getInstance();
		int[] labels = { R.string.data_yesterday, R.string.data_today, R.string.data_tomorrow };
		day.add(Calendar.DAY_OF_YEAR, -1);
		for (int label : labels) {
			if (formatDate(day.getTimeInMillis()).equals(formatDate(time))) {
				return context.getString(label) + " " + new SimpleDateFormat("HH:mm", Locale.US).format(time);
			}
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		return formatDate(time);
	}
}
