package io.dcloud.shangerxue.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money amounts.
 */
public class Arith {

    /**
     * v1 / v2 rounded half up to scale decimal places, e.g. div(1999, 100.0, 2) is 19.99.
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
