package org.welsalor.mmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On BOOT_COMPLETED (the manifest's filter) sets the remind alarms again: the system drops them on reboot.
 */
public abstract class BaseStartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        createLoader().load(context);
    }

    protected abstract BaseRemindLoader createLoader();
}
