package io.dcloud.shangerxue.util;

import java.text.DecimalFormat;

/**
 * Progress arithmetic.
 */
public class XMathUtil {

    /**
     * done / total as a whole percentage, e.g. pronum(150, 600) is "25". A total of 0 gives
     * "NaN" (0 / 0) or "∞", as DecimalFormat writes them.
     */
    public static String pronum(int done, int total) {
        return new DecimalFormat("0").format((double) done / total * 100);
    }
}
