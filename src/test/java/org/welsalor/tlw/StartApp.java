/*
 * Prints a text snapshot of the launcher screen. It sets up MainActivity with the real TabHost
 * code running, then writes the title and every tab label with the current tab marked. Last it
 * writes each row's title and deadline, or the empty message.
 */
package org.welsalor.tlw;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.welsalor.tlw.activity.RealTabHostShadow;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.activity.tab.CategoryTabActivity;
import org.welsalor.tlw.host.MainActivity;

/**
 * The start runner (README): starts the launcher activity and prints what the main screen shows.
 * Kept out of the normal test run by the pom.
 */
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class StartApp extends AppTestCase {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryTabActivity screen = (CategoryTabActivity) ((BaseActivity) activity).getWrapper();
        System.out.println("Title: " + activity.getTitle());
        // Tab labels are read from the TabWidget's child views, which here are plain TextViews.
        TabWidget tabs = screen.tabHost.getTabWidget();
        for (int n = 0; n < tabs.getTabCount(); n++)
            System.out.println((n == screen.tabHost.getCurrentTab() ? "[tab] " : " tab  ")
                    + ((TextView) tabs.getChildTabViewAt(n)).getText());
        View page = screen.tabHost.getCurrentView();
        ListAdapter rows = ((ListView) page.findViewById(R.id.taskList)).getAdapter();
        // A missing adapter and an empty one both print the empty message, and the row loop below
        // then does nothing. Rows are built by getView without a parent, so no ListView layout is
        // needed.
        if (rows == null || rows.getCount() == 0)
            System.out.println("(no rows) " + ((TextView) page.findViewById(R.id.emptyMessage)).getText());
        for (int n = 0; rows != null && n < rows.getCount(); n++) {
            View row = rows.getView(n, null, null);
            System.out.println("  - " + ((TextView) row.findViewById(R.id.title)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.deadline)).getText());
        }
    }
}
