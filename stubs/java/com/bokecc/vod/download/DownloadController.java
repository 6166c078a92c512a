package com.bokecc.vod.download;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CC video demo's DownloadController (not served). Keeps the downloading and
 * downloaded items in memory. Nothing is fetched: when DownloadService starts, every queued item
 * is reported done and moves to the downloaded list. The two lists are never replaced, so screens
 * may hold on to them.
 */
public class DownloadController {

    /** Told when the lists change. */
    public interface Observer {
        void update();
    }

    public static final List<DownloadWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();
    private static final List<Observer> observers = new ArrayList<>();

    public static void attach(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    /** Queues a video; its file will be <download dir>/<subjectId><title><format>. */
    public static void insertDownloadInfo(DownloadInfo downloadInfo) {
        downloadInfo.setDownloadPath(new File(MultiUtils.createDownloadPath(),
                downloadInfo.getSubjectId() + downloadInfo.getTitle() + downloadInfo.getFormat()).getAbsolutePath());
        downloadingList.add(new DownloadWrapper(downloadInfo));
        notifyUpdate();
    }

    /** Drops a queued item. */
    public static void deleteDownloadingInfo(DownloadWrapper wrapper) {
        downloadingList.remove(wrapper);
        notifyUpdate();
    }

    /** Marks every queued item done and moves it to the downloaded list. */
    static void finishAll() {
        for (DownloadWrapper wrapper : downloadingList) {
            wrapper.setProgress(100);
            downloadedList.add(wrapper);
        }
        downloadingList.clear();
        notifyUpdate();
    }

    /** Removes the downloaded item at this index. */
    public static void deleteDownloadedInfo(int index) {
        downloadedList.remove(index);
        notifyUpdate();
    }

    /**
     * Tells observers a downloaded item is going. Its caller walks downloadedList with an iterator
     * and removes the entry through it, so the list is left alone here.
     */
    public static void deleteDownloadedWapper(DownloadWrapper wrapper) {
        notifyUpdate();
    }

    private static void notifyUpdate() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update();
        }
    }
}
