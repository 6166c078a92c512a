package com.bokecc.vod;

/**
 * Stand-in for the CC video demo's ConfigUtil (not served): shared settings that screens set.
 */
public class ConfigUtil {

    /** Which download page the app shows: 2 while "下载中" is shown, 1 otherwise. */
    public static int DOWNLOADING = 1;
}
