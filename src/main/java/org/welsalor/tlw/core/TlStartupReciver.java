package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.util.AppUtils;
import org.welsalor.mmbase.BaseRemindLoader;
import org.welsalor.mmbase.BaseStartupReceiver;

public class TlStartupReciver extends BaseStartupReceiver {
	@Override
	protected BaseRemindLoader createLoader() {
        // The loader keeps this receiver and reloads due task reminders.
        return new TaskStartupLoader(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The log line is written only after the base startup handling returns.
        super.onReceive(context, intent);
        AppUtils.log(this, "OnStartUp");
    }
}
