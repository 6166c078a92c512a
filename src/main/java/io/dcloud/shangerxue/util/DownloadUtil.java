/*
 * Streams a URL to a file asynchronously. The request is queued on a shared client, and a
 * successful body is copied in 8 KB chunks to savePath. Progress, success or failure is reported
 * through the listener.
 */
package io.dcloud.shangerxue.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with okhttp. The listener is called on okhttp's worker thread.
 */
public class DownloadUtil {

    /**
     * One client is shared by all downloads, so they reuse its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnDownloadListener {
        /**
         * path is the saved file.
         */
        void onDownloadSuccess(String path);

        /**
         * Called when the percentage changes: 0 to 100, or -1 once when the size is unknown.
         */
        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    /**
     * Fetches url and writes it to savePath, whose folder must exist.
     */
    public static void download(String url, String savePath, OnDownloadListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every exit, including the early return for an HTTP error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    // -2 never equals a computed progress, so the first chunk always reports.
                    // After that, progress is reported only when its whole-number value changes.
                    int last = -2;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(savePath)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // For example, with a total of 20000 bytes, one 8192-byte chunk gives
                            // 819200 / 20000 = 40. An unknown length (contentLength -1) gives -1
                            // each time, which is reported only once.
                            int progress = total > 0 ? (int) (done * 100 / total) : -1;
                            if (progress != last) {
                                last = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    listener.onDownloadSuccess(savePath);
                } catch (IOException e) {
                    listener.onDownloadFailed(e.getMessage());
                }
            }
        });
    }
}
