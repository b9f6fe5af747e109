/*
 * Robolectric tests for the task detail screen. Each test saves a task through RemindTest.newTask
 * and opens a TaskDetailHost with its id in the "_id_" extra. It finds views by their visible text
 * and accepts dialogs by clicking the positive button of the latest dialog, then draining the main
 * looper.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.mmbase.RemindTest;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.host.TaskDetailHost;
import org.welsalor.tlw.task.TaskDao;

public class TaskDetailActivityTest extends AppTestCase {
    TaskDetailHost open(long id) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller searches them.
        return Robolectric.buildActivity(TaskDetailHost.class, new Intent().putExtra("_id_", id)).setup().get();
    }

    static ArrayList<View> find(TaskDetailHost host, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Flag 1 is View.FIND_VIEWS_WITH_TEXT, which matches substrings and ignores case, so a
        // result can include views whose text only contains the given string.
        host.getWindow().getDecorView().findViewsWithText(found, text, 1);
        return found;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the dialog's outcome takes
        // effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsRowsAndRefusesPastDelay() {
        // The deadline is one day in the past, which makes the later delay attempt fail.
        long id = RemindTest.newTask("Write report", System.currentTimeMillis() - RemindTest.DAY, 0, 0, 0);
        TaskDetailHost host = open(id);
        assertFalse(find(host, "Write report").isEmpty());
        assertFalse(find(host, host.getString(R.string.deadline)).isEmpty());
        find(host, host.getString(R.string.delay)).get(0).performClick();
        confirm();
        // confirm runs twice, accepting whatever dialog is latest each time, to get through the
        // dialogs that the delay action shows.
        confirm();
        assertEquals(host.getString(R.string.wrong_deadline), ShadowToast.getTextOfLatestToast());
        // A rejected delay only shows the toast and keeps the screen open.
        assertFalse(host.isFinishing());
    }

    @Test
    public void deleteAfterConfirmAndMissingTaskCloses() {
        long id = RemindTest.newTask("Old note", 0, 0, 0, 0);
        TaskDetailHost host = open(id);
        find(host, host.getString(R.string.delete)).get(0).performClick();
        confirm();
        assertFalse(TaskDao.getInstance().exists(id));
        assertTrue(host.isFinishing());
        // Opening the screen again for the deleted id finishes it at once, because the task no
        // longer exists.
        assertTrue(open(id).isFinishing());
    }
}
