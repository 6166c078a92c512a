package io.dcloud.shangerxue.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers.
 */
public class Base64Utils {

    /**
     * Decodes Base64 text into a UTF-8 string.
     */
    public static String decodeToString(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
