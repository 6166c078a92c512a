/*
 * Both launch methods go through launch, which returns an error while PLVLiveChannelConfigFiller
 * has no user id and otherwise opens this screen with the ids as extras. onCreate adds the
 * playback line only when a vid was passed, and launchLive passes null.
 */
package com.easefun.polyv.livecloudclass.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.plv.livescenes.config.PLVLiveChannelType;

/**
 * Stand-in for the PolyV cloud class watch screen (not served): no video, it shows the channel,
 * the recording (for playback) and the viewer it was started with.
 */
public class PLVLCCloudClassActivity extends Activity {

    public static PLVLaunchResult launchLive(Activity activity, String channelId, PLVLiveChannelType channelType,
                                             String viewerId, String viewerName, String viewerAvatar) {
        return launch(activity, channelId, null, viewerId, viewerName);
    }

    public static PLVLaunchResult launchPlayback(Activity activity, String channelId, PLVLiveChannelType channelType,
                                                 String vid, String viewerId, String viewerName, String viewerAvatar,
                                                 int videoListType) {
        return launch(activity, channelId, vid, viewerId, viewerName);
    }

    private static PLVLaunchResult launch(Activity activity, String channelId, String vid, String viewerId, String viewerName) {
        if (PLVLiveChannelConfigFiller.getUserId() == null) {
            return PLVLaunchResult.error("account is not set up");
        }
        activity.startActivity(new Intent(activity, PLVLCCloudClassActivity.class)
                .putExtra("channelId", channelId)
                .putExtra("vid", vid)
                .putExtra("viewerId", viewerId)
                .putExtra("viewerName", viewerName));
        return PLVLaunchResult.success();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String vid = intent.getStringExtra("vid");
        TextView text = new TextView(this);
        text.setText("频道: " + intent.getStringExtra("channelId")
                + (vid != null ? "\n回放: " + vid : "")
                + "\n观众: " + intent.getStringExtra("viewerName") + " (" + intent.getStringExtra("viewerId") + ")");
        setContentView(text);
    }
}
