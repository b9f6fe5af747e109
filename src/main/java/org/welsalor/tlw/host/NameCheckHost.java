/*
 * An activity whose only code of its own is createWrapper, returning an ExistenceChecker
 * constructed with this activity.
 */
package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.ExistenceChecker;

/**
 * Tells whether a task title exists.
 */
public class NameCheckHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new ExistenceChecker(this);
    }
}
