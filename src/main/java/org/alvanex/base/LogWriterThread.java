package org.alvanex.base;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * Copies this process's log (logcat by the service's pid) to app.log in the app's files folder
 * while the service runs; when it ends, for whatever reason, it tells the service's handler.
 */
class LogWriterThread extends Thread {
    static final String FILE_NAME = "app.log";

    final LogService service;

    LogWriterThread(LogService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Process process = null;
        try (Writer out = new FileWriter(new File(service.getFilesDir(), FILE_NAME), true)) {
            process = Runtime.getRuntime().exec(new String[] {"logcat", "-v", "time", "--pid=" + service.pid});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Polled so that the loop sees the service end even when no new line comes.
            while (!service.destroyed) {
                if (in.ready()) {
                    String line = in.readLine();
                    if (line == null)
                        break;
                    out.write(line);
                    out.write('\n');
                } else if (!process.isAlive()) {
                    break;
                } else {
                    out.flush();
                    Thread.sleep(200);
                }
            }
        } catch (Exception e) {
            Log.w("LogWriterThread", "log copy ended: " + e);
        } finally {
            if (process != null)
                process.destroy();
            service.handler.sendEmptyMessage(0);
        }
    }
}
