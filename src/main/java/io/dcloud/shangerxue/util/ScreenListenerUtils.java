/*
 * Turns the system screen-on, screen-off and user-present broadcasts into calls on a
 * ScreenStateListener. begin registers one receiver on the stored context and end unregisters it,
 * so the two calls go in pairs on the same instance. The listener is reached only from the
 * receiver.
 */
package io.dcloud.shangerxue.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock (user present) through a broadcast receiver.
 */
public class ScreenListenerUtils {

    private final Context context;
    private BroadcastReceiver receiver;

    public ScreenListenerUtils(Context context) {
        this.context = context;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * Registers a receiver that calls listener on each later screen change, until end.
     */
    public void begin(ScreenStateListener listener) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is kept in a field so end can pass this same instance to
        // unregisterReceiver.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onUserPresent();
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    public void end() {
        // The null check lets end run before begin, or twice, without unregistering a receiver
        // that is not registered, which Android rejects with an IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
