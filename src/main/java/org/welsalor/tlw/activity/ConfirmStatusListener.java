package org.welsalor.tlw.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import org.alvanex.base.AppCore;

	/**
	 * Applies a confirmed change of finished state to one row. It uses the state and views
	 * captured when the dialog was built, then reports a data change to the app.
	 */
	class ConfirmStatusListener implements DialogInterface.OnClickListener
	{
		ConfirmStatusListener(TaskListBaseActivity listActivity, long taskId, int state, ImageView icon, TextView label, boolean finished)
		{
			this.listActivity = listActivity;
			this.taskId = taskId;
			this.label = label;
			this.icon = icon;
			this.state = state;
			this.finished = finished;
		}
		
		final TaskListBaseActivity listActivity;
		final long taskId;
		final int state;
		final ImageView icon;
		final TextView label;
		final boolean finished;
		
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
            listActivity.setTaskFinished(taskId, state, icon, label, finished);
            AppCore.getInstance().onDataChanged();
		}			
	}
