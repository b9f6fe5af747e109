/*
 * An activity whose only code of its own is createWrapper, returning a TaskDetailActivity
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.TaskDetailActivity;

/**
 * Shows a task's details.
 */
public class TaskDetailHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new TaskDetailActivity(this);
    }
}
