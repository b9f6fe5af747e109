package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.DeleteTaskActivity;

/**
 * The alarm screen shown when a reminder fires.
 */
public class AlarmHost extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new DeleteTaskActivity(this);
    }
}
