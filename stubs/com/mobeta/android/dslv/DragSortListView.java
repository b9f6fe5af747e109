package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.welsalor.tlw.R;

/**
 * Stands in for the outside drag-sort library's list, written from our callers only: while drag is
 * enabled, a press on a row's R.id.drag_handle picks the row up and the release drops it on the row
 * under the finger, which the DragSortCursorAdapter is told through a(from, to).
 */
public class DragSortListView extends ListView {
    private boolean dragEnabled;
    private int dragFrom = INVALID_POSITION;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            View handle = row == null ? null : row.findViewById(R.id.drag_handle);
            if (handle != null && handle.getVisibility() == VISIBLE) {
                Rect r = new Rect();
                handle.getHitRect(r);
                offsetDescendantRectToMyCoords((View) handle.getParent(), r);
                if (r.contains((int) ev.getX(), (int) ev.getY())) {
                    dragFrom = position;
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION)
            return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (to == INVALID_POSITION)
                to = ev.getY() < 0 ? 0 : getCount() - 1;
            if (to != dragFrom && getAdapter() instanceof DragSortCursorAdapter)
                ((DragSortCursorAdapter) getAdapter()).a(dragFrom, to);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            dragFrom = INVALID_POSITION;
        return true;
    }
}
