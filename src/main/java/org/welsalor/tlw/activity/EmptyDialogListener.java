/*
 * Dialog button handler that keeps a list activity reference but leaves onClick empty, so a press
 * runs no code of its own.
 */
package org.welsalor.tlw.activity;

import android.content.DialogInterface;

	class EmptyDialogListener implements DialogInterface.OnClickListener
	{
		EmptyDialogListener(TaskListBaseActivity listActivity)
		{
			this.listActivity = listActivity;
		}

		final TaskListBaseActivity listActivity;
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
		}
	}
