package io.dcloud.shangerxue.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device kind checks.
 */
public class OSUtil {

    /**
     * True on tablets: a screen of the large or xlarge size class.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
