/*
 * Configuration screen for a home screen widget. initData reads the widget id from the launching
 * intent, and createSettingItems builds category, status and date filters followed by widget and
 * style items. The finish button hands control to FinishClickListener, which returns that id. The
 * category choice is stored as an index, which CategoryChangeListener turns into a category id.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.List;

import org.welsalor.base.activity.settings.BaseSettingsActivity;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.base.input.ChoiceInput;
import org.welsalor.tlw.R;

public class WidgetSettings extends BaseSettingsActivity
{
	/**
	 * Stays 0 when the intent has no extras, and becomes INVALID_APPWIDGET_ID when the extras lack
	 * the widget id.
	 */
	int appWidgetId;
    private ChoiceInput statusPref;
    private ChoiceInput dayPref;
    ChoiceInput categoryPref;

    public WidgetSettings(Activity activity)
	{
		super(activity);
	}

	@Override
	protected void initData()
	{
		super.initData();
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
	}

	@Override
	protected void createSettingItems()
	{
		super.createSettingItems();

		addSectionTitle(R.string.widget_settings_filter);

        // Categories of type 5, the same category type that TabbedTaskActivity uses.
        List<CategoryInfo> categoryList = BaseCategoryDao.me().getAllList(5);

        // First entry stands for all categories
        final String[] categories = new String[categoryList.size() + 1];
        categories[0] = getString(R.string.all);
        int i = 1;
        for (CategoryInfo c : categoryList)
            categories[i++] = c.name;

        // The stored value is an index into this array. Index 0 means all, and index i stands for
        // categoryList entry i - 1.
        categoryPref = addChoiceItem(R.string.category, categories);
        categoryPref.setPreferedValueKey("setting_widget_category_index");
        categoryPref.setDefaultValue(0);
        // The listener gets the same list the labels came from, so label index i matches list
        // entry i - 1.
        categoryPref.setOnValueChangeListener(new CategoryChangeListener(this, categoryList));

        statusPref = addArrayChoiceItem(R.string.status, R.array.status_labels);
        statusPref.setPreferedValueKey("setting_widget_status_id");
        // Status and date both default to entry 1 of their label arrays.
        statusPref.setDefaultValue(1);

        dayPref = addArrayChoiceItem(R.string.date, R.array.day_labels);
        dayPref.setPreferedValueKey("setting_widget_day_id");
        dayPref.setDefaultValue(1);

        addSectionTitle(R.string.other);
        addWidgetItems();

        addWidgetStyleItems();

		addButton(getString(R.string.finish), new FinishClickListener(this), buttonStyle);
	}

    @Override
    protected void onSaveSettings()
    {
        super.onSaveSettings();
    }
}
