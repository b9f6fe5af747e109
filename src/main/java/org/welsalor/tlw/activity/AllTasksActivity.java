/*
 * Lists tasks from a TaskDao query and routes the user's taps on them. A plain tap opens the child
 * task list when the task has children and the task details otherwise. A long press builds a
 * two-item context menu and stores that row's id and title in selectedId and selectedTitle.
 * onContextItemSelected and DeleteConfirmListener2 read those fields later, so the menu must be
 * created before either runs. The cursor from createCursor is wrapped in a TaskCursorAdapter,
 * which gets this activity as its third argument.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.alvanex.base.AppCore;
import org.welsalor.tlw.R;
import org.welsalor.tlw.list.TaskCursorAdapter;
import org.welsalor.tlw.task.TaskDao;

public class AllTasksActivity extends TaskListBaseActivity
{

    public AllTasksActivity(Activity activity)
    {
        super(activity);
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        return new TaskCursorAdapter(getActivity(), getCursor(), this);
    }

    @Override
    protected boolean hasContextMenu()
    {
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        // Column 0 of the row is read as the task id and column 1 as its title; onListItemClick
        // assumes the same column 0.
        Cursor c = (Cursor)getListAdapter().getItem(info.position);
        selectedId = c.getLong(0);
        selectedTitle = c.getString(1);
        // Item id 0 is delete and 1 is details; onContextItemSelected switches on these ids.
        menu.add(0, 0, 0, R.string.delete);
        menu.add(0, 1, 0, R.string.task_details);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        Cursor c = (Cursor)adapter.getItem(position);
        // Tasks with children open the sub task list, others the details
        if(TaskDao.getInstance().countChildren(c.getLong(0)) > 0)
        {
            Intent intent = new Intent(getActivity(), AppCore.getInstance().getChildTaskListActivityClass());
            intent.putExtra("_parent_id_", c.getLong(0));
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(getActivity(), AppCore.getInstance().getTaskDetailsActivityClass());
            intent.putExtra("_id_", c.getLong(0));
            startActivity(intent);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case 0:
                // The delete runs only after the user confirms, and DeleteConfirmListener2 takes
                // the id from selectedId.
                showConfirmDialog(formatString(R.string.msg_delete, new Object[]{selectedTitle}), new DeleteConfirmListener2(this));
                break;
            case 1:
                Intent intent = new Intent(getActivity(), AppCore.getInstance().getTaskDetailsActivityClass());
                intent.putExtra("_id_", selectedId);
                startActivity(intent);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected Cursor createCursor()
    {
        return TaskDao.getInstance().queryByStatusAndDate(1, -1L, 2, 6, false);
    }

    /**
     * Package-visible so DeleteConfirmListener2 can read the id of the row last long-pressed.
     */
    long selectedId;
    private String selectedTitle;
}
