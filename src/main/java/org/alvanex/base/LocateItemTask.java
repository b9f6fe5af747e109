package org.alvanex.base;

import android.database.Cursor;
import android.widget.CursorAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Run on the UI thread by AppCore.locateItem: the list's adapter takes the cursor, then the row
 * with the given id is selected.
 */
class LocateItemTask implements Runnable {

    LocateItemTask(AppCore owner, ListView listView, Cursor cursor, long id) {
        this.owner = owner;
        this.listView = listView;
        this.cursor = cursor;
        this.id = id;
    }

    public void run() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // The drag-sort list's adapter is a CursorAdapter too.
        if (!(adapter instanceof CursorAdapter)) {
            cursor.close();
            return;
        }
        ((CursorAdapter) adapter).changeCursor(cursor);
        int idIndex = Math.max(cursor.getColumnIndex("_id"), 0);
        for (int i = 0; i < cursor.getCount(); i++) {
            if (cursor.moveToPosition(i) && cursor.getLong(idIndex) == id) {
                listView.post(new SelectListItemTask(owner, listView, i + listView.getHeaderViewsCount()));
                break;
            }
        }
    }

    final Cursor cursor;
    final long id;
    final ListView listView;
    final AppCore owner;
}
