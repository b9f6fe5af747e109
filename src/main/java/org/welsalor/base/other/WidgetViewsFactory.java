/*
 * Keeps one cursor from loadCursor per widget list and answers the list's count and ids from it,
 * replacing the cursor whenever the widget's data changes.
 */
package org.welsalor.base.other;

import android.database.Cursor;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * The rows of a widget's list: one per row of loadCursor(), reloaded when the data changes. Column
 * 0 is the row id.
 */
public abstract class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Cursor cursor;

    protected WidgetViewsFactory(WidgetService service) {
    }

    protected abstract Cursor loadCursor();

    @Override
    public void onCreate() {
        cursor = loadCursor();
    }

    @Override
    public void onDataSetChanged() {
        // Closes the old cursor before the new one is loaded.
        onDestroy();
        cursor = loadCursor();
    }

    @Override
    public void onDestroy() {
        if (cursor != null)
            cursor.close();
        cursor = null;
    }

    @Override
    public int getCount() {
        // Zero while no cursor is held, as when loadCursor returned null.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        // Falls back to the position when there is no cursor or the position is out of range.
        return cursor != null && cursor.moveToPosition(position) ? cursor.getLong(0) : position;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
