package com.plv.livescenes.config;

/**
 * Stand-in for the PolyV live SDK's channel types (not served). The stand-in login knows one kind
 * of channel: a plain video channel.
 */
public enum PLVLiveChannelType {
    ALONE
}
