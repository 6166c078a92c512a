package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the CC video demo's DownloadService (not served). No network: each start request
 * finishes every queued download at once (see DownloadController).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadController.finishAll();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
