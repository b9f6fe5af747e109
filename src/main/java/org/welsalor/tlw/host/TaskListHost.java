package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.TaskListActivity;

/**
 * A task list on its own: a task's children or search results.
 */
public class TaskListHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new TaskListActivity(this);
    }
}
