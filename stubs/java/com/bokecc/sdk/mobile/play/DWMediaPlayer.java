package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the CC video SDK's player (not served). There is no stream to fetch here, so it
 * plays nothing: it keeps the play clock of the chosen video (online by id, or a downloaded file),
 * which advances while playing.
 */
public class DWMediaPlayer {

    private String source;
    private long base;
    private long since = -1;
    private OnPreparedListener prepared;

    /** Told once a prepared source is ready to seek and start. */
    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer mp);
    }

    /** Chooses an online video by its id; the clock starts at 0, stopped. */
    public void setVideoPlayInfo(String videoId) {
        setDataSource(videoId);
    }

    /** Chooses a downloaded file; the clock starts at 0, stopped. */
    public void setDataSource(String path) {
        source = path;
        base = 0;
        since = -1;
    }

    public void start() {
        if (source != null && since < 0) {
            since = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        base = getCurrentPosition();
        since = -1;
    }

    public boolean isPlaying() {
        return since >= 0;
    }

    public void seekTo(int ms) {
        base = ms;
        if (since >= 0) {
            since = SystemClock.uptimeMillis();
        }
    }

    /** Position in milliseconds. */
    public int getCurrentPosition() {
        return (int) (base + (since < 0 ? 0 : SystemClock.uptimeMillis() - since));
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        prepared = listener;
    }

    /** Tells the prepared listener on the main thread that the chosen source is ready. */
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (source != null && prepared != null) {
                prepared.onPrepared(this);
            }
        });
    }

    /** Drops the chosen source and stops the clock. */
    public void reset() {
        setDataSource(null);
    }

    public void release() {
        reset();
        prepared = null;
    }
}
