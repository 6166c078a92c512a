package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's RoomInfo (not served): the room a login entered.
 */
public class RoomInfo {

    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
