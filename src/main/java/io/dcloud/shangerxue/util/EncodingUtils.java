package io.dcloud.shangerxue.util;

import java.nio.charset.Charset;

/**
 * Byte to text conversion.
 */
public class EncodingUtils {

    /**
     * Decodes data with the named charset, e.g. "UTF-8".
     */
    public static String getString(byte[] data, String charset) {
        return new String(data, Charset.forName(charset));
    }
}
