package com.bokecc.dwlivedemo;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the CC live demo's DWApplication (not served): the app class that hands out the
 * application context once it is created.
 */
public class DWApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
