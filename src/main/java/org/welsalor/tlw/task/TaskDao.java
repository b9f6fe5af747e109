/*
 * Reads and writes task rows in the t_task table through the base DAO's query, insert, update and
 * sqlUpdate helpers, as a lazily created singleton. Writes go through save and single-column
 * setters. When a child task is added, deleted or finished, the parent's child_count and
 * child_finish_count are recomputed from the table. The two filter queries build a SQL where
 * string from filter codes and settings, restrict it to top-level rows, and hand it to
 * querySorted. querySorted either orders the result by one column or joins several sub-queries
 * into one MergeCursor, and the count methods rebuild similar filters as select count statements.
 */
package org.welsalor.tlw.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MergeCursor;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import org.welsalor.base.dao.DBColumnInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.PinyinUtil;
import org.welsalor.mmbase.dao.BaseTaskDao;
import org.welsalor.mmbase.util.TaskFinishHelper;
import org.welsalor.tlw.core.TaskColumns;
import org.welsalor.tlw.core.TaskSettings;

public class TaskDao extends BaseTaskDao {
	/**
	 * Holds the single instance; null until getInstance is first called.
	 */
	private static TaskDao instance = null;
	
	private TaskDao() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * constructor is private, so this is the only way to obtain one.
	 */
	public static TaskDao getInstance() {
		if (instance == null) {
			instance = new TaskDao();
		}
		return instance;
	}

	@Override
	protected String getTableName() {
		return "t_task";
	}
	
	/**
	 * Hands each of the four columns holding another record's ID to its matching encoder through
	 * the base class's encodeColumn. The first column that matches returns true and the later
	 * checks are skipped; any other column falls through to the superclass.
	 */
	@Override
	protected boolean interceptAddColumn(String name, DBColumnInfo ci) {
		// 引用其他记录ID的列需要转换
		if(encodeColumn("remindRingtoneId", name, ci, new RingtoneIdEncoder(this)))
		{
			return true;
		}
		if(encodeColumn("categoryId", name, ci, new CategoryIdEncoder(this)))
		{
			return true;
		}
		if(encodeColumn("alarmId", name, ci, new AlarmIdEncoder(this)))
		{
			return true;
		}
		if(encodeColumn("parent_id", name, ci, new ParentIdEncoder(this)))
		{
			return true;	
		}

		return super.interceptAddColumn(name, ci);
		
	}

	
	/**
	 * Counterpart of interceptAddColumn for the same four columns, using decoders in the same
	 * order; a true result from decodeColumn ends the method, and every other column goes to the
	 * superclass.
	 */
	@Override
	protected boolean interceptInsertColumn(ContentValues cv, DBColumnInfo ci) {
		if(decodeColumn("remindRingtoneId", ci, cv, new RingtoneIdDecoder(this)))
		{
			return true;
		}
		if(decodeColumn("categoryId", ci, cv, new CategoryIdDecoder(this)))
		{
			return true;
		}
		if(decodeColumn("alarmId", ci, cv, new AlarmIdDecoder(this)))
		{
			return true;
		}
		if (decodeColumn("parent_id", ci, cv, new ParentIdDecoder(this))) {
			return true;
		}
		
		return super.interceptInsertColumn(cv, ci);
	}

	/**
	 * Builds one ContentValues from the Task fields and either updates the existing row or inserts
	 * a new one, returning the row ID. An id of 0 or more means the row exists; a negative id
	 * means a new task, and only then are addTime and the parent's child counts set. modTime and
	 * addTime share the same clock reading.
	 */
	public long save(Task task) {
		long curTime = System.currentTimeMillis();
		ContentValues cv = new ContentValues();
		cv.put("comment", task.comment);
		cv.put("deadLine", task.deadLine);
		// deadLineDate is written only for a positive deadline, so setting the deadline to 0
		// leaves any earlier date string in place; the date filters below always pair
		// date(deadLineDate) with deadLine>0, so such a leftover string never matches.
		if (task.deadLine > 0) {
			cv.put("deadLineDate", DateUtil.formatDate(task.deadLine));
		}
		cv.put("priority", task.priority);
		cv.put("remind", task.remind ? 1:0);
		cv.put("modTime", curTime);
		cv.put("remindAt", task.remindAt);
		cv.put("remindCount", task.remindCount);
		// Every save refills the remaining reminder count from remindCount, so a task edited after
		// some reminders fired starts its count over; decrementRemindCount lowers this copy and
		// resetRemindCount restores it.
		cv.put("remindCountRemain", task.remindCount);
		cv.put("remindRingtone", task.remindRingtone);
		cv.put("remindType", task.remindType);
		cv.put("remindTime", task.remindTime);
		cv.put("categoryId", task.categoryId);
		cv.put("title", task.title);
		cv.put("parent_id", task.parentId);
		cv.put("alarmId", task.alarmId);
		cv.put("repeat", task.repeat ?1:0);
		cv.put("remindRingtoneId", task.remindRingtoneId);
		cv.put("ringtoneCount", task.ringtoneCount);
		cv.put("vibrateCount", task.vibrateCount);
		cv.put("ringtoneLoop", task.ringtoneLoop ? 1:0);
		// The position value is put on updates as well as inserts, since this line runs before the
		// insert/update branch.
		cv.put("position", createMinPosition());
		
		// The sort tag is the title's first character, or for a Chinese character the first letter
		// of its pinyin; a title such as "Buy milk" gets the tag "B". The put sits inside the try,
		// so if the pinyin lookup throws, no sortTag is written: a new row gets none and an update
		// keeps the old one.
		if(!TextUtils.isEmpty(task.title))
		{
			String tag = String.valueOf(task.title.charAt(0));
			try{
				PinyinUtil py = new PinyinUtil(appContext);
				tag = py.isChinese(task.title.charAt(0)) ? String.valueOf(py.getPinyin(task.title.charAt(0)).charAt(0)) : tag;
				cv.put("sortTag", tag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		long id = task.id;
		
		// The update matches on _id only and never writes addTime, so that column keeps the
		// original creation time.
		if (task.id >= 0) {
			update(cv, "_id=?", new String[] { String.valueOf(task.id) });
		} else {
			cv.put("addTime", curTime);
			id = insert(cv);
			// Counts are refreshed after the insert, so the new child row is already included in
			// the parent's child_count.
			if(task.parentId > 0) {
				refreshChildCounts(task.parentId);
			}
		}
		return id;
	}

	/**
	 * Turns a where string and a sort code into a cursor. Codes 1 to 6 each pick one ORDER BY, and
	 * all but 5 put onTop rows first; any other code builds a grouped list chosen by the list show
	 * mode setting. Every caller in this class passes a non-empty condition, which the grouped
	 * branch places in front of its extra clauses.
	 */
	private Cursor querySorted(String condition, int sortOrder)
	{
		Cursor cursor = null;
		
		if(sortOrder == 1)
		{
			cursor = query(TaskColumns.columns, condition, null, "onTop desc, " + "priority" + " desc" );
		}
		else if(sortOrder == 5)
		{
			cursor = query(TaskColumns.columns, condition, null, "position" + " asc");
		}
		else if(sortOrder == 2)
		{
			cursor = query(TaskColumns.columns, condition, null, "onTop desc, " + "addTime" + " asc");
		}
		else if(sortOrder == 3)
		{
			cursor = query(TaskColumns.columns, condition, null, "onTop desc, " + "addTime" + " desc");
		}
		else if (sortOrder == 4)
		{
			cursor = query(TaskColumns.columns, condition, null, "onTop desc, " + "sortTag" + " asc");
		}
		else if (sortOrder == 6)
		{
			cursor = query(TaskColumns.columns, condition, null, "onTop desc, " + "finishTime" + " desc");
		}
		else {
			// Grouped list: separate sub-queries are merged in a fixed order, because one ORDER BY
			// cannot sort onTop rows, dated rows and undated rows by different columns. Show mode
			// 0 adds a fourth group so finished tasks come last; other modes mix finished and
			// unfinished tasks within the dated and undated groups.
			int showType = TaskSettings.getInstance().getTaskListShowMode();
		
			// 显示模式0时未完成与已完成的任务分开显示
			if(showType == 0)
			{
				// 置顶
				StringBuilder sb = new StringBuilder();
				sb.append("onTop").append("=1");
				if(condition != null){
					sb.append(" and ").append(condition);
				}
				// The onTop group is fetched with no order argument, so its rows come back in
				// whatever order the database returns them.
				Cursor topListCursor = query(TaskColumns.columns, sb.toString(), null);
				
				// 有截止日期的
				sb = new StringBuilder();
				sb.append(condition);
				sb.append(" and ").append("deadLine").append(">0");
				sb.append(" and ").append("finished").append("=0");
				sb.append(" and onTop=0 ");
				// Unfinished tasks with a deadline, soonest deadline first; the onTop=0 clause
				// keeps rows already listed in the first group from appearing twice.
				Cursor deadLineListCursor = query(TaskColumns.columns, sb.toString(), null, "deadLine asc" );
				// 没有截止日期的
				sb = new StringBuilder();
				sb.append(condition);
				sb.append(" and ").append("deadLine").append("=0");
				sb.append(" and ").append("finished").append("=0");
				sb.append(" and onTop=0 ");
				Cursor nodeadLineListCursor = query(TaskColumns.columns, sb.toString(), null, "priority desc" );
				// 已完成清单
				sb = new StringBuilder();
				sb.append(condition);
				sb.append(" and ").append("finished").append("=1");
				sb.append(" and onTop=0 ");
				Cursor finishedListCursor = query(TaskColumns.columns, sb.toString(), null, "finishTime asc" );
				
				// MergeCursor presents the four cursors one after another, so the first rows are
				// the onTop group, then the dated group, and so on; closing the merged cursor
				// closes all four.
				cursor = new MergeCursor(new Cursor[]{topListCursor, deadLineListCursor, nodeadLineListCursor, finishedListCursor });
			}
			else {
				// 置顶
				StringBuilder sb = new StringBuilder();
				sb.append("onTop").append("=1");
				if(condition != null){
					sb.append(" and ").append(condition);
				}
				Cursor topListCursor = query(TaskColumns.columns, sb.toString(), null);
				
				// 有截止日期的
				sb = new StringBuilder();
				sb.append(condition);
				sb.append(" and ").append("deadLine").append(">0");
				sb.append(" and onTop=0 ");
				Cursor deadLineListCursor = query(TaskColumns.columns, sb.toString(), null, "deadLine asc" );
				
				// 没有截止日期的
				sb = new StringBuilder();
				sb.append(condition);
				sb.append(" and ").append("deadLine").append("=0");
				sb.append(" and onTop=0 ");
				Cursor nodeadLineListCursor = query(TaskColumns.columns, sb.toString(), null, "priority desc" );
				
				
				cursor = new MergeCursor(new Cursor[]{topListCursor, deadLineListCursor, nodeadLineListCursor });
			}
		}
		return cursor;
		
	}

	/**
	 * Query tasks of category and date
	 * 
	 * @param status
	 * @param categoryId
	 * @param dateType
	 * @return
	 */
	public Cursor queryByCategoryAndDate(int status, long categoryId, int dateType) {
		// Clauses are joined with " and ", and addCondition records whether any clause has been
		// written so the joiner only goes between clauses. Status 1 keeps unfinished tasks and 2
		// finished ones, other values keep both. dateType 1 is today, 2 tomorrow, 3 later, and
		// other values add no date filter.
		StringBuilder sb = new StringBuilder();
		boolean addCondition = false;
		
		if (categoryId > 0) {
			sb.append("categoryId" + "=" + categoryId);
			addCondition = true;
		}

		if (dateType == 1) {
			Calendar c = Calendar.getInstance();
			if (addCondition) {
				sb.append(" and ");
			}
			addCondition = true;
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
		} else if (dateType == 2) {
			// 明天
			Calendar c = Calendar.getInstance();
			if (addCondition) {
				sb.append(" and ");
			}
			addCondition = true;
			c.add(Calendar.DAY_OF_YEAR, +1);
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
		} else if (dateType == 3) {
			if (addCondition) {
				sb.append(" and ");
			}
			addCondition = true;
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, +2);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			// Only hour and minute are reset, so seconds and milliseconds stay: at 15:30:45 today
			// the bound becomes 00:00:45 two days later, and only deadlines after that moment
			// match.
			sb.append("deadLine").append(">").append(c.getTimeInMillis());
		}
		
		if (status == 1) {
			if (addCondition) {
				sb.append(" and ");
			}
			addCondition = true;
			sb.append("finished").append("=0");
		} else if (status == 2) {
			if (addCondition) {
				sb.append(" and ");
			}
			addCondition = true;
			sb.append("finished").append("=1");
		}
		
		if (addCondition) {
			sb.append(" and ");
		}
		
		// Always added last, so the query returns only top-level tasks (parent_id 0 or less) and
		// never subtasks.
		sb.append("parent_id" + "<=0");
		
		// When the repeat show mode is not 0, a repeating task stays hidden until its deadline is
		// within a lead time: mode 1 gives 8 hours, any other non-zero mode 12. Mode 1 gives
		// 8*60*60*1000 = 28,800,000 ms, so a repeating task due at 10:00 appears from 02:00;
		// non-repeating tasks pass the first branch of the or.
		if(TaskSettings.getInstance().getRepeatTaskShowMode() != 0)
		{
			long advancedTime = (TaskSettings.getInstance().getRepeatTaskShowMode() == 1) ? 8 : 12;
			advancedTime *= 60 * 60 * 1000;
			sb.append(" and ");
			sb.append("(").append("repeat").append("!=1 or ").append("deadLine").append("-").append(advancedTime).append("<").append(System.currentTimeMillis()).append(")");
		}
		
		// The sort code comes from the default in settings, unlike queryByStatusAndDate, where the
		// caller passes it.
		return querySorted(sb.toString(), TaskSettings.getInstance().getDefaultSortOrder());
	}

	/**
	 * Query tasks of status and date
	 * 
	 * @param showMode
	 * @param categoryId
	 * @param filterType
	 * @param sortOrder
	 * @param onlyUnfinished
	 * @return tasks
	 */
	public Cursor queryByStatusAndDate(int showMode, long categoryId, int filterType, int sortOrder, boolean onlyUnfinished) {
		// showMode picks the filter family: 0 filters by category, 2 by deadline date through
		// filterType, 1 by finished status through filterType. added tracks whether a clause
		// exists so " and " only goes between clauses.
		StringBuilder sb = new StringBuilder();
		boolean added = false;
		if (showMode == 0) {
			if (categoryId > 0) {
				sb.append("categoryId" + "=" + categoryId);
				added = true;
			}
		} else if (showMode == 2) {

			// filterType here means 1 today, 3 tomorrow, 4 yesterday, 5 after the start of the day
			// after tomorrow, 6 before the start of the day before yesterday; other values add
			// nothing.
			if (filterType == 1) {
				Calendar c = Calendar.getInstance();
				sb.append("deadLine").append(">0 and ");
				sb.append("date(").append("deadLineDate").append(")='")
						.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
				added = true;
			} else if (filterType == 3) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, +1);
				sb.append("deadLine").append(">0 and ");
				sb.append("date(").append("deadLineDate").append(")='")
						.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
				added = true;
			} else if (filterType == 4) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, -1);
				sb.append("deadLine").append(">0 and ");
				sb.append("date(").append("deadLineDate").append(")='")
						.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
				added = true;
			} else if (filterType == 5) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, +2);
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				sb.append("deadLine").append(">").append(c.getTimeInMillis());
				added = true;
			} else if (filterType == 6) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_YEAR, -2);
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				sb.append("deadLine").append(">0 and ");
				// With hour and minute reset as for type 5 but two days back, deadlines before
				// roughly 00:00 two days ago match, and deadLine>0 leaves out tasks with no
				// deadline.
				sb.append("deadLine").append("<").append(c.getTimeInMillis());
				added = true;
			}
		} else if (showMode == 1) {

			if (filterType == 0) {
				sb.append("finished").append("=0");
				added = true;
			} else if (filterType == 2) {
				sb.append("finished").append("=1");
				added = true;
			}

		}

		// onlyUnfinished only takes effect in category mode; in mode 1 the status already comes
		// from filterType, and mode 2 does not use it.
		if (showMode == 0 && onlyUnfinished) {
			if (added) {
				sb.append(" and ");
			}
			sb.append("finished").append("=0");
			added = true;
		}
		
		// The repeating-task lead-time clause applies only to the category and status modes, so
		// the date view in mode 2 lists repeating tasks without that restriction.
		if((showMode == 0 || showMode == 1)) {
			if(TaskSettings.getInstance().getRepeatTaskShowMode() != 0)
			{
				long advancedTime = (TaskSettings.getInstance().getRepeatTaskShowMode() == 1) ? 8 : 12;
				advancedTime *= 60 * 60 * 1000;
				if(added) {
					sb.append(" and ");
				}
				sb.append("(").append("repeat").append("!=1 or ").append("deadLine").append("-").append(advancedTime).append("<").append(System.currentTimeMillis()).append(")");
				added = true;
			}
		}
 
		if (added) {
			sb.append(" and ");
		}
		
		sb.append("parent_id" + "<=0");
		
		return querySorted(sb.toString(), sortOrder);
	}

	public Cursor queryById(long id) {
		return query(TaskColumns.columns, "_id=?", new String[] { String.valueOf(id) }, null);
	}

	/**
	 * Reads fields by column index, so the cursor must come from a query over TaskColumns.columns
	 * and these indices must follow that array's order. remindRingtone, which save writes, is not
	 * read back here, so the returned Task keeps the value a new Task has for it.
	 */
	public Task readTask(Cursor c) {
		Task t = new Task();
		t.id = c.getLong(0);
		t.title = c.getString(1);
		t.comment = c.getString(7);
		t.deadLine = c.getLong(5);
		t.priority = c.getInt(6);
		t.remind = c.getInt(8) == 1;
		t.remindCount = c.getInt(12);
		t.remindType = c.getInt(11);
		t.remindAt = c.getInt(16);
		t.remindTime = c.getLong(9);
		t.categoryId = c.getLong(20);
		t.parentId = c.getLong(24);
		t.alarmId = c.getLong(19);
		t.repeat = c.getInt(18) == 1;
		t.remindRingtoneId = c.getLong(17);
		t.ringtoneCount = c.getInt(21);
		t.vibrateCount = c.getInt(22);
		t.ringtoneLoop = c.getInt(23) == 1;
		return t;
	}

	public boolean isFinished(long id) {
		return queryLong(getDbForQuery(), "select finished from " + getTableName() + " where _id=?",
				new String[] { String.valueOf(id) }) == 1;
	}
	
	public boolean isRemind(long id) {
		return queryLong(getDbForQuery(), "select remind from " + getTableName() + " where _id=?",
				new String[] { String.valueOf(id) }) == 1;
	}

	/**
	 * Counts matching rows instead of selecting a column, so an ID with no row gives 0 and returns
	 * false.
	 */
	public boolean exists(long id) {
		return queryLong(getDbForQuery(), "select count(*)   from " + getTableName() + " where _id=?",
				new String[] { String.valueOf(id) }) > 0;
	}

	public String getTitle(long id) {
		return queryString(getDbForQuery(), "select title from " + getTableName() + " where _id=?",
				new String[] { String.valueOf(id) });
	}

	public Cursor searchByTitle(String key) {
		// The key is wrapped in % for a substring match; any % or _ inside the key also act as
		// LIKE wildcards.
		return query(TaskColumns.columns, "title like ?", new String[] { "%" + key + "%" }, "_id desc");
	}
	
	public Cursor queryDueReminders()
	{
		// Due reminders are unfinished tasks with reminders on whose remindTime is still ahead of
		// now, or that have repeats left and a remindTime earlier than their deadline. Now is
		// bound as a parameter, while the second branch compares two columns of the same row.
		return query(TaskColumns.columns, "finished=0 and remind=1 and (" + "remindTime" + ">?" + (" or (remindCountRemain>0 and " + "remindTime" + "<"  + "deadLine" + ")") + ")", new String[]{String.valueOf(System.currentTimeMillis())}, null);
	}
	
	public Cursor queryAll() {
		return query(TaskColumns.columns,  null, null, null);
	}

	/**
	 * type selects the filter: 0 unfinished, 2 finished, 1 due today, 3 tomorrow, 4 yesterday, 5
	 * after the start of the day after tomorrow, 6 before the start of the day before yesterday.
	 * The finished filter and the repeating-task lead time are added only when the list show mode
	 * setting is 0 or 1; subtasks are always left out.
	 */
	public int countByStatus(int type, boolean onlyFinished) {
		StringBuilder sb = new StringBuilder();
		if (type == 0) {
			sb.append("finished").append("=0");
		} else if (type == 2) {
			sb.append("finished").append("=1");
		} else if (type == 1) {
			String date = DateUtil.today();
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(date).append("'");
		} else if (type == 1) {
			Calendar c = Calendar.getInstance();
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
		} else if (type == 3) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, +1);
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
		} else if (type == 4) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, -1);
			sb.append("deadLine").append(">0 and ");
			sb.append("date(").append("deadLineDate").append(")='")
					.append(DateUtil.formatDate(c.getTimeInMillis())).append("'");
		} else if (type == 5) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, +2);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			sb.append("deadLine").append(">").append(c.getTimeInMillis());
		} else if (type == 6) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, -2);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			sb.append("deadLine").append(">0 and ");
			sb.append("deadLine").append("<").append(c.getTimeInMillis());
		}

		if(TaskSettings.getInstance().getTaskListShowMode() == 0
				|| TaskSettings.getInstance().getTaskListShowMode() == 1)
		{
			if (onlyFinished) {
				sb.append(" and ");
				sb.append("finished").append("=1");
			}
			
			if(TaskSettings.getInstance().getRepeatTaskShowMode() != 0)
			{
				long advancedTime = (TaskSettings.getInstance().getRepeatTaskShowMode() == 1) ? 8 : 12;
				advancedTime *= 60 * 60 * 1000;
				sb.append(" and ");
				sb.append("(").append("repeat").append("!=1 or ").append("deadLine").append("-").append(advancedTime).append("<").append(System.currentTimeMillis()).append(")");
			}
		}
		
		sb.append(" and ");
		sb.append("parent_id" + "<=0");
		
		String sql = "select count(_id) from " + getTableName() + " where " + sb.toString();
		return (int) queryLong(getDbForQuery(), sql, null);
	}
	
	/**
	 * A categoryId above 0 counts one category's top-level tasks, -1 counts all top-level tasks
	 * and -2 only finished ones; onlyUnfinished applies to the first two. The repeating-task
	 * lead-time clause is appended after whichever case ran.
	 */
	public int countInCategory(long categoryId, boolean onlyUnfinished) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(_id) from ").append(getTableName());
		if(categoryId > 0)
		{
			sb.append(" where ").append("categoryId").append("=").append(categoryId);
			if (onlyUnfinished) {
				sb.append(" and ").append("finished=0");
			}
			sb.append(" and ").append("parent_id<=0");
			
		}
		else if (categoryId == -1) {
			sb.append(" where ").append("parent_id<=0");
			if (onlyUnfinished) {
				sb.append(" and ").append("finished=0");
			}
		}
		else if (categoryId == -2) {
			sb.append(" where ").append("parent_id<=0");
			sb.append(" and ").append("finished=1");
		}

		if(TaskSettings.getInstance().getRepeatTaskShowMode() != 0)
		{
			long advancedTime = (TaskSettings.getInstance().getRepeatTaskShowMode() == 1) ? 8 : 12;
			advancedTime *= 60 * 60 * 1000;
			sb.append(" and ");
			sb.append("(").append("repeat").append("!=1 or ").append("deadLine").append("-").append(advancedTime).append("<").append(System.currentTimeMillis()).append(")");
		}

		return (int) queryLong(getDbForQuery(), sb.toString(), null);
	}

	/**
	 * The statement has no where clause, so the reminder type, ringtone, ring and vibrate counts
	 * and loop flag are written to every task row at once; single is stored as ringtoneLoop 1 or
	 * 0.
	 */
	public void updateRemindSettings(int type, long ringtoneId,
			int ringtoneCount, int vibrateCount, boolean single) {
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(getTableName()).append(" set ");
		sb.append("remindType=?,");
		sb.append("remindRingtoneId=?,ringtoneCount=?,vibrateCount=?,ringtoneLoop=?");
		sqlUpdate(
				sb.toString(),
				new String[] { String.valueOf(type), String.valueOf(ringtoneId),
						String.valueOf(ringtoneCount), String.valueOf(vibrateCount),
						single ? "1" : "0" });
	}

	public void setDeadLine(long id, Date deadLineDate) {
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append(getTableName()).append(" set ");
		// The raw milliseconds and the formatted date are written in one statement, keeping
		// deadLineDate in step with deadLine for the date() filters.
		sb.append("deadLine=? ,deadLineDate=? where _id=?");
		sqlUpdate(
				sb.toString(),
				new String[] { String.valueOf(deadLineDate.getTime()), DateUtil.formatDate(deadLineDate.getTime()),
						String.valueOf(id) });
	}

	public long findIdByTitle(String taskName) {
		return queryLong(getDbForQuery(), "select _id from " + getTableName() + " where title=?",
				new String[] { taskName });
	}

	public void setParentId(long id, long parentId) {
		sqlUpdate("update " + getTableName() + " set parent_id=?  where _id=?", new String[]{String.valueOf(parentId), String.valueOf(id)});
	}

	/**
	 * Looks up the task's parent and recomputes that parent's counts; a task with parent_id 0 or
	 * less has no parent row to update.
	 */
	public void refreshParentCounts(long id) {
		long parent = getParentId(id);
		if(parent > 0) refreshChildCounts(parent);
	}

	/**
	 * Both counts are recomputed from scratch with count queries, not adjusted, so repeated calls
	 * give the same result: a parent with three children, one finished, ends with child_count 3
	 * and child_finish_count 1.
	 */
	public void refreshChildCounts(long parentId) {
		sqlUpdate("update " + getTableName() + " set child_count=?  where _id=?", new String[] { String.valueOf(countChildren(parentId)), String.valueOf(parentId) });
		
		sqlUpdate("update " + getTableName() + " set child_finish_count=?  where _id=?", new String[] { String.valueOf(countFinishedChildren(parentId)), String.valueOf(parentId) });
	}

	public int countChildren(long parentId) {
		return (int)queryLong(getDbForQuery(), "select count(_id) from " + getTableName() + " where parent_id=?", new String[] {String.valueOf(parentId)});
	}

	public int countFinishedChildren(long parentId) {
		return (int)queryLong(getDbForQuery(), "select count(_id) from " + getTableName() + " where parent_id=? and finished=1", new String[] {String.valueOf(parentId)});
	}

	public Cursor queryChildren(long parentId) {
		return querySorted("parent_id=" + parentId, TaskSettings.getInstance().getDefaultSortOrder());
	}

	/**
	 * True when no child has finished=0, which includes a task with no children at all.
	 */
	public boolean allChildrenFinished(long parentId) {
		return queryLong(getDbForQuery(), "select count(*) from " + getTableName() + " where parent_id=? and finished=0", new String[] {String.valueOf(parentId)}) == 0;
	}

	public long getParentId(long taskId) {
		return queryLong(getDbForQuery(), "select parent_id from " + getTableName() + " where _id=?", new String[] {String.valueOf(taskId)});
	}
	
	@Override
	public void delete(long id) {
		// The parent ID is read before the delete, since afterwards the row is gone; the refresh
		// then counts only the remaining children.
		long parentId = getParentId(id);
		delete("_id=?", new String[] {String.valueOf(id)});
		
		if(parentId > 0) {
			refreshChildCounts(parentId);
		}
	}

	/**
	 * finishTime is stamped only when finishing; marking a task unfinished leaves the old
	 * finishTime in place. TaskFinishHelper runs after both updates, so the row is already marked
	 * finished, and the parent's counts are refreshed in either direction.
	 */
	public void setFinished(long id, boolean finished) {
		sqlUpdate("update " + getTableName() + " set finished=? where _id=?",
				new String[] { finished ? "1" : "0", String.valueOf(id) });
		if(finished)
		{
			sqlUpdate("update " + getTableName() + " set finishTime=? where _id=?",
					new String[] { String.valueOf(System.currentTimeMillis()), String.valueOf(id) });
			TaskFinishHelper.onTaskFinished(appContext, id);

		}
		refreshParentCounts(id);
	}

	/**
	 * Uses the same tag rule as save, so an empty title gets no tag. If the pinyin lookup throws,
	 * the tag falls back to the raw first character and is still written.
	 */
	public void updateSortTag(long taskId) {
		Cursor cursor = queryById(taskId);
		// The title is read from index 1, the same position readTask uses; the cursor is closed
		// below whether or not a tag was written.
		if(cursor != null && cursor.moveToNext() && !TextUtils.isEmpty(cursor.getString(1)))
		{
			String title = cursor.getString(1);
			String tag = String.valueOf(title.charAt(0));
			try{
				PinyinUtil py = new PinyinUtil(appContext);
				tag = py.isChinese(title.charAt(0)) ? String.valueOf(py.getPinyin(title.charAt(0)).charAt(0)) : tag;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			getDbForUpdate().execSQL("update " + getTableName() + " set sortTag=? where _id=?", new String[] { tag, String.valueOf(taskId) });
		}
		if(cursor != null) cursor.close();
		
	}
	
	public void setRemindTime(long id, long timeInMillis)
	{
		sqlUpdate("update " + getTableName() + " set remindTime=? where _id=?",
				new String[] { String.valueOf(timeInMillis), String.valueOf(id) });
	}

	public void setOnTop(long id, boolean onTop)
	{
		sqlUpdate("update " + getTableName() + " set onTop=?  where _id=?", new String[]{onTop ? "1" : "0", String.valueOf(id)});
	}

	public Cursor queryByTitle(String title) {
		return query(TaskColumns.columns, "title=?", new String[] { title }, null);
	}

	public Cursor queryByTitleKeyword(String key) {
		return query(TaskColumns.columns, "title like ?", new String[] { "%" + key + "%" }, "_id desc");
	}

	public void deleteFinished() {
		// Only finished top-level tasks are removed by this statement; the rest runs on a new
		// background thread, so this method returns without waiting for it.
		delete("finished=1 and parent_id<=0", null);
		new Thread(new DeleteFinishedTask(this)).start();
	}

	public int getRemindAt(long taskId) {
		return (int)queryLong(getDbForQuery(), "select remindAt from " + getTableName() + " where _id=?", new String[] {String.valueOf(taskId)});
	}

	public void resetRemindCount(long taskId) {
		// Copies remindCount into remindCountRemain inside SQL, so the row's own stored count is
		// used, not a value held in memory.
		sqlUpdate("update " + getTableName() + " set remindCountRemain=remindCount where _id=?", new String[] { String.valueOf(taskId) });
	}
	
	public void decrementRemindCount(long taskId) {
		// Decrements in SQL against the stored value; queryDueReminders only keeps a task whose
		// remindTime has passed while this count stays above 0.
		sqlUpdate("update " + getTableName() + " set remindCountRemain=remindCountRemain-1 where _id=?", new String[] { String.valueOf(taskId) });
	}
	
	@Override
	protected boolean enableSyncId() {
		return true;
	}
}
