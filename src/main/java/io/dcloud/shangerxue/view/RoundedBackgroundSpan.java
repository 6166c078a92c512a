/*
 * Draws the spanned text as a tag. getSize reserves the text width plus padding on both sides, and
 * draw fills that box over the full line height before drawing the text inset by the left padding.
 */
package io.dcloud.shangerxue.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: a rounded rectangle in one colour with the text in another.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Read once from system resources when the class loads, so all spans share one density; at
     * density 2 the padding and radius are 8 px.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final float PADDING = 4 * DENSITY;
    private static final float RADIUS = 4 * DENSITY;

    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, 40 px of text at density 2 reserves 40 + 16 = 56 px; fm is not touched, so
        // the line height stays the same.
        return Math.round(paint.measureText(text, start, end) + 2 * PADDING);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        paint.setColor(backgroundColor);
        // The rectangle runs from top to bottom of the line, so it covers the whole line height
        // and not just the glyphs.
        canvas.drawRoundRect(new RectF(x, top, x + width + 2 * PADDING, bottom), RADIUS, RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + PADDING, y, paint);
    }
}
