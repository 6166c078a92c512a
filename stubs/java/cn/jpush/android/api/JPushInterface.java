package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK (not served). No push service: init gives this install a random
 * registration id, and the alias is kept in memory.
 */
public class JPushInterface {

    private static String registrationId = "";
    private static String alias;

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** Empty until init. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context, int sequence) {
        return alias;
    }
}
