package com.plv.foundationsdk.log;

import android.util.Log;

/**
 * Stand-in for the PolyV SDK's log (not served): writes to the Android log.
 */
public class PLVCommonLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
