/*
 * Shows the stored children of a task as text rows and keeps titles typed below them in a pending
 * list. buildInput must run first, because it creates the list and the field that addRow and
 * addTyped write into. saveSubtasks then turns each pending title into a new child task and
 * empties the list. Rows read from the database are only shown and never kept in newTitles, so
 * saving does not store them twice.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.tlw.R;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

/**
 * Lists the children of a task and takes titles of new subtasks, which saveSubtasks stores as
 * children of the saved task.
 */
public class SubtaskInput extends BaseInput {
    /**
     * Task whose children are listed; when it is not positive, nothing is queried and hasSubtasks
     * answers false.
     */
    private final long parentId;
    /**
     * Titles added since the last save; the same title typed twice is kept twice.
     */
    private final List<String> newTitles = new ArrayList<String>();
    private LinearLayout list;
    private EditText titleText;

    public SubtaskInput(Context context, long parentId) {
        super(context);
        this.parentId = parentId;
        setLabel(R.string.edit_subtasks);
    }

    @Override
    protected void buildInput() {
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        body.addView(list);
        // With no positive id there are no children to query, so only the add row is built.
        if (parentId > 0) {
            Cursor c = TaskDao.getInstance().queryChildren(parentId);
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws when the cursor has no title column.
                addRow(c.getString(c.getColumnIndexOrThrow("title")));
            }
            c.close();
        }
        LinearLayout addRow = new LinearLayout(getContext());
        titleText = new EditText(getContext());
        titleText.setHint(R.string.edit_subtask_hint);
        addRow.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button add = new Button(getContext());
        add.setText(R.string.edit_add);
        add.setOnClickListener(new AddSubtaskListener(this));
        addRow.addView(add);
        body.addView(addRow);
        container.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void addRow(String title) {
        TextView row = new TextView(getContext());
        row.setText("- " + title);
        list.addView(row);
    }

    void addTyped() {
        String title = titleText.getText().toString().trim();
        // Text that is empty after trimming is dropped, yet the field is still cleared below.
        if (title.length() > 0) {
            newTitles.add(title);
            addRow(title);
        }
        titleText.setText("");
    }

    public boolean hasSubtasks() {
        // Counts only stored children; titles added but not yet saved do not count.
        return parentId > 0 && TaskDao.getInstance().countChildren(parentId) > 0;
    }

    /** Saves the new titles (and one still being typed) as children of parentId, in its category. */
    public void saveSubtasks(long parentId) {
        // titleText is set only in buildInput; before that no title can have been added, so the
        // call is skipped.
        if (titleText != null) {
            addTyped();
        }
        if (newTitles.isEmpty()) {
            return;
        }
        // The argument, not the parentId field, is the parent here; when its row is not found the
        // children get category 0.
        long categoryId = 0;
        Cursor c = TaskDao.getInstance().queryById(parentId);
        if (c.moveToFirst()) {
            categoryId = TaskDao.getInstance().readTask(c).categoryId;
        }
        c.close();
        for (String title : newTitles) {
            Task task = new Task();
            task.id = -1;
            task.title = title;
            task.parentId = parentId;
            task.categoryId = categoryId;
            TaskDao.getInstance().save(task);
        }
        // Emptied so that a second call does not store the same titles again.
        newTitles.clear();
    }
}
