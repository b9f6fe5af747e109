/*
 * Main task screen whose tabs follow one of three modes read from TaskSettings: 0 groups by
 * category, 1 by status and 2 by date, chosen in the header mode selector. Each tab starts the
 * list activity that subclasses supply, with either a category id or a filter code.
 * getTabItemCount must map each tab index to the same code that createTabs gave that tab. The
 * selected tab is saved per mode under SEL_TAB_ plus the mode and read back by restoreCurrentTab.
 * The bottom bar adds search, background and clear finished buttons, and the options menu opens
 * the sort dialog or the name check screen.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.welsalor.base.activity.tab.CategoryTabActivity;
import org.welsalor.base.activity.tab.ModeSelectListener;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.task.TaskDao;

public abstract class TabbedTaskActivity extends CategoryTabActivity implements ModeSelectListener
{
	public TabbedTaskActivity(Activity act)
	{
		super(act);
	}

    @Override
    public boolean isMainPage()
    {
        return true;
    }
	
	@Override
	protected Intent createCategoryIntent(long id)
	{
		Intent ret = new Intent(getActivity(), getListActivityClass());
		ret.putExtra("_id_", id);
		// Intents compare equal regardless of extras, so a distinct action such as CATEGORY_7 for
		// category 7 keeps each category tab's intent distinct.
		ret.setAction("CATEGORY_" + id);
		return ret;
	}

	@Override
	protected int getCategoryType()
	{
        // The same value 5 is passed to setCurrentModule here and to the category list query in
        // WidgetSettings.
        return 5;
	}

	protected abstract Class getListActivityClass();

    @Override
    public void onPreCreate(Bundle bundle)
    {
        super.onPreCreate(bundle);
        // The order of these labels fixes the mode numbers: index 0 is category, 1 is status and 2
        // is date, matching the checks in createTabs and getTabItemCount.
        getHeaderBar().showModeSelector(new String[]{getString(R.string.category), getString(R.string.status),
                getString(R.string.date)}, TaskSettings.getInstance().getTaskListShowMode(), this);
    }

    @Override
    protected void onCreateBottomBar(LinearLayout bar)
    {
        super.onCreateBottomBar(bar);
        addBarButton(bar, R.drawable.search, R.string.search, new SearchClickListener(this), 0);
        addBarButton(bar, R.drawable.background, R.string.change_background, new ChangeBackgroundListener(this), 0);
        addBarButton(bar, R.drawable.recycle_bin, R.string.clear_finished_tasks, new ClearFinishedListener(this), 0);
    }

    @Override
    protected boolean isCategoryTabsEnabled()
	{
        // Category tabs exist only in mode 0; the status and date modes build their own fixed
        // tabs.
        return TaskSettings.getInstance().getTaskListShowMode() == 0;
	}
	
	protected abstract long getCategoryId();

	@Override
	protected boolean showBottomBar()
	{
		return true;
	}

	@Override
	protected boolean showTabCount()
	{
		return true;
	}

    @Override
    protected void rebuildTabs()
    {
        super.rebuildTabs();
        // The mode may have been changed elsewhere, as in the display preferences.
        getHeaderBar().showMode(TaskSettings.getInstance().getTaskListShowMode());
    }

    @Override
    protected void restoreCurrentTab()
    {
        // Each mode keeps its own saved tab, so switching modes does not carry a tab index from
        // one mode to another.
        int savedTab = AppSettings.getInstance().getInt("SEL_TAB_" +
                TaskSettings.getInstance().getTaskListShowMode(), 0);
        // The modulo keeps a saved index inside the current tab count; for example, a saved tab 6
        // with 5 tabs selects tab 1.
        tabHost.setCurrentTab(savedTab % tabHost.getTabWidget().getTabCount());
    }

    @Override
	protected void createTabs()
	{
        // Filter codes are unfinished 0, finished 2, early 6, yesterday 4, today 1, tomorrow 3 and
        // future 5. getTabItemCount counts with the same codes in the same tab order.
        if(TaskSettings.getInstance().getTaskListShowMode() == 1)
        {
            addTab("Tab1", getString(R.string.status_unfinished), filterIntent(0));
            addTab("Tab2", getString(R.string.status_finished), filterIntent(2));
        }
        else if(TaskSettings.getInstance().getTaskListShowMode() == 2)
        {
            addTab("Tab1", getString(R.string.filter_by_early), filterIntent(6));
            addTab("Tab2", getString(R.string.filter_by_yesterday), filterIntent(4));
            addTab("Tab3", getString(R.string.filter_by_today), filterIntent(1));
            addTab("Tab4", getString(R.string.filter_by_tommorw), filterIntent(3));
            addTab("Tab5", getString(R.string.filter_by_future), filterIntent(5));
        }
        else
            super.createTabs();
	}

    /**
     * Carries the filter code both as the _filter_by_ extra and in the action, for example
     * FILTER_4, so each filter tab's intent stays distinct.
     */
    private Intent filterIntent(int filterBy)
    {
        Intent intent = new Intent(getActivity(), getListActivityClass());
        intent.putExtra("_filter_by_", filterBy);
        intent.setAction("FILTER_" + filterBy);
        return intent;
    }

	@Override
	protected void addExtraTabs()
	{
		super.addExtraTabs();
        // The finished and all tabs are added only in category mode.
        if(TaskSettings.getInstance().getTaskListShowMode() == 0)
        {
            // The finished tab is left out either by its own setting or when finished tasks are
            // hidden altogether.
            if(!AppSettings.getInstance().getBoolean("setting_tl_hide_finished_tab", false) &&
                    !TaskSettings.getInstance().isHideFinishedTask())
            {
                Intent finishedIntent = new Intent(getActivity(), AppCore.getInstance().getFinishedTaskListClass());
                finishedIntent.setAction("FILTER_FINISHED");
                addTab("FINISHED", getString(R.string.finished), finishedIntent);
                // Maps the tab just added to -2, or to -1 for the all tab. getTabItemCount passes
                // these ids to countInCategory.
                tabCategoryIds.put(tabHost.getTabWidget().getTabCount() - 1, -2L);
            }
            if(!AppSettings.getInstance().getBoolean("setting_tl_hide_all_tab", false))
            {
                Intent intent = new Intent(getActivity(), getListActivityClass());
                intent.setAction("FILTER_ALL");
                addTab("ALL", getString(R.string.all), intent);
                tabCategoryIds.put(tabHost.getTabWidget().getTabCount() - 1, -1L);
            }
        }
        // With quick new task enabled, each tab view gets a TabTouchListener that is given its
        // index.
        if(AppSettings.getInstance().isEnabled("setting_tl_quick_new_task"))
        {
            for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
            {
                View v = tabHost.getTabWidget().getChildTabViewAt(i);
                v.setOnTouchListener(new TabTouchListener(this, i));
            }
        }
	}

    @Override
    public void onPause()
    {
        super.onPause();
        // Records the tab the user left, ready for restoreCurrentTab.
        saveCurrentTab();
    }

    /**
     * Opens category editing for the current category with request code 10; onActivityResult
     * selects the category that comes back.
     */
    final void startCategoryEdit()
    {
        Bundle extra = new Bundle();
        extra.putLong("_category_id_", getCategoryId());
        startActivityForResult(AppCore.getInstance().getCategoryEditClass(), extra, 10);
    }

    private void saveCurrentTab()
    {
        AppSettings.getInstance().putInt("SEL_TAB_" + TaskSettings.getInstance().getTaskListShowMode(),
                tabHost.getCurrentTab());
    }

    @Override
    public void onModeSelected(int index)
    {
        // The current tab is saved under the old mode before the mode changes; tabs are then
        // rebuilt for the new mode and their counts refreshed.
        saveCurrentTab();
        TaskSettings.getInstance().setTaskListShowMode(index);
        rebuildTabs();
        updateTabCounts();
        // The logged value is the label at the chosen index of show_mode_labels, so the index must
        // lie within that array.
        AppCore.getInstance().logEvent("change_filter_by", "mode", getResources()
                        .getStringArray(R.array.show_mode_labels)[index]);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateTabCounts();
    }

    @Override
    public void onOptionSelected(int listId)
    {
        super.onOptionSelected(listId);
        // Option 0 opens the sort type dialog preset to the stored sort order, and option 2 opens
        // the name check screen; other ids reach only the base class.
        if(listId == 0)
            showSingleChoiceDialog(R.string.select_sort_type, R.array.sort_type_labels,
                    TaskSettings.getInstance().getDefaultSortOrder(), new SortTypeListener(this));
        else if(listId == 2)
            openActivity(AppCore.getInstance().getNameCheckClass());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AppCore.getInstance().setCurrentModule(5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 10 with a positive _id_ selects a category; a
        // missing id reads as -1 and is ignored.
        if(requestCode == 10 && resultCode == Activity.RESULT_OK)
        {
            long id = intent.getLongExtra("_id_", -1);
            if(id > 0)
            {
                selectCategory(id);
            }
        }
    }

    @Override
    public void onTabChanged(String tabId)
    {
        super.onTabChanged(tabId);
    }

    protected abstract void selectCategory(long id);

    protected abstract void reloadTasks();

    @Override
    protected int getTabItemCount(int tabIndex)
    {
        // A tab index with no matching case keeps a count of 0, and hideFinished is read once and
        // passed to each status count.
        int count = 0;
        boolean hideFinished = TaskSettings.getInstance().isHideFinishedTask();
        if(TaskSettings.getInstance().getTaskListShowMode() == 1)
        {
            switch(tabIndex)
            {
                case 0:
                    count = TaskDao.getInstance().countByStatus(0, hideFinished);
                    break;
                case 1:
                    count = TaskDao.getInstance().countByStatus(2, hideFinished);
                    break;
            }
        }
        else if(TaskSettings.getInstance().getTaskListShowMode() == 2)
        {
            switch(tabIndex)
            {
                case 0:
                    count = TaskDao.getInstance().countByStatus(6, hideFinished);
                    break;
                case 1:
                    count = TaskDao.getInstance().countByStatus(4, hideFinished);
                    break;
                case 2:
                    count = TaskDao.getInstance().countByStatus(1, hideFinished);
                    break;
                case 3:
                    count = TaskDao.getInstance().countByStatus(3, hideFinished);
                    break;
                case 4:
                    count = TaskDao.getInstance().countByStatus(5, hideFinished);
                    break;
            }
        }
        else
            count = TaskDao.getInstance().countInCategory(getTabCategoryId(tabIndex),
                    TaskSettings.getInstance().isHideFinishedTask());
        return count;
    }
}
