/*
 * Walks every task row from TaskDao.queryAll and has TaskDao update each row's sort tag by its id.
 * A null cursor is skipped. TaskManager.init passes this callback to runOnce.
 */
package org.welsalor.tlw.core;

import android.database.Cursor;

import org.alvanex.base.DoneCallback;
import org.welsalor.tlw.task.TaskDao;

/**
 * The manager reference is stored but onDone does not use it.
 */
class TaskSortCallback implements DoneCallback {
    final TaskManager manager;

    TaskSortCallback(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDone() {
        Cursor cursor = TaskDao.getInstance().queryAll();
        while (cursor != null && cursor.moveToNext()) {
            TaskDao.getInstance().updateSortTag(cursor.getLong(0));
        }
        if (cursor != null)
            cursor.close();
    }
}
