package org.welsalor.tlw.task;

/** One row of the task table, as TaskDao.save writes it and readTask reads it. */
public class Task {
	/** Negative for a task not saved yet. */
	public long id = -1;
	public String title;
	public String comment;
	public long deadLine;
	public int priority;
	public boolean remind;
	public int remindAt;
	public int remindCount;
	public String remindRingtone;
	public int remindType;
	public long remindTime;
	public long categoryId;
	public long parentId;
	public long alarmId;
	public boolean repeat;
	public long remindRingtoneId;
	public int ringtoneCount;
	public int vibrateCount;
	public boolean ringtoneLoop;
}
