/*
 * Turns the widget's chosen category index into a category id and stores it under
 * setting_widget_category_id whenever the choice changes. Index 0 stores -1, and index i stores
 * the id of categories entry i - 1, so index 3 stores the id of the third entry.
 */
package org.welsalor.tlw.activity;

import java.util.List;

import org.alvanex.base.AppSettings;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ValueChangeListener;

class CategoryChangeListener implements ValueChangeListener
{
    final WidgetSettings widgetSettings;
    final List categories;
    CategoryChangeListener (WidgetSettings _widgetSettings, List _categories)
    {
        this.widgetSettings = _widgetSettings;
        this.categories = _categories;
    }

    @Override
    public void onValueChanged(BaseInput param, Object oldValue, Object newValue)
    {
        int index = widgetSettings.categoryPref.getValue();
        long categoryId = -1;
        if(index > 0)
            categoryId = ((CategoryInfo)categories.get(index - 1)).id;
        AppSettings.getInstance().putLong("setting_widget_category_id", categoryId);
    }
}
