/*
 * Supplies the rows of the task widget list. The widget's category, status and day settings pick
 * the tasks through TaskDao. Each row shows the title and, when present, the deadline and
 * child-task progress. A tap on the row and a tap on its check box carry separate fill-in intents:
 * one for task details and one that asks to finish the task.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import org.alvanex.base.AppSettings;
import org.welsalor.base.other.WidgetViewsFactory;
import org.welsalor.base.util.DateUtils;
import org.welsalor.tlw.list.TaskCursorAdapter;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tlw.R;

class TaskWidgetViewsFactory extends WidgetViewsFactory {
	
	final TlWidgetUpdateService service;
	
	TaskWidgetViewsFactory(TlWidgetUpdateService service) {
		super(service);
		this.service = service;
	}

	@Override
	protected Cursor loadCursor() {
        // Defaults apply when the widget was never configured: category -1, status 1, day type 1.
        long categoryId = AppSettings.getSettings().getLong("setting_widget_category_id", -1L);
        int status = AppSettings.getSettings().getInt("setting_widget_status_id", 1);
        int dateType = AppSettings.getSettings().getInt("setting_widget_day_id", 1);
        return TaskDao.getInstance().queryByCategoryAndDate(status, categoryId, dateType);

	}

    @Override
    public RemoteViews getViewAt(int position) {
        // A negative position yields no view.
        if (position < 0)
            return null;

        final Context context = service.getApplicationContext();
        RemoteViews row = new RemoteViews(context.getPackageName(),
                R.layout.task_item_small);

        // Every row runs a fresh query and moves to the requested position; the cursor is closed
        // before the view is returned.
        Cursor cursor = loadCursor();
        cursor.moveToPosition(position);
        long taskId = cursor.getLong(0);
        Intent detailsIntent = new Intent();
        // The task id is put into the action as well as the extra, so each row's intent differs by
        // action.
        detailsIntent.setAction("TASK_DETAILS_" + taskId);
        detailsIntent.putExtra("_id_", taskId);

        row.setTextViewText(R.id.title, cursor.getString(1));
        row.setOnClickFillInIntent(R.id.container, detailsIntent);

        long deadLine = cursor.getLong(5);
        boolean hideInfo = true;
        // Only a deadline above 0 is shown. Example: a deadline one hour ago is past the current
        // time and turns red, while one due tomorrow is gray.
        if (deadLine > 0) {
            row.setTextViewText(R.id.deadline, DateUtils.formatDateTime(context, deadLine));
            row.setTextColor(R.id.deadline, deadLine < System.currentTimeMillis() ? Color.RED : Color.GRAY);
            hideInfo = false;
        }
        int childCount = cursor.getInt(25);
        // Child progress shows finished over total, e.g. 2 of 5 children done gives "2/5"; rows
        // without children skip it.
        if (childCount > 0) {
            int childFinish = cursor.getInt(26);
            row.setTextViewText(R.id.child_task_progress, childFinish + "/" + childCount);
            hideInfo = false;
        }
        // The info area is hidden only when the row has neither a deadline nor children.
        if (hideInfo) {
            row.setViewVisibility(R.id.infoContainer, View.GONE);
        }

        // Priority is read before the cursor is closed; it picks the unchecked check-box image.
        int priority = cursor.getInt(6);
        cursor.close();
        row.setImageViewResource(R.id.stateChecker, TaskCursorAdapter.getCheckBoxResource(priority, false));

        Intent finishIntent = new Intent();
        finishIntent.setAction("FINISH_TASK_" + taskId);
        finishIntent.putExtra("_id_", taskId);
        // The finish intent always asks for finishing, never for undoing it.
        finishIntent.putExtra("is_finish", true);

        row.setOnClickFillInIntent(R.id.stateChecker, finishIntent);

        return row;
    }
}
