/*
 * Shows the reminder for one task when its alarm fires. The task row is looked up by id through
 * TaskDao. The remind activity is started with the task's id and title. Each shown reminder lowers
 * the task's remaining remind count by one.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.alvanex.base.AppCore;
import org.welsalor.mmbase.BaseRemind;
import org.welsalor.tlw.task.TaskDao;

public class TaskRemindAlarm extends BaseRemind {
	public TaskRemindAlarm(Context context, long taskId) {
        super(context, taskId);
	}
	
	@Override
	protected Cursor queryRemind(long taskId) {
		return TaskDao.getInstance().queryById(taskId);
	}

	@Override
	protected void showRemind(Context context, Cursor cursor) {
        Intent intent = new Intent(appContext, AppCore.getApp().getRemindActivityClass());
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Column 0 is the task id and column 1 its title, sent as the _id_ and _content_ extras.
        intent.putExtra("_id_", cursor.getLong(0));
        intent.putExtra("_content_", cursor.getString(1));
        appContext.startActivity(intent);
	}

	@Override
	protected void onReminded(long taskId) {
        TaskDao.getInstance().decrementRemindCount(taskId);
	}

    @Override
    protected Class getReceiverClass() {
        return TlRemindReciver.class;
    }

    @Override
    protected Class getActivityClass() {
        return AppCore.getApp().getRemindActivityClass();
    }
}
