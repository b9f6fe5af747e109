/*
 * Answers the base name check screen's question of whether a name is taken by looking up tasks
 * with that title through TaskDao.queryByTitle. A null cursor counts as no match, and the cursor
 * is closed before returning.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;

import org.welsalor.base.activity.common.BaseNameCheckActivity;
import org.welsalor.tlw.task.TaskDao;

public class ExistenceChecker extends BaseNameCheckActivity
{
    public ExistenceChecker(Activity activity)
    {
        super(activity);
    }

    @Override
    protected boolean nameExists(String name)
    {
        Cursor tasks = TaskDao.getInstance().queryByTitle(name);
        boolean result = tasks != null && tasks.getCount() > 0;
        if(tasks != null)
        	tasks.close();
        return result;
    }
}
