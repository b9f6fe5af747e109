/*
 * Keeps categories in t_category, a table created on first access through BaseDao.getDb. Every
 * method goes through db(), so the table exists before any read or write. Rows of a type are read
 * by position, with _id breaking ties, and add places a new category one past the highest position
 * of its type.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Categories of each module (type; 5 is the task list's), in their position order. */
public class BaseCategoryDao {
	private static BaseCategoryDao instance;
	private static final String TABLE = "t_category";

	public static BaseCategoryDao me() {
		if (instance == null) {
			instance = new BaseCategoryDao();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return BaseDao.me().getDb("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " name TEXT, type INTEGER DEFAULT 0, position INTEGER DEFAULT 0, syncId TEXT UNIQUE)");
	}

	/** The category's name, null when there is no such category. */
	public String getName(long id) {
		return BaseDao.queryString(db(), "select name from " + TABLE + " where _id=?", new String[] { String.valueOf(id) });
	}

	/** Columns _id and name. */
	public Cursor getAll(int type) {
		return db().query(TABLE, new String[] { "_id", "name" }, "type=?", new String[] { String.valueOf(type) },
				null, null, "position asc, _id asc");
	}

	public List<CategoryInfo> getAllList(int type) {
		List<CategoryInfo> list = new ArrayList<CategoryInfo>();
		Cursor c = getAll(type);
		// The cursor starts before the first row, so moveToNext visits every row. A type with no
		// rows gives an empty list.
		while (c.moveToNext()) {
			CategoryInfo info = new CategoryInfo();
			info.id = c.getLong(0);
			info.name = c.getString(1);
			list.add(info);
		}
		c.close();
		return list;
	}

	/** Adds a category after the others of its type and returns its id. */
	public long add(String name, int type) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("type", type);
		// max(position) is null when the type has no rows, and queryLong turns that into 0, so the
		// first category gets position 1. With positions 1 and 4 the next one gets 5.
		cv.put("position", BaseDao.queryLong(db(), "select max(position) from " + TABLE + " where type=?",
				new String[] { String.valueOf(type) }) + 1);
		// Each row gets a fresh syncId, and the column is UNIQUE.
		cv.put("syncId", BaseDao.newSyncId());
		return db().insertOrThrow(TABLE, null, cv);
	}

	public void rename(long id, String name) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		// An unknown id changes no rows.
		db().update(TABLE, cv, "_id=?", new String[] { String.valueOf(id) });
	}

	public String getSyncId(long id) {
		return BaseDao.getSyncId(db(), TABLE, id);
	}

	public long getIdBySyncId(String syncId) {
		return BaseDao.getIdBySyncId(db(), TABLE, syncId);
	}
}
