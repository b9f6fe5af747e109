/*
 * Activity with no screen of its own. It reads the task id from the "_id_" extra (0 when absent),
 * marks that task finished through TaskManager, notifies AppCore and closes itself at once.
 */
package org.welsalor.tlw.activity;

import android.os.Bundle;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.core.TaskManager;

public class FinishTaskActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle saveState) {
        super.onCreate(saveState);
        final long taskId = getIntentExtras().getLong("_id_");

        TaskManager.getInstance().finishTask(this, taskId, true);

        AppCore.getInstance().onTaskFinishedFromWidget();
        finish();
    }
}
