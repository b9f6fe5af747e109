/*
 * An activity whose only code of its own is createWrapper, returning a TaskEditActivity2
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.TaskEditActivity2;

/**
 * Adds or edits a task.
 */
public class TaskEditHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new TaskEditActivity2(this);
    }
}
