/*
 * Drives the main task screen through its real tab host. Tasks are inserted straight through
 * TaskDao, MainActivity is set up, and the test taps header and bottom bar buttons, list rows,
 * popup menus and dialogs. It then checks tab labels with counts, visible row order, started
 * activities and stored data. Most helpers idle the main looper after acting so posted work such
 * as reloads and recounts has run; list() idles on every call, so row reads see settled views.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskManager;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.host.MainActivity;
import org.welsalor.tlw.host.TaskDetailHost;
import org.welsalor.tlw.host.TaskEditHost;
import org.welsalor.tlw.host.TaskListHost;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class MainScreenTest extends AppTestCase {
    private Activity activity;
    private TabbedTaskActivity main;

    // The screen logic lives in the wrapper, not the Activity, so the tests reach the tab host and
    // bars through main.
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = (TabbedTaskActivity) ((BaseActivity) activity).getWrapper();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Saves a task in the first category listed by getAllList(5); a parent of 0 puts it in the
    // main list rather than under another task.
    private long add(String title, int priority, long parent) {
        Task t = new Task();
        t.title = title;
        t.priority = priority;
        t.parentId = parent;
        t.categoryId = BaseCategoryDao.me().getAllList(5).get(0).id;
        return TaskDao.getInstance().save(t);
    }

    private String tab(int n) {
        return ((TextView) main.tabHost.getTabWidget().getChildTabViewAt(n)).getText().toString();
    }

    private ListView list() {
        idle();
        return (ListView) main.tabHost.getCurrentView().findViewById(R.id.taskList);
    }

    private String title(int n) {
        return ((TextView) list().getChildAt(n).findViewById(R.id.title)).getText().toString();
    }

    // Joins the titles of the rows the ListView currently has as children, so only laid-out rows
    // count; with no rows it gives an empty string.
    private String rows() {
        String s = "";
        for (int n = 0; n < list().getChildCount(); n++)
            s += " " + title(n);
        return s.trim();
    }

    // Bars are ViewGroups whose children are the buttons, picked by position.
    private void click(View bar, int index) {
        ((ViewGroup) bar).getChildAt(index).performClick();
        idle();
    }

    private void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // The third child of the content view serves as the bottom bar, with search at 0 and clear
    // finished at 2.
    private View bottomBar() {
        return ((ViewGroup) main.getContentView()).getChildAt(2);
    }

    @Test
    public void tabCountsFollowAddsAndFinishes() {
        // Five tabs show by default. A task added behind the screen's back shows only after
        // onDataChanged and an idle. Checking the row's stateChecker finishes it, and both
        // Finished (tab 3) and All (tab 4) then count it.
        start();
        assertEquals(5, main.tabHost.getTabWidget().getTabCount());
        assertEquals("Work (0)", tab(0));
        long id = add("Milk", 0, 0);
        TaskManager.getInstance().onDataChanged();
        idle();
        assertEquals("Work (1)", tab(0));
        assertEquals("Milk", rows());
        list().getChildAt(0).findViewById(R.id.stateChecker).performClick();
        idle();
        assertTrue(TaskDao.getInstance().isFinished(id));
        assertEquals("Finished (1)", tab(3));
        assertEquals("All (1)", tab(4));
    }

    @Test
    public void modeSelectorRebuildsTabs() {
        start();
        // Header button 1 opens a mode list: item 1 leaves two tabs, and item 2 brings back five
        // and is stored as show mode 2.
        click(main.getHeaderBar().getView(), 1);
        pick(1);
        assertEquals(2, main.tabHost.getTabWidget().getTabCount());
        click(main.getHeaderBar().getView(), 1);
        pick(2);
        assertEquals(5, main.tabHost.getTabWidget().getTabCount());
        assertEquals(2, TaskSettings.getInstance().getTaskListShowMode());
    }

    @Test
    public void sortTypeIsStoredAndReloads() {
        // Rows exist before start so the first load sees them. Header button 2 opens options, the
        // first pick opens the sort list and the second chooses order 1, which puts priority 3
        // ahead of 0.
        add("Low", 0, 0);
        add("High", 3, 0);
        start();
        click(main.getHeaderBar().getView(), 2);
        pick(0);
        pick(1);
        assertEquals(1, TaskSettings.getInstance().getDefaultSortOrder());
        assertEquals("High Low", rows());
    }

    @Test
    public void rowTapOpensEditorChildListOrDetails() {
        // Three kinds of row open three screens: a plain task opens the editor, a task with a
        // child opens the child list with _parent_id_ set, and a finished task opens its details.
        add("Leaf", 0, 0);
        long parent = add("Parent", 0, 0);
        add("Child", 0, parent);
        long done = add("Done", 0, 0);
        TaskDao.getInstance().setFinished(done, true);
        start();
        String[] titles = {"Leaf", "Parent", "Done"};
        Class[] screens = {TaskEditHost.class, TaskListHost.class, TaskDetailHost.class};
        for (int n = 0; n < 3; n++) {
            // Adapter items are cursors whose column 1 holds the title; the scan stops at the
            // first row with the wanted title.
            int p = 0;
            while (!titles[n].equals(((Cursor) list().getAdapter().getItem(p)).getString(1)))
                p++;
            list().performItemClick(null, p, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[n].getName(), started.getComponent().getClassName());
            if (n == 1)
                assertEquals(parent, started.getLongExtra("_parent_id_", -1));
        }
    }

    @Test
    public void popupMenuDeleteAfterConfirm() {
        long id = add("Old", 0, 0);
        start();
        // A long press opens a popup window whose rows hold the label TextView as child 1. The
        // Delete row opens a dialog, and confirming it removes the task, its row and its count.
        list().getOnItemLongClickListener().onItemLongClick(list(), list().getChildAt(0), 0, 0);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int n = 0; n < menu.getChildCount(); n++)
            if ("Delete".equals(((TextView) ((ViewGroup) menu.getChildAt(n)).getChildAt(1)).getText().toString()))
                menu.getChildAt(n).performClick();
        confirm();
        assertFalse(TaskDao.getInstance().exists(id));
        assertEquals("", rows());
        assertEquals("Work (0)", tab(0));
    }

    @Test
    public void moveToAnotherTaskPicksNewParent() throws Exception {
        long home = add("Home", 0, 0);
        long garden = add("Garden", 0, 0);
        long seeds = add("Seeds", 0, home);
        start();
        int p = 0;
        while (!"Home".equals(((Cursor) list().getAdapter().getItem(p)).getString(1)))
            p++;
        list().performItemClick(null, p, 0);
        // Opening Home starts TaskListHost; the started intent is fed to a real activity so its
        // child list can be used.
        Activity children = Robolectric.buildActivity(TaskListHost.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView l = (ListView) children.findViewById(R.id.taskList);
        // Polls up to 200 times, 10 ms apart with an idle each time, until the child list has a
        // row, which is about 2 s at most.
        for (int n = 0; n < 200 && l.getChildCount() == 0; n++) {
            Thread.sleep(10);
            idle();
        }
        // Long pressing Seeds offers update_parent, which opens a list of task titles; choosing
        // Garden should make it the parent of Seeds.
        l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(0), 0, 0);
        popupItem(children.getString(R.string.update_parent)).performClick();
        AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        p = 0;
        while (!"Garden".equals(select.getListView().getAdapter().getItem(p)))
            p++;
        pick(p);
        assertEquals(garden, TaskDao.getInstance().getParentId(seeds));
    }

    // Returns the first popup row with this label, or null.
    private View popupItem(String label) {
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int n = 0; n < menu.getChildCount(); n++)
            if (label.equals(((TextView) ((ViewGroup) menu.getChildAt(n)).getChildAt(1)).getText().toString()))
                return menu.getChildAt(n);
        return null;
    }

    @Test
    public void dateChangeRecountsDateTabs() {
        // Show mode 2 is stored before start so the screen opens with the date tabs, tab 2 being
        // Today. A task due now is saved without a category, and the date-change broadcast plus an
        // idle must raise the tab to one.
        TaskSettings.getInstance().setTaskListShowMode(2);
        start();
        assertEquals("Today (0)", tab(2));
        Task t = new Task();
        t.title = "Milk";
        t.deadLine = System.currentTimeMillis();
        TaskDao.getInstance().save(t);
        activity.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        assertEquals("Today (1)", tab(2));
    }

    @Test
    public void manualOrderDragStaysAfterReload() {
        // Sort order 5 shows drag handles. The drag goes from 5 px inside the first row's handle
        // to 5 px below the third row's top, both in list coordinates. The first row thus goes
        // last whatever the starting order, so B A C becomes A C B. reloadTasks shows the order
        // survives a reload.
        TaskSettings.getInstance().setDefaultSortOrder(5);
        add("A", 0, 0);
        add("B", 0, 0);
        add("C", 0, 0);
        start();
        String before = rows();
        View handle = list().getChildAt(0).findViewById(R.id.drag_handle);
        assertEquals(View.VISIBLE, handle.getVisibility());
        int[] h = new int[2], l = new int[2];
        handle.getLocationInWindow(h);
        list().getLocationInWindow(l);
        float x = h[0] - l[0] + 5;
        touch(MotionEvent.ACTION_DOWN, x, h[1] - l[1] + 5);
        touch(MotionEvent.ACTION_UP, x, list().getChildAt(2).getTop() + 5);
        String[] b = before.split(" ");
        String moved = b[1] + " " + b[2] + " " + b[0];
        assertEquals(moved, rows());
        main.reloadTasks();
        assertEquals(moved, rows());
    }

    // Sends the event straight to the ListView with equal down and event times, so x and y are
    // relative to the list.
    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void finishedListContextDelete() {
        // The FINISHED tab's list uses a context menu rather than a popup. Item id 0 asks for
        // confirmation, after which the task and the Finished count are gone.
        long id = add("Gone", 0, 0);
        TaskDao.getInstance().setFinished(id, true);
        start();
        main.tabHost.setCurrentTabByTag("FINISHED");
        list().showContextMenuForChild(list().getChildAt(0));
        activity.onContextItemSelected(new RoboMenuItem(0));
        confirm();
        assertFalse(TaskDao.getInstance().exists(id));
        assertEquals("Finished (0)", tab(3));
    }

    @Test
    public void searchOpensResultsForWord() throws Exception {
        // Bottom button 0 opens a dialog whose custom view holds the EditText first; confirming
        // starts TaskListHost with the word in _search_word_. The results activity is polled until
        // its adapter is set, and only Buy milk should match.
        add("Buy milk", 0, 0);
        add("Call Bob", 0, 0);
        start();
        click(bottomBar(), 0);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) input.findViewById(android.R.id.custom)).getChildAt(0)).setText("milk");
        confirm();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("milk", search.getStringExtra("_search_word_"));
        Activity results = Robolectric.buildActivity(TaskListHost.class, search).setup().get();
        ListView l = (ListView) results.findViewById(R.id.taskList);
        for (int n = 0; n < 200 && l.getAdapter() == null; n++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, l.getAdapter().getCount());
    }

    @Test
    public void clearFinishedAfterConfirm() {
        // Bottom button 2 with a confirmation removes finished tasks only: Done goes, Open stays,
        // and Finished reads 0.
        long open = add("Open", 0, 0);
        long done = add("Done", 0, 0);
        TaskDao.getInstance().setFinished(done, true);
        start();
        click(bottomBar(), 2);
        confirm();
        assertFalse(TaskDao.getInstance().exists(done));
        assertTrue(TaskDao.getInstance().exists(open));
        assertEquals("Finished (0)", tab(3));
    }

    @Test
    public void pinMovesRowToTopAtOnceAndUnpinBack() {
        // Pinning the lower-priority row puts it first at once, ahead of higher priority, with
        // top_icon visible; unpinning row 0 restores priority order.
        add("High", 3, 0);
        add("Low", 0, 0);
        start();
        assertEquals("High Low", rows());
        popup(1, "Pin to top");
        assertEquals("Low High", rows());
        assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.top_icon).getVisibility());
        popup(0, "Unpin");
        assertEquals("High Low", rows());
    }

    // Long presses a row and clicks every popup entry with this label, then idles so the list
    // reflects the change.
    private void popup(int row, String item) {
        list().getOnItemLongClickListener().onItemLongClick(list(), list().getChildAt(row), row, 0);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int n = 0; n < menu.getChildCount(); n++)
            if (item.equals(((TextView) ((ViewGroup) menu.getChildAt(n)).getChildAt(1)).getText().toString()))
                menu.getChildAt(n).performClick();
        idle();
    }
}
