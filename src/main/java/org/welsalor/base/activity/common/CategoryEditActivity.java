/*
 * Builds a one-field form in code, prefilled through BaseCategoryDao when an existing category id
 * is passed. CategorySaveClickListener calls save, which trims the name, refuses an empty one with
 * a toast, and then renames or adds. After the write it reloads the main tabs so they show the
 * change, then finishes with the id as the result.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.R;

/**
 * Renames the category in "_category_id_", or adds one (type 5, the task categories) when the id
 * is not positive, and returns its id in "_id_".
 */
public class CategoryEditActivity extends ActivityWrapper {
    private long categoryId;
    private EditText nameText;

    public CategoryEditActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent the id is -1, which takes the add path, just as 0 does.
        categoryId = getArguments().getLong("_category_id_", -1);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        nameText = new EditText(getContext());
        nameText.setHint(R.string.category_edit_hint);
        if (categoryId > 0)
            nameText.setText(BaseCategoryDao.me().getName(categoryId));
        root.addView(nameText);
        Button save = new Button(getContext());
        save.setText(R.string.category_edit_save);
        save.setOnClickListener(new CategorySaveClickListener(this));
        root.addView(save);
        setContentView(root);
    }

    void save() {
        String name = nameText.getText().toString().trim();
        // A blank or whitespace-only name is refused, and the form stays open with its text.
        if (name.length() == 0) {
            showToast(R.string.category_edit_hint);
            return;
        }
        if (categoryId > 0)
            BaseCategoryDao.me().rename(categoryId, name);
        else
            categoryId = BaseCategoryDao.me().add(name, 5);
        AppCore.getInstance().reloadMainTabs();
        setResult(Activity.RESULT_OK, new Intent().putExtra("_id_", categoryId));
        finish();
    }
}
