package org.welsalor.base.input;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import org.alvanex.base.AppCore;

/**
 * Picks one row of a cursor (an id column and a name column) in a dialog; the value is the id.
 */
public class SelectInput extends BaseInput {
    private Cursor cursor;
    private int idColumn, nameColumn;
    private long selectedId = -1;
    private String selectedName;
    private TextView valueView;

    public SelectInput(Context context) {
        super(context);
    }

    public void setCursor(Cursor cursor, int idColumn, int nameColumn) {
        this.cursor = cursor;
        this.idColumn = idColumn;
        this.nameColumn = nameColumn;
    }

    @Override
    protected void buildInput() {
        valueView = addValueView();
    }

    @Override
    void onRowClick() {
        int checked = -1;
        Cursor choices = null;
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getLong(idColumn) == selectedId) {
                    checked = cursor.getPosition();
                }
            }
            cursor.moveToPosition(-1);
            choices = new KeptOpenCursor(cursor);
        }
        AppCore.getInstance().showSelectDialog((Activity) getContext(), getLabel(), checked, choices, 0,
                idColumn, nameColumn, new SelectPickCallback(this));
    }

    void select(long id, String name) {
        beforeValueChange();
        selectedId = id;
        selectedName = name;
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        valueView.setText(selectedName);
    }

    @Override
    protected int getValueType() {
        return TYPE_LONG;
    }

    @Override
    protected Object getValueObject() {
        return selectedId;
    }

    @Override
    protected void setValueObject(Object v) {
        selectedId = (Long) v;
        selectedName = null;
    }

    public long getValue() {
        return selectedId;
    }

    /** Selects by "id,name" (or just "id"). */
    public void setInputValue(String idAndName) {
        int comma = idAndName.indexOf(',');
        selectedId = Long.parseLong((comma < 0 ? idAndName : idAndName.substring(0, comma)).trim());
        // "id,null" comes from an id whose name was not found.
        String name = comma < 0 ? null : idAndName.substring(comma + 1);
        selectedName = "null".equals(name) ? null : name;
        refreshDisplay();
    }
}
