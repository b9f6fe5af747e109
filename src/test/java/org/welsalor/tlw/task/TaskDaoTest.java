/*
 * Tests of TaskDao. They cover saving and reading back tasks with children and categories across
 * restartApp, the orders produced by each list sort setting, date and status filters with their
 * counts, and removal of finished tasks with their subtasks. add saves a task in category 1, and
 * day gives noon a number of days from today.
 */
package org.welsalor.tlw.task;

import static org.junit.Assert.*;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;

public class TaskDaoTest extends AppTestCase {
    static long add(String title, long deadLine, int priority, long parent) {
        Task t = new Task();
        t.title = title;
        t.deadLine = deadLine;
        t.priority = priority;
        t.parentId = parent;
        t.categoryId = 1;
        return TaskDao.getInstance().save(t);
    }

    static long day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        // Noon keeps the time well away from midnight, so each day offset stays inside its
        // calendar day.
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }

    static String titles(Cursor c) {
        List<String> l = new ArrayList<String>();
        while (c.moveToNext()) l.add(c.getString(1));
        c.close();
        return String.join(",", l);
    }

    static String list(int sortOrder) {
        // Only the sort order varies; the other query arguments are the same for every list
        // checked here.
        return titles(TaskDao.getInstance().queryByStatusAndDate(0, -1, 0, sortOrder, false));
    }

    @Test
    public void savedTasksChildrenAndCategoriesSurviveRestart() throws Exception {
        long cat = BaseCategoryDao.me().add("Work", 5);
        Task t = new Task();
        t.title = "Report";
        t.remindCount = 3;
        t.remindAt = 1;
        t.remind = true;
        t.categoryId = cat;
        long id = TaskDao.getInstance().save(t);
        long child = add("Draft", 0, 0, id);
        add("Check", 0, 0, id);
        TaskDao.getInstance().setFinished(child, true);
        restartApp();
        Cursor c = TaskDao.getInstance().queryById(id);
        assertTrue(c.moveToNext());
        Task r = TaskDao.getInstance().readTask(c);
        // The row is expected to carry 2 in column 25 and 1 in column 26, matching the two
        // children of which one is finished.
        assertEquals(2, c.getInt(25));
        assertEquals(1, c.getInt(26));
        c.close();
        assertEquals("Report", r.title);
        assertEquals(3, r.remindCount);
        assertEquals(1, r.remindAt);
        assertTrue(r.remind);
        assertEquals("Work", BaseCategoryDao.me().getName(r.categoryId));
        assertEquals(2, TaskDao.getInstance().countChildren(id));
        // One of the two children is still open.
        assertFalse(TaskDao.getInstance().allChildrenFinished(id));
    }

    @Test
    public void sortOrdersAndSectionedList() {
        add("b", day(3), 1, 0);
        long top = add("a", 0, 0, 0);
        add("c", day(1), 3, 0);
        long done = add("d", 0, 2, 0);
        add("e", 0, 0, 0);
        TaskDao.getInstance().setOnTop(top, true);
        TaskDao.getInstance().setFinished(done, true);
        // Sort 1 puts the on-top task a first, then sorts by falling priority: c 3, d 2, b 1, e 0.
        // Sort 4 is alphabetical by title. Sort 5 is the reverse of the insertion order b, a, c,
        // d, e.
        assertEquals("a,c,d,b,e", list(1));
        assertEquals("a,b,c,d,e", list(4));
        assertEquals("e,d,c,a,b", list(5));
        // sections: on top, by deadline, without deadline by priority, finished
        assertEquals("a,c,b,e,d", list(0));
    }

    @Test
    public void dateFiltersAndCounts() {
        add("yesterday", day(-1), 0, 0);
        long today = add("today", day(0), 0, 0);
        add("tomorrow", day(1), 0, 0);
        add("later", day(5), 0, 0);
        add("long ago", day(-5), 0, 0);
        add("sub", day(0), 0, today);
        TaskDao.getInstance().setFinished(today, true);
        TaskDao dao = TaskDao.getInstance();
        // The subtask due today never appears, and the finished task due today is still listed
        // under status 2.
        assertEquals("today", titles(dao.queryByStatusAndDate(2, -1, 1, 1, false)));
        assertEquals("tomorrow", titles(dao.queryByStatusAndDate(2, -1, 3, 1, false)));
        assertEquals("yesterday", titles(dao.queryByStatusAndDate(2, -1, 4, 1, false)));
        assertEquals("later", titles(dao.queryByStatusAndDate(2, -1, 5, 1, false)));
        assertEquals("long ago", titles(dao.queryByStatusAndDate(2, -1, 6, 1, false)));
        assertEquals("tomorrow", titles(dao.queryByCategoryAndDate(0, 1, 2)));
        assertEquals(1, dao.countByStatus(1, false));
        assertEquals(1, dao.countByStatus(3, false));
        assertEquals(1, dao.countByStatus(4, false));
        // Four tasks are expected: yesterday, tomorrow, later and long ago. The finished task and
        // the subtask are not counted.
        assertEquals(4, dao.countByStatus(0, false));
        assertEquals(1, dao.countByStatus(2, false));
        // Category -1 counts all five top-level tasks, and passing true drops the finished one,
        // giving 4.
        assertEquals(5, dao.countInCategory(-1, false));
        assertEquals(4, dao.countInCategory(-1, true));
        assertEquals(1, dao.countInCategory(-2, false));
        assertEquals(4, dao.countInCategory(1, true));
    }

    @Test
    public void clearingFinishedTasksRemovesTheirSubtasks() throws Exception {
        long p = add("p", 0, 0, 0);
        long child = add("child", 0, 0, p);
        long grandchild = add("grandchild", 0, 0, child);
        // keep is the child of a task that stays unfinished, so it must survive.
        long keep = add("keep", 0, 0, add("open", 0, 0, 0));
        TaskDao.getInstance().setFinished(p, true);
        TaskDao.getInstance().deleteFinished();
        // Removal of descendants can finish later, so the test polls up to 100 times at 20 ms
        // intervals, about two seconds, before asserting.
        for (int i = 0; i < 100 && TaskDao.getInstance().exists(grandchild); i++) Thread.sleep(20);
        assertFalse(TaskDao.getInstance().exists(p));
        assertFalse(TaskDao.getInstance().exists(child));
        assertFalse(TaskDao.getInstance().exists(grandchild));
        assertTrue(TaskDao.getInstance().exists(keep));
    }
}
