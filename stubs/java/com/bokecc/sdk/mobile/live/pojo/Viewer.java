package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's Viewer (not served): the user a login entered as; the app reads
 * nothing from it.
 */
public class Viewer {
}
