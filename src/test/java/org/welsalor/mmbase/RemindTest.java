/*
 * Exercises the reminder flow under Robolectric. Tasks are written straight through TaskDao by
 * newTask, or through the edit form by saveForm. AlarmScheduler and the boot and remind receivers
 * then schedule or fire them. The outcome is read back from the shadow AlarmManager's next alarm
 * and from raw task columns via col. AlarmHost screens built by alarmScreen drive finishing and
 * postponing, and RemindSettingsHost pushes global remind settings onto stored tasks. The offsets
 * checked throughout are 10 minutes (600000 ms) and 30 minutes (1800000 ms) before a deadline.
 */
package org.welsalor.mmbase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

import org.alvanex.base.AppSettings;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.TextInput;
import org.welsalor.mmbase.alarm.AlarmScheduler;
import org.welsalor.mmbase.util.AlarmUtils;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskManager;
import org.welsalor.tlw.core.TlRemindReciver;
import org.welsalor.tlw.core.TlStartupReciver;
import org.welsalor.tlw.host.AlarmHost;
import org.welsalor.tlw.host.RemindSettingsHost;
import org.welsalor.tlw.host.TaskEditHost;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class RemindTest extends AppTestCase {
    /**
     * Millisecond units, so DAY is 86400000.
     */
    public static final long HOUR = 3600000L, DAY = 24 * HOUR;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves a reminding task with three reminds and returns the id that save gives back; a
     * positive alarmId also marks it repeating, so passing 0 gives a one-off task.
     */
    public static long newTask(String title, long deadline, int remindAt, long remindTime, long alarmId) {
        Task t = new Task();
        t.title = title;
        t.deadLine = deadline;
        t.remind = true;
        t.remindAt = remindAt;
        t.remindTime = remindTime;
        t.remindCount = 3;
        t.repeat = alarmId > 0;
        t.alarmId = alarmId;
        return TaskDao.getInstance().save(t);
    }

    /**
     * Reads one column of the task's row by position, closing the cursor once the value is read;
     * the tests compare these numbers only with values they set or expect to be scheduled.
     */
    public static long col(long id, int index) {
        try (Cursor c = TaskDao.getInstance().queryById(id)) {
            c.moveToFirst();
            return c.getLong(index);
        }
    }

    /**
     * The next alarm the shadow AlarmManager holds for the application; tests check its trigger
     * time and the intent inside its PendingIntent.
     */
    ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    @Test
    public void remindTimeRules() {
        // remindAt 0 to 3 selects the deadline, 10 minutes before, 30 minutes before or the task's
        // own remindTime, and delay is added on top. For at = 5: remindAt 1, delay 5000, so the
        // expected time is 360000000 - 600000 + 5000 = 359405000.
        RemindInfo info = new RemindInfo();
        info.deadline = 100 * HOUR;
        info.remindTime = 7 * HOUR;
        long[] expected = {100 * HOUR, 100 * HOUR - 600000L, 100 * HOUR - 1800000L, 7 * HOUR};
        for (int at = 0; at < 8; at++) {
            info.remindAt = at % 4;
            // Integer division gives delay 0 for the first four rounds and 5000 for the last four.
            info.delay = at / 4 * 5000;
            assertEquals(expected[at % 4] + info.delay, AlarmScheduler.getRemindTime(info));
        }
    }

    @Test
    public void firedAlarmOpensAlarmScreenAndUsesOneRemind() {
        // A task due in one day with remindAt 1 should be scheduled 10 minutes ahead, and the
        // saved PendingIntent must target TlRemindReciver.
        RemindInfo info = new RemindInfo();
        info.deadline = System.currentTimeMillis() + DAY;
        long id = info.id = newTask("Call Ann", info.deadline, 1, 0, 0);
        info.remindAt = 1;
        info.context = app;
        info.receiver = TlRemindReciver.class;
        assertEquals(info.deadline - 600000L, AlarmScheduler.schedule(info));
        assertEquals(info.deadline - 600000L, alarm().triggerAtTime);
        Intent fired = shadowOf(alarm().operation).getSavedIntent();
        assertEquals(TlRemindReciver.class.getName(), fired.getComponent().getClassName());

        // With remind type 1 stored before the receiver runs, firing the saved intent should
        // vibrate and start AlarmHost carrying the task title; column 14 then reads 2, one below
        // the 3 reminds newTask stored.
        AppSettings.getInstance().putInt("setting_remind_type", 1);
        new TlRemindReciver().onReceive(app, fired);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmHost.class.getName(), shown.getComponent().getClassName());
        assertEquals("Call Ann", shown.getStringExtra("_content_"));
        assertEquals(2, col(id, 14));
    }

    AlarmHost alarmScreen(long id) {
        return Robolectric.buildActivity(AlarmHost.class, new Intent().putExtra("_id_", id)).setup().get();
    }

    @Test
    public void alarmScreenFinishesAndDelays() {
        long now = System.currentTimeMillis();
        long id = newTask("Pay rent", now + DAY, 3, now + HOUR, 0);
        // Tapping delete on the alarm screen finishes the task and closes the screen.
        AlarmHost host = alarmScreen(id);
        host.findViewById(R.id.delete).performClick();
        assertTrue(TaskDao.getInstance().isFinished(id));
        assertTrue(host.isFinishing());

        // A fresh screen is needed because the first one is finishing. onDelay with the current
        // time is rejected with the wrong_remind_time toast and keeps the screen open. The delay
        // button instead sets an alarm about 10 minutes out, allowing 5 s for elapsed time, and
        // writes that trigger time into column 9.
        host = alarmScreen(id);
        ((BaseAlarmActivity) host.getWrapper()).onDelay(Calendar.getInstance());
        assertEquals(app.getString(R.string.wrong_remind_time), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        host.findViewById(R.id.delay).performClick();
        assertEquals(now + 600000L, alarm().triggerAtTime, 5000);
        assertEquals(alarm().triggerAtTime, col(id, 9));
        assertTrue(host.isFinishing());
    }

    @Test
    public void bootReschedulesDueReminders() {
        // remindAt 2 puts the boot-time alarm 30 minutes before the deadline, and column 9 is
        // expected to hold the same time.
        long deadline = System.currentTimeMillis() + DAY, id = newTask("Dentist", deadline, 2, 0, 0);
        new TlStartupReciver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(deadline - 1800000L, alarm().triggerAtTime);
        assertEquals(deadline - 1800000L, col(id, 9));
    }

    /**
     * Inserts an alarm rule with repeatType 1 and repeatCount 1, which the next test expects to
     * move a deadline by one day; endDateType is 1 only when an end date is given, so 0 means no
     * end.
     */
    long dailyRule(long start, long endDate) {
        ContentValues cv = new ContentValues();
        cv.put("startDateTime", start);
        cv.put("repeatType", 1);
        cv.put("repeatCount", 1);
        cv.put("endDateType", endDate > 0 ? 1 : 0);
        cv.put("endDate", endDate);
        return AlarmDao.me().insert(cv);
    }

    @Test
    public void finishingRepeatingTaskMovesItOn() {
        // Finishing a task whose rule has no end keeps it open and moves both the deadline (column
        // 5) and the alarm forward one day; the toast must mention the new date's year. The
        // AlarmHost built with id 0 only serves as the activity that finishTask takes.
        long deadline = System.currentTimeMillis() + HOUR;
        long id = newTask("Water plants", deadline, 0, 0, dailyRule(deadline, 0));
        AlarmHost main = alarmScreen(0);
        TaskManager.getInstance().finishTask(main, id, true);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(new java.text.SimpleDateFormat("yyyy").format(deadline + DAY)));
        assertFalse(TaskDao.getInstance().isFinished(id));
        assertEquals(deadline + DAY, col(id, 5));
        assertEquals(deadline + DAY, alarm().triggerAtTime);

        // This rule started a day earlier and ended at this deadline, so there is no later date
        // and finishing really finishes the task.
        long ended = newTask("Old rule", deadline, 0, 0, dailyRule(deadline - DAY, deadline));
        TaskManager.getInstance().finishTask(main, ended, true);
        assertTrue(TaskDao.getInstance().isFinished(ended));
    }

    @Test
    public void remindSettingsApplyToAllTasksAndReset() {
        // Pausing the settings screen should copy the stored remind type 2 into column 11 of task
        // A and vibrate count 4 into column 22 of task B.
        long a = newTask("A", 0, 0, 0, 0), b = newTask("B", 0, 0, 0, 0);
        AppSettings.getInstance().putInt("setting_remind_type", 2);
        AppSettings.getInstance().putInt("setting_remind_vibrate_count", 4);
        ActivityController<RemindSettingsHost> c = Robolectric.buildActivity(RemindSettingsHost.class).setup();
        c.pause();
        assertEquals(2, col(a, 11));
        assertEquals(4, col(b, 22));
        ArrayList<View> found = new ArrayList<View>();
        // The reset control is found by its label text; afterwards the type reads 0, and the
        // default -1 makes a missing key fail the check.
        c.get().getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.remind_reset), 1);
        found.get(0).performClick();
        assertEquals(0, AppSettings.getInstance().getInt("setting_remind_type", -1));
    }

    /**
     * Searches from the object's class up through its superclasses, so the most derived
     * declaration of the name wins; if no class declares it, c becomes null past Object and the
     * loop throws NullPointerException.
     */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
    }

    /** Fills the edit form with a remind at remindAt, saves it and gives the task's id. */
    public static long saveForm(String title, long deadline, int remindAt) throws Exception {
        // The form's inputs are private fields of the wrapper and are set through field(); the
        // saved id comes back in the result intent's _id_ extra, or 0 if it is absent.
        BaseActivity host = Robolectric.buildActivity(TaskEditHost.class).setup().get();
        ((TextInput) field(host.getWrapper(), "titleItem")).setInputValue(title);
        ((DateTimeInput) field(host.getWrapper(), "deadlineItem")).setInputValue(deadline);
        ((CheckBoxInput) field(host.getWrapper(), "remindItem")).setInputValue(true);
        ((BaseInput) field(host.getWrapper(), "remindAtItem")).setInputValue(remindAt);
        host.findViewById(R.id.edit_save).performClick();
        return shadowOf(host).getResultIntent().getLongExtra("_id_", 0);
    }

    @Test
    public void formSavedRemindComesBackAfterBoot() throws Exception {
        // A remind at 1 on a deadline two days away must come back 10 minutes before the deadline
        // once the startup receiver reschedules from stored data.
        long deadline = System.currentTimeMillis() + 2 * DAY, id = saveForm("Call the plumber", deadline, 1);
        AlarmUtils.cancelAlarm(app, id); // a reboot drops the alarms
        new TlStartupReciver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(deadline - 600000L, alarm().triggerAtTime);
    }

    @Test
    public void postponeRemindsTenMinutesLater() {
        // remindAt 1 with a deadline 10 minutes away, and remindAt 2 with one 30 minutes away,
        // both put the remind at about now; either way the delay button must land at about now +
        // 600000 ms, within 5 s.
        for (int at = 1; at <= 2; at++) {
            long now = System.currentTimeMillis();
            long id = newTask("Call Ann", now + (at == 1 ? 10 : 30) * 60000L, at, 0, 0);
            alarmScreen(id).findViewById(R.id.delay).performClick();
            assertEquals(now + 600000L, alarm().triggerAtTime, 5000);
        }
    }
}
