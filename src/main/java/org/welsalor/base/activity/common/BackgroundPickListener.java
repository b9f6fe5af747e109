package org.welsalor.base.activity.common;

import android.view.View;
import android.widget.AdapterView;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;

/** A picked swatch is stored as "setting_bk_image" and the screen closes. */
class BackgroundPickListener implements AdapterView.OnItemClickListener {
    final BackgroundSettingsActivity owner;

    BackgroundPickListener(BackgroundSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.getInstance().putInt("setting_bk_image", position);
        // The tab pages are rebuilt, so the lists draw the new background.
        AppCore.getInstance().reloadMainTabs();
        owner.finish();
    }
}
