package org.alvanex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stops the log service when its writer has ended (any message). */
class ServiceHandler extends Handler {
    final LogService service;

    ServiceHandler(LogService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.stopSelf();
    }
}
