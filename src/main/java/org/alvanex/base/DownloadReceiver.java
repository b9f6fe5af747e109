/*
 * Receiver for screen and download broadcasts that ignores screen-on. On screen-off with the lock
 * enabled, it clears the unlocked flag unless settings say to keep it, then lets the owner handle
 * the event. When the download matching the owner's stored id completes, it looks up the local
 * file and opens it with the package installer.
 */
package org.alvanex.base;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

class DownloadReceiver extends BroadcastReceiver {

    DownloadReceiver(AppCore owner) {
        super();
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if(!intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            if(intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
                // The unlocked flag is cleared before the owner's screen-off handlers run.
                if(owner.isLockEnabled(context) && !AppSettings.getInstance().isKeepUnlocked())
                    AppSettings.getInstance().setUnlocked(false);
                if(owner.isLockEnabled(context)) {
                    owner.onScreenOff(context);
                    owner.handleScreenOff();
                }
            } else if(intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && owner.downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)) {
                // Only the download whose id equals the owner's downloadId gets here, and -1 is
                // used when the extra is missing.
                DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(new long[] {
                    owner.downloadId
                });
                Cursor cursor = downloadManager.query(query);
                // The query is filtered to one id, so an empty cursor skips the install.
                if(cursor != null && cursor.moveToNext()) {
                    String fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if(fileName != null)
                        try {
                            // open the downloaded package with the installer
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK is required because a receiver's context is not an
                            // activity.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The local path becomes a file URI with the package-archive MIME
                            // type, so the installer handles it.
                            install.setDataAndType(Uri.parse((new StringBuilder()).append("file://").append(fileName).toString()), "application/vnd.android.package-archive");
                            context.startActivity(install);
                        } catch(Exception exception) {
                            // Any failure to start the installer is shown to the user as the
                            // exception text.
                            owner.showMessage(String.valueOf(exception));
                        }
                }
                // The cursor is closed whether or not a row was found.
                if(cursor != null)
                    cursor.close();
            }
        }
    }

    final AppCore owner;
}
