package org.welsalor.base.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The app's one SQLite database, a file in the app's files folder. Each DAO creates its own table
 * on first use through {@link #getDb(String)}.
 */
public class BaseDao {
	private static BaseDao instance;

	private Context context;
	private SQLiteDatabase db;
	private final Set<String> createdTables = new HashSet<String>();

	public static BaseDao me() {
		if (instance == null) {
			instance = new BaseDao();
		}
		return instance;
	}

	public String getDbName() {
		return "tlw.db";
	}

	/**
	 * Opens (or creates) the database file. Whether the file existed makes no difference here,
	 * because every table is created on first use.
	 */
	public void init(Context context, boolean exists) {
		this.context = context;
		if (db == null) {
			db = SQLiteDatabase.openOrCreateDatabase(context.getFileStreamPath(getDbName()), null);
		}
	}

	public Context getContext() {
		return context;
	}

	/** The database, after running createSql (a CREATE TABLE IF NOT EXISTS) once for it. */
	public synchronized SQLiteDatabase getDb(String createSql) {
		if (createdTables.add(createSql)) {
			db.execSQL(createSql);
		}
		return db;
	}

	/** The first column of the first row as a long, 0 when there is no row or it is null. */
	public static long queryLong(SQLiteDatabase db, String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public static String queryString(SQLiteDatabase db, String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** A new unique text that names a row across devices. */
	public static String newSyncId() {
		return UUID.randomUUID().toString();
	}

	/** The syncId of row id in table, null when there is no such row. */
	public static String getSyncId(SQLiteDatabase db, String table, long id) {
		return queryString(db, "select syncId from " + table + " where _id=?", new String[] { String.valueOf(id) });
	}

	/** The local id of the row with this syncId in table, 0 when there is none. */
	public static long getIdBySyncId(SQLiteDatabase db, String table, String syncId) {
		return syncId == null ? 0 : queryLong(db, "select _id from " + table + " where syncId=?", new String[] { syncId });
	}
}
