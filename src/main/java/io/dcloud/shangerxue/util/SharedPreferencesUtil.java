package io.dcloud.shangerxue.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (token, user info, selections), one SharedPreferences file.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * The stored text, or "" when the key is unset.
     */
    public String getSP(String key) {
        return sp.getString(key, "");
    }

    /**
     * The stored number, or 0 when the key is unset.
     */
    public int getIntSP(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Removes every key (sign-out).
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
