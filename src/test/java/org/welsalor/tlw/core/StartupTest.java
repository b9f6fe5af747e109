package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.alvanex.base.TaggedValue;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.event.SortOrderChangedEvent;
import org.welsalor.tlw.AppTestCase;

import event.bus.core.MessageBus;

public class StartupTest extends AppTestCase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartCreatesDefaultCategoriesOnlyOnce() throws Exception {
        assertTrue(AppCore.getInstance() == TaskManager.getInstance());
        assertTrue(AppSettings.getInstance() == TaskSettings.getInstance());
        int created = BaseCategoryDao.me().getAllList(5).size();
        assertEquals(3, created);

        restartApp();
        assertEquals(created, BaseCategoryDao.me().getAllList(5).size());
    }

    @Test
    public void runOnceRunsOncePerTagAcrossStarts() throws Exception {
        int[] runs = new int[1];
        // The start already ran TaskManager's sort-tag update under this tag.
        AppCore.getInstance().runOnce(() -> runs[0]++, new TaggedValue("tl_update_sort_tag"));
        assertEquals(0, runs[0]);

        AppCore.getInstance().runOnce(() -> runs[0]++, new TaggedValue("a"));
        AppCore.getInstance().runOnce(() -> runs[0]++, new TaggedValue("a"));
        AppCore.getInstance().runOnce(() -> runs[0]++, new TaggedValue("b"));
        assertEquals(2, runs[0]);

        restartApp();
        AppCore.getInstance().runOnce(() -> runs[0]++, new TaggedValue("a"));
        assertEquals(2, runs[0]);
    }

    @Test
    public void showModeChangeSendsCategoryUpdate() {
        TaskSettings.getInstance().setTaskListShowMode(1);
        idle();
        int sent = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("org.welsalor.base.ACTION_CATEGORY_UPDATE".equals(i.getAction()))
                sent++;
        assertEquals(1, sent);
        assertEquals(1, TaskSettings.getInstance().getTaskListShowMode());
    }

    @Test
    public void postEventReachesBusSubscriber() {
        List<Object> got = new ArrayList<>();
        MessageBus.get().register(got::add);
        SortOrderChangedEvent event = new SortOrderChangedEvent();
        AppCore.getInstance().postEvent(event);
        idle();
        assertEquals(1, got.size());
        assertTrue(got.get(0) == event);
    }

    @Test
    public void selectDialogPickReachesCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title"});
        cursor.addRow(new Object[] {4L, "Home"});
        cursor.addRow(new Object[] {9L, "Garden"});
        Object[] picked = new Object[3];
        // The arguments TaskListActivity passes when choosing a new parent.
        AppCore.getInstance().showSelectDialog(activity, "Parent", -1, cursor, 0, 0, 1,
                (action, id, name) -> { picked[0] = action; picked[1] = id; picked[2] = name; });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(0, picked[0]);
        assertEquals(9L, picked[1]);
        assertEquals("Garden", picked[2]);
        assertTrue(cursor.isClosed());
    }
}
