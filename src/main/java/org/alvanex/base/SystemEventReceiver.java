/*
 * Receiver that ignores the intent's content and passes only the context to a shared utility
 * handler.
 */
package org.alvanex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.welsalor.base.util.AppUtils;

public class SystemEventReceiver extends BroadcastReceiver {

	
    public void onReceive(Context context, Intent intent)
    {
        AppUtils.handleBroadcast(context);
    }
}
