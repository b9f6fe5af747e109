/*
 * Reads the attachments stored for one row of a module from the t_media table, which BaseDao
 * creates on first use.
 */
package org.welsalor.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Attachments of the rows of a module (5 = tasks). */
public class MediaDao {
	private static MediaDao instance;
	private static final String TABLE = "t_media";

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static MediaDao me() {
		if (instance == null) {
			instance = new MediaDao();
		}
		return instance;
	}

	/**
	 * Each call goes through BaseDao.getDb, which runs this CREATE statement only the first time
	 * it sees it.
	 */
	private SQLiteDatabase db() {
		return BaseDao.me().getDb("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " module INTEGER, parentId INTEGER, uri TEXT, addTime INTEGER)");
	}

	/** The row's attachments, newest last. */
	public List<MediaInfo> getByModuleAndParent(int module, long parentId) {
		List<MediaInfo> list = new ArrayList<MediaInfo>();
		// Only _id and uri are read; rows with equal addTime keep their insert order through _id.
		Cursor c = db().query(TABLE, new String[] { "_id", "uri" }, "module=? and parentId=?",
				new String[] { String.valueOf(module), String.valueOf(parentId) }, null, null, "addTime asc, _id asc");
		while (c.moveToNext()) {
			MediaInfo info = new MediaInfo();
			info.id = c.getLong(0);
			info.uri = c.getString(1);
			list.add(info);
		}
		c.close();
		return list;
	}
}
