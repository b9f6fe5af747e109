/*
 * Application object for the task list. It turns off several base-app features and supplies the
 * remind receiver, the widget helper and the background images. finishTask and delayTask work on
 * one task row read through TaskDao, using column indexes in TaskColumns order. They write the
 * changes back, reschedule reminders through AlarmScheduler and then tell the rest of the app to
 * refresh. init runs the base setup first and then queues a one-off renumbering of every task's
 * sort tag.
 */
package org.welsalor.tlw.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.Calendar;
import java.util.Date;

import org.alvanex.base.IntRange;
import org.alvanex.base.TaggedValue;
import org.alvanex.base.AppSettings;
import org.alvanex.base.AppCore;
import org.welsalor.base.util.DateUtils;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.other.WidgetHelper;
import org.welsalor.mmbase.BaseApp;
import org.welsalor.mmbase.RemindInfo;
import org.welsalor.mmbase.alarm.AlarmScheduler;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tlw.R;

/**
 * Read the cursor by position: 5 is deadLine, 16 remindAt, 18 repeat, 19 alarmId and 24 parent_id,
 * as listed in TaskColumns.
 */
public class TaskManager extends BaseApp {
    /**
     * getInstance returns whatever this holds; nothing in this class assigns it.
     */
    protected static TaskManager instance;

    public static TaskManager getInstance() { return instance; }

    /**
     * These overrides answer false for ads, offer wall, feedback and rating, and null for the
     * channel name, on every call.
     */
    @Override
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public boolean isOfferWallEnabled() {
        return false;
    }

    @Override
    public boolean isFeedbackEnabled() {
        return false;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public boolean isRatingEnabled() {
        return false;
    }

    /**
     * Marks a task finished or unfinished, with one exception. A repeating task that is finished
     * moves its deadline to the next repeat date and stays open. The parent id is only read when
     * finishing, so unfinishing never touches the parent task.
     */
    public void finishTask(Activity activity, long taskId, boolean isFinish) {
        long parent = -1L;
        if (isFinish) {
            Cursor cursor = TaskDao.getInstance().queryById(taskId);
            if (cursor != null && cursor.moveToNext()) {
                // Column 18 is repeat. A value of 1 sends the task to the rescheduling branch.
                int repeat = cursor.getInt(18);
                // A repeating task moves on to its next deadline instead of being finished
                if (repeat == 1) {
                    long repeatAlarmId = cursor.getLong(19);
                    long deadLine = cursor.getLong(5);
                    // A null date means no further repeat, so the task falls through and is
                    // finished normally.
                    Date newDate = AppCore.getApp().getNextRepeatDate(repeatAlarmId, deadLine);
                    if (newDate != null) {
                        String message = activity.getString(R.string.finish_success_repeat, DateUtils.formatDate(newDate.getTime()));
                        TaskDao.getInstance().setDeadLine(taskId, newDate);
                        showMessage(message);
                        // The reminder is only re-armed if the task has reminding on. Its remind
                        // count is reset, and the time AlarmScheduler returns is stored as the new
                        // remind time.
                        if (TaskDao.getInstance().isRemind(taskId)) {
                            RemindInfo info = new RemindInfo();
                            info.id = taskId;
                            info.deadline = newDate.getTime();
                            info.remindAt = TaskDao.getInstance().getRemindAt(taskId);
                            info.remindTime = newDate.getTime();
                            info.delay = 0L;
                            info.context = activity.getApplicationContext();
                            info.receiver = TlRemindReciver.class;

                            TaskDao.getInstance().resetRemindCount(taskId);
                            TaskDao.getInstance().setRemindTime(taskId, AlarmScheduler.schedule(info));
                        }
                        // From here on the repeating task is treated as unfinished. It is neither
                        // deleted nor marked finished, and no finish sound plays.
                        isFinish = false;
                    }
                }
                // The parent id is read for both repeating and plain tasks; -1 stays when the row
                // is missing.
                parent = cursor.getLong(24);
            }
            if (cursor != null)
                cursor.close();
        }
        boolean deleted = false;
        if (isFinish) {
            showToast(R.string.finish_success);
            // With auto-delete on, the finished task is removed instead of flagged. Its parent is
            // also deleted when the parent setting (default true) is on and all the parent's
            // children report finished.
            if (TaskSettings.getInstance().isAutoDeleteFinished()) {
                deleted = true;
                TaskDao.getInstance().delete(taskId);
                if (TaskSettings.getInstance().getBoolean("setting_tl_auto_finish_parent_task", true)
                        && parent > 0 && TaskDao.getInstance().allChildrenFinished(parent)) {
                    TaskDao.getInstance().delete(parent);
                }
            }
        }

        // When nothing was deleted, the task's finished flag is written. The parent gets the same
        // flag once all its children are finished, so finishing the last open child also finishes
        // the parent.
        if (!deleted) {
            TaskDao.getInstance().setFinished(taskId, isFinish);
            if (TaskSettings.getInstance().getBoolean("setting_tl_auto_finish_parent_task", true)
                    && parent > 0 && TaskDao.getInstance().allChildrenFinished(parent)) {
                TaskDao.getInstance().setFinished(parent, isFinish);
            }
            // The finish sound needs both a real finish and the audio setting, which defaults to
            // off.
            if (isFinish && AppSettings.getSettings().getBoolean("setting_key_play_finished_audio", false)) {
                playSound(R.raw.finish);
            }
        }

        // The count-update broadcast and the data-changed notice go out on every path, including
        // after deletion.
        Intent intent = new Intent(AppCore.ACTION_COUNT_UPDATE);
        intent.putExtra("_count_update_flag_", 1);
        activity.sendBroadcast(intent);
        AppCore.getApp().notifyDataChanged();
    }

    /**
     * Moves a task's reminder or deadline to the calendar's time. Returns false and changes
     * nothing when the time is already past. Returns true on success, and also when the task row
     * cannot be read, in which case nothing is done.
     */
    public boolean delayTask(Activity activity, long taskId, Calendar calendar, boolean finishActivity) {
        boolean ret = true;
        Cursor cursor = TaskDao.getInstance().queryById(taskId);
        if (cursor != null && cursor.moveToNext()) {
            int remindAt = cursor.getInt(16);
            long alarmId = cursor.getLong(19);

            RemindInfo info = new RemindInfo();
            info.id = taskId;
            info.context = activity.getApplicationContext();
            info.remindAt = remindAt;
            info.delay = 0L;
            info.receiver = TlRemindReciver.class;
            // Type 3 reminds at an absolute time, the others follow the deadline
            if (remindAt == 3) {
                if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
                    showToast(R.string.wrong_remind_time);
                    ret = false;
                } else {
                    info.remindTime = calendar.getTimeInMillis();
                    long remindTime = AlarmScheduler.schedule(info);
                    TaskDao.getInstance().setRemindTime(taskId, remindTime);
                    if (alarmId > 0)
                        AlarmDao.me().updateStartDateTime(alarmId, new Date(remindTime));
                    showToast(R.string.delay_success);
                    if (finishActivity)
                        activity.finish();
                }
            } else {
                // A calendar at 0 or before skips the past-time check. That value is then stored
                // as the deadline.
                if (calendar.getTimeInMillis() > 0
                        && System.currentTimeMillis() > calendar
                        .getTimeInMillis()) {
                    showToast(R.string.wrong_deadline);
                    // This branch closes the cursor itself because it returns before the shared
                    // close below.
                    cursor.close();
                    return false;
                } else {
                    info.deadline = calendar.getTimeInMillis();
                    TaskDao.getInstance().setDeadLine(taskId, calendar.getTime());
                    long remindTime = AlarmScheduler.schedule(info);
                    TaskDao.getInstance().setRemindTime(taskId, remindTime);
                    showToast(R.string.delay_success);
                    if (finishActivity)
                        activity.finish();
                }
            }
        }
        if (cursor != null)
            cursor.close();
        return ret;
    }

    @Override
    public Class getRemindReceiverClass() {
        return TlRemindReciver.class;
    }

    @Override
    public WidgetHelper createWidgetHelper() {
        return new TaskWidgetProvider();
    }

    @Override
    public void init(Context ctx) {
        super.init(ctx);
        // The sort tag is the key given to runOnce; TaskSortCallback is what gets run.
        runOnce(new TaskSortCallback(this), new TaggedValue("tl_update_sort_tag"));
    }

    @Override
    protected void initBackgrounds() {
        // Backgrounds are added in groups whose third IntRange argument is 0, then 20, then 40.
        backgrounds.add(new IntRange(this, R.drawable.wlbackground05_mobile, 0));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground06_mobile, 0));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground07_mobile, 0));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground08_mobile, 0));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground09_mobile, 0));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground14_mobile, 0));

        backgrounds.add(new IntRange(this, R.drawable.wlbackground20_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground21_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground22_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground24_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground25_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground27_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground28_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground29_mobile, 20));
        backgrounds.add(new IntRange(this, R.drawable.wlbackground30_mobile, 20));

        backgrounds.add(new IntRange(this, R.drawable.padingdun, 40));
        backgrounds.add(new IntRange(this, R.drawable.baymax_hug, 40));
    }
}
