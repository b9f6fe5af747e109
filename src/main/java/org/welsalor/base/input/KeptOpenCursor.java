package org.welsalor.base.input;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The select input's cursor as handed to AppCore's choice dialog, which closes the cursor it is
 * given: this one stays open, so the next tap lists the rows again.
 */
class KeptOpenCursor extends CursorWrapper {
    KeptOpenCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void close() {
    }
}
