/*
 * Applies a parent chosen in the select dialog. It re-parents the task stored in the owner's
 * taskId and refreshes child counts for both the new parent and the list's own parent, which was
 * the task's parent before. It then reloads the list and shows a success toast.
 */
package org.welsalor.tlw.activity;

import org.alvanex.base.EventCallback;
import org.welsalor.base.activity.base.ActivityHelper;
import org.welsalor.tlw.R;
import org.welsalor.tlw.task.TaskDao;

class UpdateParentCallback implements EventCallback {
    final TaskListActivity owner;

    UpdateParentCallback(TaskListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int action, long parentId, String parentName) {
        TaskDao.getInstance().setParentId(owner.taskId, parentId);
        TaskDao.getInstance().refreshChildCounts(parentId);
        TaskDao.getInstance().refreshChildCounts(owner.parentId);
        owner.refreshData();
        ActivityHelper.toast(R.string.update_parent_success);
    }
}
