/*
 * Runs a title search off the UI thread for TaskListActivity. onPreExecute shows a progress
 * message and sets the empty list text. doInBackground passes the first parameter, as a String, to
 * TaskDao.searchByTitle. onPostExecute hands the resulting cursor to showResults, which installs a
 * new TaskCursorAdapter as the list adapter and calls onSearchDone.
 */
package org.welsalor.tlw.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.welsalor.tlw.R;
import org.welsalor.tlw.list.TaskCursorAdapter;
import org.welsalor.tlw.task.TaskDao;

class SearchTask extends AsyncTask
{
    SearchTask(TaskListActivity taskListActivity)
    {
        activity = taskListActivity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return queryTasks((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResults((Cursor) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress(activity.getString(R.string.searching));
        ((TextView) activity.findViewById(R.id.emptyMessage)).setText(activity.getString(R.string.no_search_result));
    }

    protected Cursor queryTasks(String... params)
    {
        return TaskDao.getInstance().searchByTitle(params[0]);
    }

    protected void showResults(Cursor result)
    {
        super.onPostExecute(result);
        activity.hideProgress();
        // Only below Ice Cream Sandwich is the result cursor passed to the activity's
        // manageCursor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            activity.manageCursor(result);
        }
        // The adapter is replaced rather than updated, so each search gets a fresh adapter over
        // its own cursor.
        activity.adapter = new TaskCursorAdapter(activity.getActivity(), result, activity);
        activity.setListAdapter(activity.adapter);
        ((TextView) activity.findViewById(R.id.emptyMessage)).setText(R.string.no_search_result);
        activity.onSearchDone();
        activity.loadingView.setVisibility(View.GONE);
    }

    final TaskListActivity activity;
}
