package com.plv.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.plv.livescenes.config.PLVLiveChannelType;

/**
 * Stand-in for the PolyV live SDK's login manager (not served). No live service: a login with a
 * channel id succeeds as a plain video channel, and the answer comes on the main thread.
 */
public class PLVSceneLoginManager implements IPLVSceneLoginManager {

    public void loginLiveNew(String appId, String appSecret, String userId, String channelId,
                             OnLoginListener<PLVLiveLoginResult> listener) {
        post(channelId, listener, new PLVLiveLoginResult(PLVLiveChannelType.ALONE));
    }

    public void loginPlaybackNew(String appId, String appSecret, String userId, String channelId, String vid,
                                 OnLoginListener<PLVPlaybackLoginResult> listener) {
        post(channelId, listener, new PLVPlaybackLoginResult(PLVLiveChannelType.ALONE));
    }

    private static <T> void post(String channelId, OnLoginListener<T> listener, T result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(channelId)) {
                String message = "channelId is empty";
                listener.onLoginFailed(message, new IllegalArgumentException(message));
            } else {
                listener.onLoginSuccess(result);
            }
        });
    }
}
