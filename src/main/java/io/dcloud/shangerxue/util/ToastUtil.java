/*
 * Shows text briefly as a toast; the caller needs a thread with a looper, normally the main one.
 */
package io.dcloud.shangerxue.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
