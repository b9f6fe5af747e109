package org.welsalor.tlw.host;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.activity.MainTabActivity;

/**
 * The launcher: the main screen with its task tabs.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected ActivityWrapper createWrapper() {
        return new MainTabActivity(this);
    }
}
