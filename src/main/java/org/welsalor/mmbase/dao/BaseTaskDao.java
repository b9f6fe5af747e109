package org.welsalor.mmbase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.DBColumnInfo;

/**
 * The task table in the app's database: created on first use; with {@link #enableSyncId()} every
 * row also gets a unique syncId.
 */
public abstract class BaseTaskDao {
	private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
			+ " addTime INTEGER DEFAULT 0, modTime INTEGER DEFAULT 0, finishTime INTEGER DEFAULT 0,"
			+ " deadLine INTEGER DEFAULT 0, priority INTEGER DEFAULT 0, comment TEXT, remind INTEGER DEFAULT 0,"
			+ " remindTime INTEGER DEFAULT 0, remindRingtone TEXT, remindType INTEGER DEFAULT 0,"
			+ " remindCount INTEGER DEFAULT 0, finished INTEGER DEFAULT 0, remindCountRemain INTEGER DEFAULT 0,"
			+ " deadLineDate TEXT, remindAt INTEGER DEFAULT 0, remindRingtoneId INTEGER DEFAULT 0,"
			+ " repeat INTEGER DEFAULT 0, alarmId INTEGER DEFAULT 0, categoryId INTEGER DEFAULT 0,"
			+ " ringtoneCount INTEGER DEFAULT 0, vibrateCount INTEGER DEFAULT 0, ringtoneLoop INTEGER DEFAULT 0,"
			+ " parent_id INTEGER DEFAULT 0, child_count INTEGER DEFAULT 0, child_finish_count INTEGER DEFAULT 0,"
			+ " onTop INTEGER DEFAULT 0, position INTEGER DEFAULT 0, sortTag TEXT";

	protected Context appContext;

	// Recent queries in manual order (by position): {selection, args, orderBy}, newest last. A
	// drag's list positions are counted in the one of them that shows the dragged task there.
	private final List<Object[]> positionQueries = new ArrayList<Object[]>();

	protected BaseTaskDao() {
		appContext = BaseDao.me().getContext();
	}

	protected abstract String getTableName();

	protected boolean enableSyncId() {
		return false;
	}

	protected SQLiteDatabase getDbForQuery() {
		if (appContext == null) {
			appContext = BaseDao.me().getContext();
		}
		return BaseDao.me().getDb("CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + COLUMNS
				+ (enableSyncId() ? ", syncId TEXT UNIQUE)" : ")"));
	}

	protected SQLiteDatabase getDbForUpdate() {
		return getDbForQuery();
	}

	protected long insert(ContentValues cv) {
		if (enableSyncId() && cv.get("syncId") == null) {
			cv.put("syncId", BaseDao.newSyncId());
		}
		return getDbForUpdate().insertOrThrow(getTableName(), null, cv);
	}

	protected void update(ContentValues cv, String where, String[] args) {
		getDbForUpdate().update(getTableName(), cv, where, args);
	}

	public void delete(long id) {
		delete("_id=?", new String[] { String.valueOf(id) });
	}

	/** Returns how many rows went. */
	public int delete(String where, String[] args) {
		return getDbForUpdate().delete(getTableName(), where, args);
	}

	protected Cursor query(String[] columns, String selection, String[] args) {
		return query(columns, selection, args, null);
	}

	protected Cursor query(String[] columns, String selection, String[] args, String orderBy) {
		if (orderBy != null && orderBy.startsWith("position")) {
			rememberPositionQuery(new Object[] { selection, args, orderBy });
		}
		return getDbForQuery().query(getTableName(), columns, selection, args, null, null, orderBy);
	}

	protected long queryLong(SQLiteDatabase db, String sql, String[] args) {
		return BaseDao.queryLong(db, sql, args);
	}

	protected String queryString(SQLiteDatabase db, String sql, String[] args) {
		return BaseDao.queryString(db, sql, args);
	}

	protected void sqlUpdate(String sql, String[] args) {
		getDbForUpdate().execSQL(sql, args);
	}

	/** A position below every position in the table, so the row goes first in manual order. */
	protected long createMinPosition() {
		return queryLong(getDbForQuery(), "select min(position) from " + getTableName(), null) - 1;
	}

	private synchronized void rememberPositionQuery(Object[] query) {
		for (int i = positionQueries.size() - 1; i >= 0; i--) {
			Object[] remembered = positionQueries.get(i);
			if (Objects.equals(remembered[0], query[0]) && Arrays.equals((String[]) remembered[1], (String[]) query[1])
					&& remembered[2].equals(query[2])) {
				positionQueries.remove(i);
			}
		}
		positionQueries.add(query);
		if (positionQueries.size() > 8) {
			positionQueries.remove(0);
		}
	}

	/**
	 * After a drag in manual order: the task at list position from (id) now stands at list position
	 * to, the rows between shift by one. The list's rows swap their positions among themselves, so
	 * rows outside the list keep their places.
	 */
	public void updatePosition(long id, int from, int to) {
		List<Object[]> queries;
		synchronized (this) {
			queries = new ArrayList<Object[]>(positionQueries);
		}
		SQLiteDatabase db = getDbForUpdate();
		for (int i = queries.size() - 1; i >= 0; i--) {
			Object[] query = queries.get(i);
			List<long[]> rows = new ArrayList<long[]>();
			Cursor cursor = db.query(getTableName(), new String[] { "_id", "position" }, (String) query[0],
					(String[]) query[1], null, null, (String) query[2]);
			while (cursor.moveToNext()) {
				rows.add(new long[] { cursor.getLong(0), cursor.getLong(1) });
			}
			cursor.close();
			if (from < 0 || from >= rows.size() || to < 0 || to >= rows.size() || rows.get(from)[0] != id) {
				continue;
			}
			long[] positions = new long[rows.size()];
			for (int k = 0; k < positions.length; k++) {
				positions[k] = rows.get(k)[1];
			}
			rows.add(to, rows.remove(from));
			db.beginTransaction();
			try {
				for (int k = 0; k < positions.length; k++) {
					// equal positions would leave the order to chance
					if (k > 0 && positions[k] <= positions[k - 1]) {
						positions[k] = positions[k - 1] + 1;
					}
					if (rows.get(k)[1] != positions[k]) {
						db.execSQL("update " + getTableName() + " set position=? where _id=?",
								new Object[] { positions[k], rows.get(k)[0] });
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			return;
		}
	}

	public String getSyncId(long id) {
		return BaseDao.getSyncId(getDbForQuery(), getTableName(), id);
	}

	public long getIdBySyncId(String syncId) {
		return BaseDao.getIdBySyncId(getDbForQuery(), getTableName(), syncId);
	}

	/** Hook for each column of an exported row: true when it has set ci.value itself. */
	protected boolean interceptAddColumn(String name, DBColumnInfo ci) {
		return false;
	}

	/** Hook for each column of an imported row: true when it has put the column into cv itself. */
	protected boolean interceptInsertColumn(ContentValues cv, DBColumnInfo ci) {
		return false;
	}

	/** When name is column: replaces ci's local id with the referenced row's syncId. */
	protected boolean encodeColumn(String column, String name, DBColumnInfo ci, IdEncoder encoder) {
		if (!column.equals(name)) {
			return false;
		}
		ci.value = encoder.encode(ci.value == null ? 0 : Long.parseLong(ci.value));
		return true;
	}

	/** When ci is column: puts the local id of the row its syncId names into cv. */
	protected boolean decodeColumn(String column, DBColumnInfo ci, ContentValues cv, IdDecoder decoder) {
		if (!column.equals(ci.name)) {
			return false;
		}
		cv.put(column, decoder.decode(ci.value));
		return true;
	}
}
