package com.bokecc.vod.utils;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the CC video demo's MultiUtils (not served): where downloads are kept.
 */
public class MultiUtils {

    /** The download folder on external storage, made if missing. */
    public static String createDownloadPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "CCDownload");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
