/*
 * Checks whether a string is null, empty or only whitespace.
 */
package io.dcloud.shangerxue.push;

/**
 * 推送消息的小工具
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
