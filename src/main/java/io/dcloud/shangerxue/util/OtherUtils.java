package io.dcloud.shangerxue.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Small helpers: click debouncing, number checks, unit conversion and icon text.
 */
public class OtherUtils {

    private static long lastClickTime;
    private static long lastClickTimes;

    /**
     * True when at least 1 s has passed since the last accepted call, so a double tap acts once.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Like isFastClick, with its own clock and a 3 s window, for requests that must not repeat.
     */
    public static boolean isFastClicks() {
        long now = System.currentTimeMillis();
        if (now - lastClickTimes < 3000) {
            return false;
        }
        lastClickTimes = now;
        return true;
    }

    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * text with the drawable drawableRes in front of it, at the drawable's own size.
     */
    public static SpannableString textSpanner(Context context, String text, int drawableRes) {
        SpannableString span = new SpannableString("  " + text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
