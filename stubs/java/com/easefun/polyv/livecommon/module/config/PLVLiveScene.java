package com.easefun.polyv.livecommon.module.config;

import com.plv.livescenes.config.PLVLiveChannelType;

/**
 * Stand-in for the PolyV live module's scenes (not served): which channels the cloud class
 * screen can show.
 */
public class PLVLiveScene {

    public static boolean isCloudClassSceneSupportType(PLVLiveChannelType channelType) {
        return channelType == PLVLiveChannelType.ALONE;
    }
}
