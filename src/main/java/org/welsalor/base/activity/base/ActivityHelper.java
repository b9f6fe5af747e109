package org.welsalor.base.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.alvanex.base.AppCore;

/**
 * Small screen helpers used without a screen at hand.
 */
public class ActivityHelper {
    public static void toast(int resId) {
        AppCore.getInstance().showToast(resId);
    }

    /** The intent's extras; an empty bundle when it has none. */
    public static Bundle getExtras(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras != null ? extras : new Bundle();
    }

    /** Registers a receiver for the app's own broadcasts of the given actions. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions)
            filter.addAction(action);
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
