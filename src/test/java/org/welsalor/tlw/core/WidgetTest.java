/*
 * Robolectric tests for the home-screen task widgets. Widgets are created through
 * ShadowAppWidgetManager, and their rows come from the RemoteViewsFactory of
 * TlWidgetUpdateService. Stored settings for category, day and status decide which tasks appear.
 * Other tests check that the widget follows form saves and detail-screen deletes, where
 * WidgetItemRequestDispatchActivity sends a tapped row, and that WidgetSettingsHost stores a
 * category and hands the widget id back.
 */
package org.welsalor.tlw.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.mmbase.RemindTest;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.activity.FinishTaskActivity;
import org.welsalor.tlw.activity.WidgetItemRequestDispatchActivity;
import org.welsalor.tlw.host.TaskDetailHost;
import org.welsalor.tlw.host.TaskListHost;
import org.welsalor.tlw.host.WidgetSettingsHost;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class WidgetTest extends AppTestCase {
    /**
     * The test application context, used to apply remote views and build intents.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    static long task(String title, long category, long deadline, long parent) {
        Task t = new Task();
        t.title = title;
        t.categoryId = category;
        t.deadLine = deadline;
        t.parentId = parent;
        return TaskDao.getInstance().save(t);
    }

    /**
     * Only the hour is set, so minutes and seconds keep their current values, and the result
     * always lies within today.
     */
    static long todayNoon() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }

    Set<String> rows() {
        // A new service and factory are built on each call, so the rows reflect the settings
        // stored at that moment.
        TlWidgetUpdateService service = Robolectric.setupService(TlWidgetUpdateService.class);
        RemoteViewsService.RemoteViewsFactory f = service.onGetViewFactory(new Intent());
        f.onCreate();
        // Titles are collected in a set, so row order is ignored and duplicate titles collapse
        // into one.
        Set<String> titles = new HashSet<String>();
        for (int i = 0; i < f.getCount(); i++) {
            // Each RemoteViews is inflated against a throwaway parent so that its title text can
            // be read.
            View row = f.getViewAt(i).apply(ctx, new FrameLayout(ctx));
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        f.onDestroy();
        return titles;
    }

    static Set<String> set(String... s) {
        return new HashSet<String>(Arrays.asList(s));
    }

    @Test
    public void widgetsListTheTasksTheSettingsSelect() {
        long work = BaseCategoryDao.me().add("Work", 5);
        task("Call Bob", work, todayNoon(), 0);
        task("Buy milk", 0, todayNoon(), 0);
        task("Plan trip", work, 0, 0);
        // A finished task due today; it is absent under the default settings.
        TaskDao.getInstance().setFinished(task("Old", work, todayNoon(), 0), true);

        ShadowAppWidgetManager awm = shadowOf(AppWidgetManager.getInstance(ctx));
        // Every widget provider uses the same layout and must set widgetEmpty as the list's empty
        // view.
        for (Class cls : new Class[] { TaskWidget.class, TaskWidget2.class, TaskWidget3.class }) {
            int id = awm.createWidget(cls, R.layout.widget);
            ListView list = awm.getViewFor(id).findViewById(R.id.widgetList);
            assertEquals(R.id.widgetEmpty, list.getEmptyView().getId());
        }
        // Under the default settings the list shows the two unfinished tasks due today, from
        // either category. The undated task and the finished task are left out.
        assertEquals(set("Call Bob", "Buy milk"), rows());
        AppSettings.getSettings().putLong("setting_widget_category_id", work);
        // Selecting the work category drops the uncategorised task.
        assertEquals(set("Call Bob"), rows());
        AppSettings.getSettings().putInt("setting_widget_day_id", 0);
        // Day setting 0 also lets in the work task that has no deadline.
        assertEquals(set("Call Bob", "Plan trip"), rows());
        AppSettings.getSettings().putInt("setting_widget_status_id", 2);
        // Status setting 2 leaves only the finished task.
        assertEquals(set("Old"), rows());
    }

    @Test
    public void updateWidgetsRefreshesEveryWidget() {
        ShadowAppWidgetManager awm = shadowOf(AppWidgetManager.getInstance(ctx));
        // Every update then produces new view objects, so a changed view proves the widget was
        // refreshed.
        awm.setAlwaysRecreateViewsDuringUpdate(true);
        int a = awm.createWidget(TaskWidget.class, R.layout.widget);
        int b = awm.createWidget(TaskWidget3.class, R.layout.widget);
        View va = awm.getViewFor(a), vb = awm.getViewFor(b);
        AppCore.getApp().updateWidgets();
        // Runs any update work that updateWidgets posted before the views are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(va, awm.getViewFor(a));
        assertNotSame(vb, awm.getViewFor(b));
    }

    @Test
    public void widgetListFollowsFormSaveAndDetailsDelete() throws Exception {
        ShadowAppWidgetManager awm = shadowOf(AppWidgetManager.getInstance(ctx));
        awm.setAlwaysRecreateViewsDuringUpdate(true);
        int w = awm.createWidget(TaskWidget.class, R.layout.widget);
        Calendar today = Calendar.getInstance();
        // 23:59 keeps the deadline within today whatever time the test runs, so the default filter
        // includes the task.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        long id = RemindTest.saveForm("Water plants", today.getTimeInMillis(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = awm.getViewFor(w).findViewById(R.id.widgetList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Water plants", ((TextView) row.findViewById(R.id.title)).getText().toString());
        TaskDetailHost host = Robolectric.buildActivity(TaskDetailHost.class, new Intent().putExtra("_id_", id)).setup().get();
        find(host, R.string.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed and the looper drained, the widget list is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) awm.getViewFor(w).findViewById(R.id.widgetList)).getAdapter().getCount());
    }

    Intent dispatch(Intent extras) {
        Intent it = new Intent(ctx, WidgetItemRequestDispatchActivity.class).putExtras(extras);
        Activity a = Robolectric.buildActivity(WidgetItemRequestDispatchActivity.class, it).setup().get();
        // The dispatcher finishes straight away and only forwards the tap to another activity.
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tapsGoToDetailsChildListOrFinish() {
        long parent = task("Trip", 0, 0, 0);
        long child = task("Tickets", 0, 0, parent);
        // A task without children opens its details.
        Intent details = dispatch(new Intent().putExtra("_id_", child));
        assertEquals(TaskDetailHost.class.getName(), details.getComponent().getClassName());
        assertEquals(child, details.getLongExtra("_id_", -1));
        // A task that has children opens the list of its children, with its id in "_parent_id_".
        Intent list = dispatch(new Intent().putExtra("_id_", parent));
        assertEquals(TaskListHost.class.getName(), list.getComponent().getClassName());
        assertEquals(parent, list.getLongExtra("_parent_id_", -1));
        // With is_finish set, the tap goes to FinishTaskActivity, which closes itself and leaves
        // the task finished.
        Intent finish = dispatch(new Intent().putExtra("_id_", child).putExtra("is_finish", true));
        assertEquals(FinishTaskActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(FinishTaskActivity.class, finish).setup().get().isFinishing());
        assertTrue(TaskDao.getInstance().isFinished(child));
    }

    @Test
    public void settingsStoreCategoryAndHandBackTheWidget() {
        long work = BaseCategoryDao.me().add("Work", 5);
        List<Long> ids = new ArrayList<Long>();
        // Category ids in list order; the item click adds 1 to skip one row placed ahead of the
        // categories.
        for (CategoryInfo c : BaseCategoryDao.me().getAllList(5))
            ids.add(c.id);
        Intent it = new Intent(ctx, WidgetSettingsHost.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        WidgetSettingsHost host = Robolectric.buildActivity(WidgetSettingsHost.class, it).setup().get();
        ((View) find(host, R.string.category).getParent()).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(ids.indexOf(work) + 1);
        assertEquals(work, AppSettings.getSettings().getLong("setting_widget_category_id", -1));
        find(host, R.string.finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The widget id passed in (7) is returned in the result intent.
        assertEquals(7, shadowOf(host).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(host.isFinishing());
    }

    static View find(Activity host, int text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches substrings and ignores case, so the loop keeps only a view
        // whose text is exactly equal. It casts each match to TextView and returns null when
        // nothing matches.
        host.getWindow().getDecorView().findViewsWithText(found, host.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (((TextView) v).getText().toString().equals(host.getString(text)))
                return v;
        return null;
    }
}
