package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import org.alvanex.base.Constants;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;

/**
 * Repeat rules, with the columns of Constants.eventColumns. repeatType 0 none, 1 daily, 2 weekly,
 * 3 monthly, 4 yearly, every repeatCount units; endDateType 0 never ends, 1 ends after the day of
 * endDate, 2 after endCount repeats (endCountRemain of them are left).
 */
public class AlarmDao {
	private static AlarmDao instance;
	private static final String TABLE = "t_alarm";

	public static AlarmDao me() {
		if (instance == null) {
			instance = new AlarmDao();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return BaseDao.me().getDb("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " startDateTime INTEGER DEFAULT 0, endDate INTEGER DEFAULT 0, endDateType INTEGER DEFAULT 0,"
				+ " repeatType INTEGER DEFAULT 0, repeatCount INTEGER DEFAULT 1, endCount INTEGER DEFAULT 0,"
				+ " endCountRemain INTEGER DEFAULT 0, summary TEXT, weeks TEXT, monthType INTEGER DEFAULT 0,"
				+ " syncId TEXT UNIQUE)");
	}

	public long insert(ContentValues cv) {
		cv.put("syncId", BaseDao.newSyncId());
		resetRemain(cv);
		return db().insertOrThrow(TABLE, null, cv);
	}

	public void update(long id, ContentValues cv) {
		resetRemain(cv);
		db().update(TABLE, cv, "_id=?", new String[] { String.valueOf(id) });
	}

	// A new end count starts with all of its repeats left.
	private void resetRemain(ContentValues cv) {
		if (cv.containsKey("endCount") && !cv.containsKey("endCountRemain")) {
			cv.put("endCountRemain", cv.getAsInteger("endCount"));
		}
	}

	public Cursor queryById(long id) {
		return db().query(TABLE, Constants.eventColumns, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
	}

	public void updateStartDateTime(long id, Date date) {
		ContentValues cv = new ContentValues();
		cv.put("startDateTime", date.getTime());
		update(id, cv);
	}

	/** The stored summary, else one made from the rule, e.g. "Every 2 weeks, until 2025-01-31". */
	public String getSummary(long id) {
		Cursor c = queryById(id);
		try {
			if (!c.moveToFirst()) {
				return "";
			}
			if (!TextUtils.isEmpty(c.getString(8))) {
				return c.getString(8);
			}
			Resources res = BaseDao.me().getContext().getResources();
			int type = c.getInt(4);
			int count = c.getInt(5);
			String[] labels = res.getStringArray(R.array.edit_repeat_labels);
			if (type < 1 || type > 4) {
				return labels[0];
			}
			String summary = count <= 1 ? labels[type]
					: res.getString(R.string.data_repeat_every, count, res.getStringArray(R.array.data_repeat_units)[type - 1]);
			if (c.getInt(3) == 1) {
				summary = res.getString(R.string.data_repeat_until, summary, DateUtil.formatDate(c.getLong(2)));
			} else if (c.getInt(3) == 2) {
				summary = res.getString(R.string.data_repeat_times, summary, c.getInt(6));
			}
			return summary;
		} finally {
			c.close();
		}
	}

	/**
	 * The date one interval after the deadline (the rule's start when there is no deadline), or
	 * null when the rule does not repeat or has ended. A rule with an end count uses up one repeat.
	 */
	public Date getNextRepeatDate(long alarmId, long deadline) {
		Cursor c = queryById(alarmId);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(deadline > 0 ? deadline : c.getLong(1));
			int interval = Math.max(1, c.getInt(5));
			int[] fields = { 0, Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
			int type = c.getInt(4);
			if (type < 1 || type > 4) {
				return null;
			}
			cal.add(fields[type], interval);
			if (c.getInt(3) == 1) {
				// the rule runs through the whole day of endDate
				Calendar end = Calendar.getInstance();
				end.setTimeInMillis(c.getLong(2));
				end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
				end.set(Calendar.MILLISECOND, 0);
				if (!cal.before(end)) {
					return null;
				}
			} else if (c.getInt(3) == 2) {
				if (c.getInt(7) <= 0) {
					return null;
				}
				db().execSQL("update " + TABLE + " set endCountRemain=endCountRemain-1 where _id=?", new Object[] { alarmId });
			}
			return cal.getTime();
		} finally {
			c.close();
		}
	}

	public String getSyncId(long id) {
		return BaseDao.getSyncId(db(), TABLE, id);
	}

	public long getIdBySyncId(String syncId) {
		return BaseDao.getIdBySyncId(db(), TABLE, syncId);
	}
}
