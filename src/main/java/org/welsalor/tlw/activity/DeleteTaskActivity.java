/*
 * Alarm screen for a task, built on BaseAlarmActivity, that sets the current module to 5, relabels
 * the delete button as finish and stretches the content pane to full width. A delay goes through
 * TaskManager.delayTask and falls back to the base defaultDelay when that returns false. Finishing
 * calls TaskManager.finishTask and then closes the screen. A delete shows a success toast after
 * the base handling.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import org.alvanex.base.AppCore;
import org.welsalor.base.helper.ViewHelper;
import org.welsalor.mmbase.BaseAlarmActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskManager;

public class DeleteTaskActivity extends BaseAlarmActivity
{
    public DeleteTaskActivity(Activity activity)
    {
        super(activity);
    }

    @Override
    protected void onDelay(Calendar time)
    {
        if(!TaskManager.getInstance().delayTask(getActivity(), itemId, time, true))
            defaultDelay(time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppCore.getInstance().setCurrentModule(5);
        ((TextView)findViewById(R.id.delete)).setText(R.string.finish);
        ViewHelper.with(getActivity(), R.id.content_pane).setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDeleted()
    {
        super.onDeleted();
        showToast(R.string.delete_success);
    }

    @Override
    protected Class getDetailsClass()
    {
        return AppCore.getInstance().getTaskDetailsActivityClass();
    }

    @Override
    protected void onFinishClicked()
    {
        // finish() closes this screen only after the task has been marked finished.
        TaskManager.getInstance().finishTask(getActivity(), itemId, true);
        finish();
    }
}
