package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's PublishInfo (not served): the broadcast state, which this
 * stand-in does not have.
 */
public class PublishInfo {
}
