package org.welsalor.tlw.core;

import android.app.Application;

import org.alvanex.base.AppInitializer;
import org.alvanex.base.LifecycleCallback;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.R;

/**
 * The app's Application: starts the app core through AppInitializer, which calls onStart on every
 * start and onFinish on the first launch only.
 */
public class TaskApplication extends Application implements LifecycleCallback {
    /** Category type of the task categories. */
    static final int TASK_CATEGORY_TYPE = 5;

    @Override
    public void onCreate() {
        super.onCreate();
        new AppInitializer(this).initializeDefault();
    }

    @Override
    public void onStart() {
        TaskSettings.createInstance();
        TaskManager.instance = new TaskManager();
        // The core needs the context before its init, to know whether this is a debuggable build.
        TaskManager.instance.prepare(this);
    }

    /** First launch: the default task categories. */
    @Override
    public void onFinish() {
        for (String name : getResources().getStringArray(R.array.default_category_names))
            BaseCategoryDao.me().add(name, TASK_CATEGORY_TYPE);
    }
}
