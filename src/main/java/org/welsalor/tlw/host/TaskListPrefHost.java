/*
 * An activity whose only code of its own is createWrapper, returning a TaskListPrefFragment
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.TaskListPrefFragment;

/**
 * The task list preferences.
 */
public class TaskListPrefHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new TaskListPrefFragment(this);
    }
}
