package com.plv.livescenes.feature.login;

import com.plv.livescenes.config.PLVLiveChannelType;

/**
 * Stand-in for the PolyV live SDK's playback login result (not served).
 */
public class PLVPlaybackLoginResult {

    private final PLVLiveChannelType channelType;

    public PLVPlaybackLoginResult(PLVLiveChannelType channelType) {
        this.channelType = channelType;
    }

    public PLVLiveChannelType getChannelTypeNew() {
        return channelType;
    }
}
