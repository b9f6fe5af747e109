package org.welsalor.base.input;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
        valueView = new TextView(getContext());
        valueView.setGravity(Gravity.RIGHT);
        container.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1));
        container.setOnClickListener(v -> showChoices());
    }

    private void showChoices() {
        final List<Long> ids = new ArrayList<Long>();
        final List<String> names = new ArrayList<String>();
        int checked = -1;
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getLong(idColumn) == selectedId) {
                    checked = ids.size();
                }
                ids.add(cursor.getLong(idColumn));
                names.add(cursor.getString(nameColumn));
            }
        }
        new AlertDialog.Builder(getContext()).setTitle(getLabel())
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    beforeValueChange();
                    selectedId = ids.get(which);
                    selectedName = names.get(which);
                    updateDisplay();
                    afterValueChange();
                }).show();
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
        if (isBuilt()) {
            updateDisplay();
        }
    }
}
