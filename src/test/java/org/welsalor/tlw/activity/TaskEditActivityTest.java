/*
 * Robolectric tests for the task edit form that TaskEditHost wraps. open builds the host with at
 * most one long extra and keeps the wrapped TaskEditActivity2. item reads the form's private input
 * fields by reflection, and save clicks the save button. The tests check outcomes in TaskDao
 * storage and in the host's result code, result intent and next started activity. check fills the
 * inputs using offsets from now, then asserts that a validation message appears and that nothing
 * was saved.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.TextInput;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.host.TaskEditHost;
import org.welsalor.tlw.host.TaskListHost;
import org.welsalor.tlw.priority.PriorityView;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class TaskEditActivityTest extends AppTestCase {
    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60 * 1000;

    private Activity activity;
    private TaskEditActivity2 form;

    private void open(String key, long value) {
        Intent intent = new Intent();
        // A null key opens the form for a new task with no preset id, category or parent.
        if (key != null) {
            intent.putExtra(key, value);
        }
        activity = Robolectric.buildActivity(TaskEditHost.class, intent).setup().get();
        // The host delegates to a wrapper object, and that wrapper is the form under test, not the
        // host activity.
        form = (TaskEditActivity2) ((BaseActivity) activity).getWrapper();
    }

    @SuppressWarnings("unchecked")
    private <T> T item(String name) throws Exception {
        // The loop walks up the class chain because getDeclaredField only sees fields declared on
        // that exact class, not inherited ones.
        for (Class<?> c = form.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(form);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // This is reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    private void save() {
        activity.findViewById(R.id.edit_save).performClick();
    }

    private Task read(long id) {
        android.database.Cursor c = TaskDao.getInstance().queryById(id);
        // The test fails here when no row has the given id.
        assertTrue(c.moveToFirst());
        Task t = TaskDao.getInstance().readTask(c);
        c.close();
        return t;
    }

    private int count() {
        android.database.Cursor c = TaskDao.getInstance().queryAll();
        int n = c.getCount();
        c.close();
        return n;
    }

    private long addTask(String title, long parentId) {
        Task t = new Task();
        // The task is saved with id -1, and the callers use the value that save returns as the new
        // task's id.
        t.id = -1;
        t.title = title;
        t.parentId = parentId;
        return TaskDao.getInstance().save(t);
    }

    @Test
    public void newTaskFromListSavesItsFieldsAndReturnsItsId() throws Exception {
        long category = BaseCategoryDao.me().add("Work", 5);
        open("_category_id_", category);
        ((TextInput) item("titleItem")).setInputValue("Buy milk");
        form.commentItem.setInputValue("two litres");
        ((PriorityView) item("priorityItem")).setInputValue(2);
        save();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The form returns the new task's id in the "_id_" extra of its result intent.
        long id = shadowOf(activity).getResultIntent().getLongExtra("_id_", 0);
        Task t = read(id);
        assertEquals("Buy milk", t.title);
        assertEquals("two litres", t.comment);
        assertEquals(category, t.categoryId);
        assertEquals(2, t.priority);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOfAnExistingTaskLoadsAndSavesChanges() throws Exception {
        long id = addTask("Old title", 0);
        open("_id_", id);
        TextInput title = item("titleItem");
        assertEquals("Old title", title.getValue());
        title.setInputValue("New title");
        save();

        assertEquals("New title", read(id).title);
        // Saving an existing task updates its row rather than adding a second one, so the table
        // still holds exactly one task.
        assertEquals(1, count());
    }

    @Test
    public void newChildTaskSavesItsParent() throws Exception {
        long parent = addTask("Parent", 0);
        open("_parent_id_", parent);
        ((TextInput) item("titleItem")).setInputValue("Child");
        save();

        assertEquals(1, TaskDao.getInstance().countChildren(parent));
        // After a child is saved, the form starts the task list for the parent and passes the
        // parent's id in "_parent_id_".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskListHost.class.getName(), next.getComponent().getClassName());
        assertEquals(parent, next.getLongExtra("_parent_id_", 0));
    }

    /** title; deadline (0 none, else from now); remind at (-1 off); remind time (0 none, else from now) */
    private void check(String title, long deadline, int remindAt, long remindTime, int message) throws Exception {
        open(null, 0);
        // Offsets count from this instant. A deadline of -MIN becomes one minute ago and 0 leaves
        // the deadline unset. A remindAt of -1 unchecks remindItem and sets remindAtItem to
        // Math.max(-1, 0) = 0.
        long now = System.currentTimeMillis();
        ((TextInput) item("titleItem")).setInputValue(title);
        ((DateTimeInput) item("deadlineItem")).setInputValue(deadline == 0 ? 0 : now + deadline);
        ((CheckBoxInput) item("remindItem")).setInputValue(remindAt >= 0);
        ((BaseInput) item("remindAtItem")).setInputValue(Math.max(remindAt, 0));
        ((DateTimeInput) item("remindTimeItem")).setInputValue(remindTime == 0 ? 0 : now + remindTime);
        // The reminder inputs were set directly, so their visibility is refreshed to match their
        // values before saving.
        form.refreshRemindVisible();
        save();

        // The message counts as shown if it is the error of any EditText or the text of any
        // visible TextView in the window.
        assertTrue(message + " shown", shows(activity.getWindow().getDecorView(), activity.getString(message)));
        // A failed check must leave the table empty.
        assertEquals(0, count());
    }

    private static boolean shows(View v, String message) {
        // An EditText that has an error is judged by that error alone; its own text is not
        // compared.
        if (v instanceof EditText && ((EditText) v).getError() != null) {
            return message.equals(((EditText) v).getError().toString());
        }
        // isShown needs the view and every ancestor to be visible, so text in hidden views does
        // not count.
        if (v instanceof TextView && v.isShown()) {
            return message.equals(((TextView) v).getText().toString());
        }
        // A depth-first search through the children that stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachRuleOfCheckInputShowsItsMessageAndSavesNothing() throws Exception {
        // Each call violates one rule. For example, the fourth call sets a deadline five minutes
        // ahead with remindAt 1 and expects wrong_remind_at_10. The last call sets a deadline 60
        // minutes ahead and a remind time 120 minutes ahead, which is after the deadline, and
        // expects wrong_remind_time_2.
        check("", -MIN, -1, 0, R.string.require_title);
        check("T", -MIN, -1, 0, R.string.wrong_deadline);
        check("T", 0, 0, 0, R.string.remind_at_requrei_deadline);
        check("T", 5 * MIN, 1, 0, R.string.wrong_remind_at_10);
        check("T", 20 * MIN, 2, 0, R.string.wrong_remind_at_30);
        check("T", 0, 3, 0, R.string.require_remind_time);
        check("T", 0, 3, -MIN, R.string.wrong_remind_time);
        check("T", 60 * MIN, 3, 120 * MIN, R.string.wrong_remind_time_2);
    }

    @Test
    public void savingWithAReminderSchedulesAnAlarmAndSwitchingItOffCancelsIt() throws Exception {
        // Robolectric's shadow of the alarm service records the alarms set on it, so scheduling
        // and cancelling can be counted.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        open(null, 0);
        ((TextInput) item("titleItem")).setInputValue("Call");
        ((DateTimeInput) item("deadlineItem")).setInputValue(System.currentTimeMillis() + 120 * MIN);
        ((CheckBoxInput) item("remindItem")).setInputValue(true);
        save();
        // Saving with the reminder on and a deadline two hours ahead leaves exactly one scheduled
        // alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // Reopens the task that was just saved, using the id from the first save's result intent.
        open("_id_", shadowOf(activity).getResultIntent().getLongExtra("_id_", 0));
        assertTrue(((CheckBoxInput) item("remindItem")).getValue());
        ((CheckBoxInput) item("remindItem")).setInputValue(false);
        save();
        // Turning the reminder off and saving again leaves no scheduled alarm.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
