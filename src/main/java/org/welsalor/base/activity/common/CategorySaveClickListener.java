package org.welsalor.base.activity.common;

import android.view.View;

/** The Save button of the category edit screen. */
class CategorySaveClickListener implements View.OnClickListener {
    final CategoryEditActivity owner;

    CategorySaveClickListener(CategoryEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.save();
    }
}
