/*
 * Background job that TaskListActivity.reloadTasksAsync starts on its own thread. It re-runs the
 * non-child task query with the current show mode, sort order and hide-finished setting plus the
 * owner's category and filter. It then passes that cursor, the list view and the target task id to
 * AppCore.locateItem.
 */
package org.welsalor.tlw.activity;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.task.TaskDao;

class LoadTasksRunnable implements Runnable {
    final TaskListActivity owner;
    final long taskId;

    LoadTasksRunnable(TaskListActivity owner, long taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        AppCore.getInstance().locateItem(owner.getActivity(), owner.getListView(),
                TaskDao.getInstance().queryByStatusAndDate(TaskSettings.getInstance().getTaskListShowMode(),
                owner.categoryId, owner.filterType, TaskSettings.getInstance().getDefaultSortOrder(),
                        TaskSettings.getInstance().isHideFinishedTask()),
                taskId);
    }
}
