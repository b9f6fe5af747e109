package org.welsalor.tmtw;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.tomato.Tomato;
import org.welsalor.tmtw.tomato.TomatoManager;

public class TomatoTest extends AppTestCase {
    private static final long MIN = 60 * 1000L;

    @Test
    public void startPauseResumeStopAccumulates() {
        TomatoManager m = TomatoManager.getInstance();
        assertNull(m.getTomato(7, 5));
        m.start(7, 5, 0);
        Tomato t = m.pause(7, 5, 10 * MIN);
        assertTrue(t.isPaused());
        assertEquals(15 * MIN, t.getRemainingTime(50 * MIN));
        assertEquals(10 * MIN, m.getAccumulatedTime(7, 5));
        m.resume(7, 5, 20 * MIN);
        t = m.getTomato(7, 5, 25 * MIN);
        assertTrue(t.isRunning());
        assertEquals(10 * MIN, t.getRemainingTime(25 * MIN));
        assertTrue(m.stop(7, 5, 30 * MIN).isStopped());
        assertEquals(20 * MIN, m.getAccumulatedTime(7, 5));
        assertEquals(0, m.getAccumulatedTime(7, 6));
    }

    @Test
    public void tomatoCompletesAfterItsTime() {
        TomatoManager m = TomatoManager.getInstance();
        m.start(3, 5, 0);
        assertTrue(m.getTomato(3, 5, 40 * MIN).isStopped());
        assertEquals(25 * MIN, m.getAccumulatedTime(3, 5));
    }

    @Test
    public void screenStartsTheTomato() {
        Intent intent = new Intent().putExtra("_id_", 9L).putExtra("_title_", "Write").putExtra("_module_", 5);
        TomatoActivity a = Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) a.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(TomatoManager.getInstance().getTomato(9, 5).isRunning());
    }
}
