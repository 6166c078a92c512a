package com.bokecc.vod.download;

import com.bokecc.vod.data.DownloadInfo;

/**
 * Stand-in for the CC video demo's DownloadWrapper (not served): a download and its progress.
 */
public class DownloadWrapper {

    private final DownloadInfo downloadInfo;
    private int progress;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }
}
