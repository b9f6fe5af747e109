/*
 * Starts a worker thread built around this service in onCreate and sets the destroyed flag in
 * onDestroy; onBind returns null, so clients cannot bind to it.
 */
package org.alvanex.base;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class LogService extends BaseService {

    public int pid;

    public boolean destroyed;

    private LogWriterThread thread;

    Handler handler = new ServiceHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The pid is set before thread.start(), so the new thread sees it once it begins running.
        pid = android.os.Process.myPid();

        thread = new LogWriterThread(this);
        thread.start();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
        thread = null;
    }

}
