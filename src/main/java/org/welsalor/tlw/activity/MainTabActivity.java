package org.welsalor.tlw.activity;

import android.app.Activity;

/**
 * The main screen (launcher): task tabs whose pages are task lists.
 */
public class MainTabActivity extends TabbedTaskActivity {
    public MainTabActivity(Activity activity) {
        super(activity);
    }

    @Override
    protected Class getListActivityClass() {
        return TaskListActivity.class;
    }

    /** The category id of the current tab (-1 all, -2 finished, 0 none). */
    @Override
    protected long getCategoryId() {
        return getTabCategoryId(tabHost.getCurrentTab());
    }

    @Override
    protected void selectCategory(long id) {
        rebuildTabs();
        updateTabCounts();
        for (int n = 0; n < tabHost.getTabWidget().getTabCount(); n++)
            if (getTabCategoryId(n) == id)
                tabHost.setCurrentTab(n);
    }

    @Override
    protected void reloadTasks() {
        reloadPages();
    }
}
