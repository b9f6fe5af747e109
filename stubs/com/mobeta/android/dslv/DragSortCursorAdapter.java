package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside drag-sort library's cursor adapter, written from our callers only: it
 * keeps a map from list positions to cursor positions; a(from, to) moves a row in that map after a
 * drop and b(position) gives the cursor position of a list position. A new cursor resets the map.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter {
    private List<Integer> order;

    public DragSortCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, 0);
    }

    public void a(int from, int to) {
        if (order == null) {
            order = new ArrayList<Integer>();
            for (int n = 0; n < getCount(); n++)
                order.add(n);
        }
        order.add(to, order.remove(from));
        notifyDataSetChanged();
    }

    public int b(int position) {
        return order == null ? position : order.get(position);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(b(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(b(position));
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        order = null;
        return super.swapCursor(newCursor);
    }
}
