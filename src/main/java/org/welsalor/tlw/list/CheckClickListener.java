/*
 * Click handler for a row's state checkbox. It holds the task id, state, position and views
 * captured when the row was built and forwards them unchanged to the adapter's RemoteItemBinder.
 * getView attaches this handler only when that binder is non-null.
 */
package org.welsalor.tlw.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CheckClickListener implements View.OnClickListener {
    final TaskCursorAdapter owner;
    final long taskId;
    final int state;
    final int position;
    final ImageView stateChecker;
    final TextView title;

    CheckClickListener(TaskCursorAdapter owner, long taskId, int state, int position, ImageView stateChecker, TextView title) {
        this.owner = owner;
        this.taskId = taskId;
        this.state = state;
        this.position = position;
        this.stateChecker = stateChecker;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        owner.listener.bindItem(taskId, state, position,
                stateChecker, title);
    }
}
