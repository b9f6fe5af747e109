/*
 * Tests of repeat rules stored through AlarmDao. rule inserts a row holding the repeat type,
 * interval, end type, end date and end count. next asks for the repeat after a deadline and
 * returns it formatted, or null when the rule gives none.
 */
package org.welsalor.tlw.task;

import static org.junit.Assert.*;

import android.content.ContentValues;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.AppTestCase;

public class RepeatRuleTest extends AppTestCase {
    /**
     * The base deadline is 09:00 on a month's 31st day, so a monthly step has to clamp to a
     * shorter month.
     */
    static final long JAN31 = new Calendar.Builder().setDate(2024, 0, 31).setTimeOfDay(9, 0, 0).build().getTimeInMillis();

    static long rule(int type, int every, int endType, long endDate, int endCount) {
        ContentValues cv = new ContentValues();
        cv.put("repeatType", type);
        cv.put("repeatCount", every);
        cv.put("endDateType", endType);
        cv.put("endDate", endDate);
        cv.put("endCount", endCount);
        return AlarmDao.me().insert(cv);
    }

    static String next(long rule, long deadline) {
        Date d = AlarmDao.me().getNextRepeatDate(rule, deadline);
        return d == null ? null : DateUtil.formatDateTime(d.getTime());
    }

    @Test
    public void nextDateFollowsTheRule() {
        assertEquals("2024-02-02 09:00", next(rule(1, 2, 0, 0, 0), JAN31));
        assertEquals("2024-02-07 09:00", next(rule(2, 1, 0, 0, 0), JAN31));
        // One month on from the 31st lands on the last day of the next month, which is shorter.
        assertEquals("2024-02-29 09:00", next(rule(3, 1, 0, 0, 0), JAN31));
        assertEquals("2025-01-31 09:00", next(rule(4, 1, 0, 0, 0), JAN31));
        // Repeat type 0 gives no next date.
        assertNull(next(rule(0, 1, 0, 0, 0), JAN31));
        assertEquals("Every 2 days", AlarmDao.me().getSummary(rule(1, 2, 0, 0, 0)));
    }

    @Test
    public void endedRuleGivesNoDate() throws Exception {
        // 24 h minus 1 h is 23 h, so this is 08:00 on the following day.
        long feb1 = JAN31 + 24 * 3600 * 1000L - 3600 * 1000L;
        long untilFeb1 = rule(1, 1, 1, feb1, 0);
        // 09:00 the next day is still returned although it is an hour after the end time. Starting
        // one day later gives null.
        assertEquals("2024-02-01 09:00", next(untilFeb1, JAN31));
        assertNull(next(untilFeb1, JAN31 + 24 * 3600 * 1000L));
        long twice = rule(2, 1, 2, 0, 2);
        restartApp();
        // Each call uses up one of the two allowed repeats, even with the same deadline, so the
        // third call gives null.
        assertNotNull(next(twice, JAN31));
        assertNotNull(next(twice, JAN31));
        assertNull(next(twice, JAN31));
    }
}
