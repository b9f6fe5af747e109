/*
 * Shared base for task lists that reacts when a row's state checkbox is tapped. bindItem decides
 * the direction from the stored status: an unfinished task is finished at once, and a finished one
 * is reopened only after the user confirms in a dialog. setTaskFinished writes the change and
 * updates the row's checkbox image and strike-through directly, without reloading the list.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.base.util.AppUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.RemoteItemBinder;
import org.welsalor.tlw.core.TaskManager;
import org.welsalor.tlw.list.TaskCursorAdapter;
import org.welsalor.tlw.task.TaskDao;

public abstract class TaskListBaseActivity extends ListActivityWrapper implements RemoteItemBinder {
    public TaskListBaseActivity(final Activity activity) {
        super(activity);
    }

    @Override
    public void bindItem(final long taskId, final int state, int position,
                         final ImageView stateButton, final TextView title) {
        // Keeps the row just above the tapped one as anchor and never goes below 0: position 3
        // gives 2, position 0 gives 0.
        anchorPosition = Math.max( position - 1, 0 );
        final boolean finishAction = !TaskDao.getInstance().isFinished(taskId);
        if (!finishAction) {
            // Reopening a finished task needs a confirmation
            new AlertDialogBuilder(getActivity()).setTitle(R.string.remind).setMessage(
                    getString(R.string.unfinish_msg)).setPositiveButton(R.string.ok,
                    new ConfirmStatusListener(this, taskId, state, stateButton, title,
                            finishAction)).setNegativeButton(R.string.cancel, new EmptyDialogListener(this)).create().show();
        } else {
            setTaskFinished(taskId, state, stateButton, title, finishAction);
            AppCore.getInstance().onTaskFinished();
        }
    }

    protected void setTaskFinished(final long taskId, final int state,
                                   final ImageView stateButton, final TextView title, boolean finishAction) {
        // The checkbox colour still comes from the row's state; only the checked look follows
        // finishAction.
        TaskManager.getInstance().finishTask(getActivity(), taskId, finishAction);

        stateButton.setImageResource(TaskCursorAdapter
                .getCheckBoxResource(state, finishAction));
        AppUtils.setStrikeThrough(title, finishAction);
    }

    @Override
    public void initTitle(Bundle savedInstanceState) {
        super.initTitle( savedInstanceState );
        AppCore.getInstance().setCurrentModule(5);
        registerForContextMenu(getListView());
        getListView().setDividerHeight(0);
        // A transparent selector gives tapped rows no highlight.
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
