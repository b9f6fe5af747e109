/*
 * Screen-less dispatcher for an incoming request that carries a task id. With the "is_finish"
 * extra true it forwards all extras to FinishTaskActivity. Otherwise a task id above 0 with
 * children opens the child task list, and anything else opens task details with all extras. It
 * closes itself in every branch.
 */
package org.welsalor.tlw.activity;

import android.content.Intent;
import android.os.Bundle;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.task.TaskDao;

public class WidgetItemRequestDispatchActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if( getIntentExtras().getBoolean( "is_finish" ) )
		{
			final Intent ti = new Intent( this, FinishTaskActivity.class );
			ti.putExtras( getIntentExtras() );
			startActivity( ti );
		}else
        {
            final long taskId = getIntentExtras().getLong("_id_");

            // This branch returns early and skips the final finish(), so it calls finish() itself
            // before returning.
            if(taskId > 0 && TaskDao.getInstance()
                    .countChildren( taskId )> 0) {
                final Intent ti = new Intent( this, AppCore.getInstance().getChildTaskListActivityClass() );
                ti.putExtra("_parent_id_", taskId);
                startActivity( ti );
                finish();
                return;
            }

            final Intent ti = new Intent( this, AppCore.getInstance().getTaskDetailsActivityClass() );
            ti.putExtras( getIntentExtras() );
            startActivity( ti );
        }
		finish();
	}
}
