package org.welsalor.tlw;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the Application from the manifest starts as on a device. Robolectric
 * keeps static fields from test to test, so after each test the singletons are dropped, as a new
 * process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final String[] SINGLETONS = {
        "org.alvanex.base.AppCore", "org.alvanex.base.AppSettings", "org.welsalor.mmbase.BaseSettings",
        "org.welsalor.tlw.core.TaskManager", "org.welsalor.tlw.core.TaskSettings",
        "org.welsalor.base.dao.BaseDao", "org.welsalor.base.dao.BaseCategoryDao", "org.welsalor.base.dao.AlarmDao",
        "org.welsalor.base.dao.MediaDao", "org.welsalor.tlw.task.TaskDao", "org.welsalor.tmtw.tomato.TomatoManager"};

    @After
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> cls = Class.forName(name);
            for (Field f : cls.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType().isAssignableFrom(cls)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Starts the app again on the same files, as after the process was killed. */
    protected void restartApp() throws Exception {
        dropSingletons();
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }
}
