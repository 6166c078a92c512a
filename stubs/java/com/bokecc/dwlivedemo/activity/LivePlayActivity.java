package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

/**
 * Stand-in for the CC live demo's play screen (not served): no video, it shows the room that
 * DWLive logged in to.
 */
public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        TextView text = new TextView(this);
        text.setText("直播间: " + (room != null ? room.getId() : ""));
        setContentView(text);
    }
}
