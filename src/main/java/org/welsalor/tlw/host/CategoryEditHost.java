/*
 * An activity whose only code of its own is createWrapper, returning a CategoryEditActivity
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.activity.common.CategoryEditActivity;

/**
 * Renames or adds a category.
 */
public class CategoryEditHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new CategoryEditActivity(this);
    }
}
