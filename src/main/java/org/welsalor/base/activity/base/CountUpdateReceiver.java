/*
 * Forwards every broadcast it receives, whatever the intent, to the owning list screen's
 * refreshData, which reloads the rows and then the tab counts.
 */
package org.welsalor.base.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** ACTION_COUNT_UPDATE reloads a list screen that is hosted alone. */
class CountUpdateReceiver extends BroadcastReceiver {
    final ListActivityWrapper owner;

    CountUpdateReceiver(ListActivityWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshData();
    }
}
