/*
 * Writes error-level messages to logcat, always under the tag LogUtils.
 */
package io.dcloud.shangerxue.util;

import android.util.Log;

/**
 * Logging with one tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
