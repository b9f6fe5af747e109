package org.welsalor.base.activity.tab;

import android.view.View;
import android.widget.TabHost;

/**
 * Builds a tab's page on its first show and gives the page's view to the tab.
 */
class TabPageFactory implements TabHost.TabContentFactory {
    final CategoryTabActivity owner;

    TabPageFactory(CategoryTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public View createTabContent(String tag) {
        return owner.createPage(tag).getContentView();
    }
}
