package org.alvanex.base;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

class DownloadReceiver extends BroadcastReceiver {

    DownloadReceiver(AppCore appcore) {
        super();
        owner = appcore;
    }

    public void onReceive(Context context, Intent intent) {
        if(!intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_ON")) {
            if(intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_OFF")) {
                if(owner.isLockEnabled(context) && !AppSettings.getInstance().isKeepUnlocked())
                    AppSettings.getInstance().setUnlocked(false);
                if(owner.isLockEnabled(context)) {
                    owner.onScreenOff(context);
                    owner.handleScreenOff();
                }
            } else if(intent.getAction().equalsIgnoreCase("android.intent.action.DOWNLOAD_COMPLETE") && owner.downloadId == intent.getLongExtra("extra_download_id", -1L)) {
                DownloadManager downloadmanager = (DownloadManager)context.getSystemService("download");
                android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
                query.setFilterById(new long[] {
                    owner.downloadId
                });
                Cursor cursor = downloadmanager.query(query);
                if(cursor != null && cursor.moveToNext()) {
                    String s = cursor.getString(cursor.getColumnIndex("local_filename"));
                    if(s != null)
                        try {
                            // open the downloaded package with the installer
                            Intent intent1 = new Intent("android.intent.action.VIEW");
                            intent1.addFlags(0x10000000);
                            intent1.setDataAndType(Uri.parse((new StringBuilder()).append("file://").append(s).toString()), "application/vnd.android.package-archive");
                            context.startActivity(intent1);
                        } catch(Exception exception) {
                            owner.showMessage(String.valueOf(exception));
                        }
                }
                if(cursor != null)
                    cursor.close();
            }
        }
    }

    final AppCore owner;
}
