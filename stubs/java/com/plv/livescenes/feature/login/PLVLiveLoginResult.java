package com.plv.livescenes.feature.login;

import com.plv.livescenes.config.PLVLiveChannelType;

/**
 * Stand-in for the PolyV live SDK's live login result (not served).
 */
public class PLVLiveLoginResult {

    private final PLVLiveChannelType channelType;

    public PLVLiveLoginResult(PLVLiveChannelType channelType) {
        this.channelType = channelType;
    }

    public PLVLiveChannelType getChannelTypeNew() {
        return channelType;
    }
}
