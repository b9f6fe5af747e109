package org.welsalor.base.activity.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.alvanex.base.AppCore;

/**
 * ACTION_CATEGORY_UPDATE rebuilds the tab screen's tabs and keeps the current one; any other
 * action reloads its pages. Both update the counts.
 */
class TabUpdateReceiver extends BroadcastReceiver {
    final CategoryTabActivity owner;

    TabUpdateReceiver(CategoryTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppCore.ACTION_CATEGORY_UPDATE.equals(intent.getAction())) {
            int current = owner.tabHost.getCurrentTab();
            owner.rebuildTabs();
            if (current >= 0 && current < owner.tabHost.getTabWidget().getTabCount())
                owner.tabHost.setCurrentTab(current);
        } else
            owner.reloadPages();
        owner.updateTabCounts();
    }
}
