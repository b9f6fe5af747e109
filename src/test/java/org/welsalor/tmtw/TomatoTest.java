/*
 * Tests of the work-session timer and the UI that starts it. TomatoManager is driven with explicit
 * times so that durations can be checked exactly, and accumulated time is kept per pair of ids.
 * The UI tests open MainActivity's task list, start a session through the row popup and
 * TomatoActivity, and check that a paused row's countdown does not move.
 */
package org.welsalor.tmtw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.activity.RealTabHostShadow;
import org.welsalor.tlw.host.MainActivity;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.tomato.Tomato;
import org.welsalor.tmtw.tomato.TomatoManager;

@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class TomatoTest extends AppTestCase {
    private static final long MIN = 60 * 1000L;
    private Activity main;

    @Test
    public void startPauseResumeStopAccumulates() {
        TomatoManager m = TomatoManager.getInstance();
        assertNull(m.getTomato(7, 5));
        m.start(7, 5, 0);
        // Started at 0 and paused at 10 minutes, the session has 15 minutes left however late it
        // is read, as the read at 50 minutes shows. The 10 minutes run so far are accumulated.
        Tomato t = m.pause(7, 5, 10 * MIN);
        assertTrue(t.isPaused());
        assertEquals(15 * MIN, t.getRemainingTime(50 * MIN));
        assertEquals(10 * MIN, m.getAccumulatedTime(7, 5));
        m.resume(7, 5, 20 * MIN);
        // Resumed at 20 minutes, by 25 minutes another 5 have run, which leaves 10 of the 25.
        t = m.getTomato(7, 5, 25 * MIN);
        assertTrue(t.isRunning());
        assertEquals(10 * MIN, t.getRemainingTime(25 * MIN));
        assertTrue(m.stop(7, 5, 30 * MIN).isStopped());
        // Stopping at 30 adds the 10 minutes since the resume to the 10 before the pause, 20 in
        // all. Another pair of ids stays at 0.
        assertEquals(20 * MIN, m.getAccumulatedTime(7, 5));
        assertEquals(0, m.getAccumulatedTime(7, 6));
    }

    @Test
    public void tomatoCompletesAfterItsTime() {
        TomatoManager m = TomatoManager.getInstance();
        m.start(3, 5, 0);
        // Read at 40 minutes, the session started at 0 has run past its 25 minutes, so it is
        // stopped and counts only 25.
        assertTrue(m.getTomato(3, 5, 40 * MIN).isStopped());
        assertEquals(25 * MIN, m.getAccumulatedTime(3, 5));
    }

    private long add(String title) {
        Task t = new Task();
        t.title = title;
        t.categoryId = BaseCategoryDao.me().getAllList(5).get(0).id;
        return TaskDao.getInstance().save(t);
    }

    private ListView startList() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work so the list has rows before it is returned.
        ShadowLooper.idleMainLooper();
        return (ListView) main.findViewById(R.id.taskList);
    }

    @Test
    public void rowPopupStartsTheTomato() {
        long id = add("Write");
        ListView list = startList();
        // Calls the long-click listener directly on the first row to open its popup menu.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each popup entry's second child holds its label, and the entry with the matching label
        // is clicked.
        for (int n = 0; n < menu.getChildCount(); n++)
            if ("Start a work session".equals(((TextView) ((ViewGroup) menu.getChildAt(n)).getChildAt(1)).getText().toString()))
                menu.getChildAt(n).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TomatoActivity a = Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) a.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(TomatoManager.getInstance().getTomato(id, 5).isRunning());
    }

    @Test
    public void pausedRowCountdownStandsStill() {
        long id = add("Read");
        TomatoManager.getInstance().start(id, 5, System.currentTimeMillis());
        // The session is paused straight after starting, so the row's countdown must not change
        // while five seconds of main looper time pass.
        TomatoManager.getInstance().pause(id, 5, System.currentTimeMillis());
        TextView countdown = (TextView) startList().getChildAt(0).findViewById(R.id.countdown);
        String shown = countdown.getText().toString();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown, countdown.getText().toString());
    }
}
