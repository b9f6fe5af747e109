/*
 * Builds a tab screen in code and keeps it in step with the category table. onCreate lays out the
 * header bar, a TabHost whose TabWidget sits in a horizontal scroller, and the optional bottom
 * bar, then builds the tabs, sets the counts and registers the update receiver. Tabs are tracked
 * both by index (tabLabels, tabCategoryIds) and by tag (tabIntents, pages), and rebuildTabs clears
 * all four together. Pages are built lazily by TabPageFactory through createPage, so pages holds
 * only tabs that have been shown.
 */
package org.welsalor.base.activity.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;

/**
 * A screen of tabs: the header bar, a TabHost with one tab per category (plus the extra tabs a
 * subclass adds) and an optional bottom bar. A tab's intent names a page wrapper class (ctor
 * (Activity)); the tab factory builds it on first show, gives it the intent and shows its view.
 * ACTION_CATEGORY_UPDATE rebuilds the tabs, ACTION_COUNT_UPDATE updates the counts and pages.
 */
public abstract class CategoryTabActivity extends ActivityWrapper implements TabHost.OnTabChangeListener {
    public TabHost tabHost;
    /**
     * Tab index to category id. Only category tabs get an entry, because createTabs records the
     * index right after each addTab; extra tabs added later have none.
     */
    protected Map<Integer, Long> tabCategoryIds = new HashMap<Integer, Long>();
    /**
     * Labels in tab order. updateTabCounts reads them back because it overwrites the indicator
     * text.
     */
    private final List<String> tabLabels = new ArrayList<String>();
    private final Map<String, Intent> tabIntents = new HashMap<String, Intent>();
    /**
     * Pages by tab tag. A tag is missing here until its tab has been shown once.
     */
    private final Map<String, ActivityWrapper> pages = new HashMap<String, ActivityWrapper>();
    private HeaderBar headerBar;
    private BroadcastReceiver receiver;

    protected CategoryTabActivity(Activity activity) {
        super(activity);
    }

    public boolean isMainPage() {
        return false;
    }

    protected abstract Intent createCategoryIntent(long id);

    protected abstract int getCategoryType();

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        headerBar = new HeaderBar(this);
        root.addView(headerBar.getView());
        // Runs once the header exists but before any tab is built, so a subclass can prepare what
        // createTabs or restoreCurrentTab reads.
        onPreCreate(savedInstanceState);

        tabHost = new TabHost(activity, null);
        LinearLayout inner = new LinearLayout(activity);
        inner.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroller = new HorizontalScrollView(activity);
        TabWidget tabs = new TabWidget(activity);
        // TabHost.setup finds its strip and content frame by these framework ids, so both ids are
        // required.
        tabs.setId(android.R.id.tabs);
        scroller.addView(tabs);
        inner.addView(scroller);
        FrameLayout content = new FrameLayout(activity);
        content.setId(android.R.id.tabcontent);
        // A height of 0 with weight 1 gives the content frame all the space left under the tab
        // strip.
        inner.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabHost.addView(inner,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setup must run before any addTab call, and rebuildTabs makes those calls below.
        tabHost.setup();
        root.addView(tabHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (showBottomBar()) {
            LinearLayout bar = new LinearLayout(activity);
            // Aligned by baseline, a button whose label wraps is pushed down and cut off.
            bar.setBaselineAligned(false);
            onCreateBottomBar(bar);
            root.addView(bar);
        }
        setContentView(root);
        // The counts are written into the tab indicators, so the tabs must exist first.
        rebuildTabs();
        updateTabCounts();

        // The receiver is registered only after the tabs exist; onDestroy unregisters it.
        receiver = new TabUpdateReceiver(this);
        ActivityHelper.registerReceiver(activity, receiver, AppCore.ACTION_CATEGORY_UPDATE,
                AppCore.ACTION_COUNT_UPDATE);
    }

    public HeaderBar getHeaderBar() {
        return headerBar;
    }

    protected boolean isCategoryTabsEnabled() {
        return true;
    }

    protected boolean showBottomBar() {
        return false;
    }

    protected void onCreateBottomBar(LinearLayout bar) {
    }

    protected void addBarButton(LinearLayout bar, int icon, int label, View.OnClickListener listener, int style) {
        addWeightedButton(bar, getString(label), listener).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    /** One tab per category of getCategoryType(). */
    protected void createTabs() {
        if (!isCategoryTabsEnabled())
            return;
        for (CategoryInfo category : BaseCategoryDao.me().getAllList(getCategoryType())) {
            // The tag is "CATEGORY_" plus the id, e.g. "CATEGORY_7", so each category's tag
            // differs within one rebuild.
            addTab("CATEGORY_" + category.id, category.name, createCategoryIntent(category.id));
            // Tab count minus one is the index of the tab just added. Tabs are cleared before
            // createTabs runs, so with no earlier tab the third category gets index 2.
            tabCategoryIds.put(tabHost.getTabWidget().getTabCount() - 1, category.id);
        }
    }

    protected void addExtraTabs() {
    }

    protected void addTab(String tag, String label, Intent intent) {
        TextView indicator = new TextView(activity);
        indicator.setText(label);
        indicator.setGravity(Gravity.CENTER);
        indicator.setPadding(24, 16, 24, 16);
        tabLabels.add(label);
        tabIntents.put(tag, intent);
        // Each tab gets a factory instead of a view, so its page is built only when the tab is
        // first shown.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(new TabPageFactory(this)));
    }

    ActivityWrapper createPage(String tag) {
        Intent intent = tabIntents.get(tag);
        try {
            // The page class is loaded by the intent's component name and must have a public
            // constructor that takes an Activity.
            ActivityWrapper page = (ActivityWrapper) Class.forName(intent.getComponent().getClassName())
                    .getConstructor(Activity.class).newInstance(activity);
            page.setIntent(intent);
            // The page is created fresh, with no saved state.
            page.onCreate(null);
            pages.put(tag, page);
            return page;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("tab page " + intent.getComponent(), e);
        }
    }

    /** Drops the tabs and their pages and builds them again, then restores the current tab. */
    protected void rebuildTabs() {
        // Pages are shut down before their tabs are removed.
        for (ActivityWrapper page : pages.values()) {
            page.onPause();
            page.onDestroy();
        }
        pages.clear();
        tabIntents.clear();
        tabLabels.clear();
        tabCategoryIds.clear();
        // Detached so that clearing and re-adding tabs does not report changes to onTabChanged; it
        // is attached again at the end.
        tabHost.setOnTabChangedListener(null);
        tabHost.clearAllTabs();
        createTabs();
        addExtraTabs();
        // restoreCurrentTab runs only when at least one tab exists, so an override need not handle
        // an empty host.
        if (tabHost.getTabWidget().getTabCount() > 0)
            restoreCurrentTab();
        tabHost.setOnTabChangedListener(this);
    }

    protected void restoreCurrentTab() {
    }

    protected boolean showTabCount() {
        return false;
    }

    protected int getTabItemCount(int index) {
        return 0;
    }

    protected long getTabCategoryId(int index) {
        Long id = tabCategoryIds.get(index);
        // Returns 0 for extra tabs and for any index without a category.
        return id == null ? 0 : id;
    }

    /** Shows each tab's label as "name (count)". */
    public void updateTabCounts() {
        if (!showTabCount())
            return;
        // This depends on tabLabels holding one label per tab in tab order and on each indicator
        // being the TextView that addTab made.
        for (int n = 0; n < tabHost.getTabWidget().getTabCount(); n++)
            ((TextView) tabHost.getTabWidget().getChildTabViewAt(n))
                    .setText(tabLabels.get(n) + " (" + getTabItemCount(n) + ")");
    }

    /** The page of the current tab, or null. */
    protected ActivityWrapper getCurrentPage() {
        // Returns null before any tab has been shown.
        return pages.get(tabHost.getCurrentTabTag());
    }

    /** Reloads every page built so far. */
    protected void reloadPages() {
        // Only list pages are reloaded. Pages of other types keep their data until the next
        // rebuild.
        for (ActivityWrapper page : pages.values())
            if (page instanceof ListActivityWrapper)
                ((ListActivityWrapper) page).reloadData();
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    /** 1 opens the settings; a subclass handles the others. */
    protected void onOptionSelected(int index) {
        // The index is the item's position in ShowOptionsListener's list.
        if (index == 1)
            openActivity(AppCore.getInstance().getSettingsClass());
    }

    protected void showSingleChoiceDialog(int titleId, int arrayId, int checked, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(titleId).setSingleChoiceItems(arrayId, checked, listener).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current page is resumed. Pages of hidden tabs are left as they are.
        ActivityWrapper page = getCurrentPage();
        if (page != null)
            page.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityWrapper page = getCurrentPage();
        if (page != null)
            page.onPause();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the pages are destroyed, so no rebuild or reload
        // starts on them afterwards.
        activity.unregisterReceiver(receiver);
        for (ActivityWrapper page : pages.values())
            page.onDestroy();
        super.onDestroy();
    }
}
