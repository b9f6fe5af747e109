/*
 * Add-button handler. A list that shows children (parentId above 0) opens a child task editor for
 * that parent; any other list opens a new task in the list's category.
 */
package org.welsalor.tlw.activity;

import android.view.View;

class AddTaskClickListener implements View.OnClickListener {
    final TaskListActivity owner;

    AddTaskClickListener(TaskListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if( owner.parentId > 0 ) {
            owner.openChildTaskEditor(owner.parentId);
        }else {
            owner.openNewTaskInCategory();
        }
    }
}
