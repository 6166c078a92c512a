package io.dcloud.shangerxue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A settings row: a title on the left, a tip and an arrow on the right. The layout gives the
 * title as android:text and the first tip as android:hint.
 */
public class SettingItemView extends LinearLayout {

    private final TextView tip;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tip = new TextView(context);
        tip.setText(a.getText(1));
        tip.setTextColor(Color.GRAY);
        addView(tip);
        a.recycle();
        TextView arrow = new TextView(context);
        arrow.setText(" ›");
        arrow.setTextColor(Color.GRAY);
        addView(arrow);
    }

    public void setItemTip(String text) {
        tip.setText(text);
    }

    /**
     * colorRes is a colour resource id.
     */
    public void setItemTipColor(int colorRes) {
        tip.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Taps anywhere on the row go to listener.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
