package com.easefun.polyv.livecommon.module.config;

/**
 * Stand-in for the PolyV live module's channel settings (not served): the account that the watch
 * screens run under.
 */
public class PLVLiveChannelConfigFiller {

    private static String userId;

    public static void setupAccount(String userId, String appId, String appSecret) {
        PLVLiveChannelConfigFiller.userId = userId;
    }

    /** The account's user id, or null before setupAccount. */
    public static String getUserId() {
        return userId;
    }
}
