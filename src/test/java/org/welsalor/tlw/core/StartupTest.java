/*
 * Tests of app start-up. They check that the AppCore and AppSettings singletons are this app's
 * TaskManager and TaskSettings. They also check that default categories are created only once
 * across a restartApp, and that the one-time retagging pass completes even when an untitled task
 * is stored.
 */
package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.junit.Test;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class StartupTest extends AppTestCase {

    @Test
    public void firstStartCreatesDefaultCategoriesOnlyOnce() throws Exception {
        assertTrue(AppCore.getInstance() == TaskManager.getInstance());
        assertTrue(AppSettings.getInstance() == TaskSettings.getInstance());
        int created = BaseCategoryDao.me().getAllList(5).size();
        assertEquals(3, created);

        // After a second start the category count must not grow.
        restartApp();
        assertEquals(created, BaseCategoryDao.me().getAllList(5).size());
    }

    @Test
    public void startThatRetagsTasksGetsPastAnUntitledTask() throws Exception {
        Task untitled = new Task();
        untitled.title = "";
        TaskDao.getInstance().save(untitled);
        // Clearing the flag makes the next start run the pass again, and the assertion after
        // restart checks that it was set back to true.
        AppSettings.getInstance().putBoolean("once_tl_update_sort_tag", false);

        restartApp();
        assertTrue(AppSettings.getInstance().getBoolean("once_tl_update_sort_tag"));
    }
}
