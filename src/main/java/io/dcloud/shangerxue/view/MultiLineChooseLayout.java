/*
 * Builds one TextView chip per string in a wrapping flexbox and paints the selection by restyling
 * every chip. setList creates the chips and clears the selection. A tap selects its chip through
 * setIndexItemSelected and then tells the listener, while callers can select a chip directly with
 * no callback. The selection is held only in the chip colours; no index field is kept.
 */
package io.dcloud.shangerxue.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Text chips that wrap over several lines; one chip at a time is selected, by a tap or by
 * setIndexItemSelected.
 */
public class MultiLineChooseLayout extends FlexboxLayout {

    private static final int SELECTED = Color.rgb(0xFF, 0x8A, 0x00);
    private static final int BORDER = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int TEXT = Color.rgb(0x33, 0x33, 0x33);

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }

    private onItemClickListener listener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /**
     * Replaces the chips with one per text, none selected.
     */
    public void setList(List<String> list) {
        removeAllViews();
        // Density is rounded to whole pixels per dp here, so at density 1.5 the 16 dp side padding
        // becomes 32 px rather than 24.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(list.get(i));
            item.setTextSize(14);
            item.setPadding(16 * dp, 6 * dp, 16 * dp, 6 * dp);
            // A final copy of i for the lambda, so each chip reports its own index.
            int position = i;
            item.setOnClickListener(v -> {
                setIndexItemSelected(position);
                if (listener != null) {
                    listener.onItemClick(position, item.getText().toString());
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 10 * dp, 10 * dp);
            addView(item, lp);
        }
        // -1 matches no child, so every chip gets the unselected style.
        setIndexItemSelected(-1);
    }

    /**
     * Selects the chip at index and clears the others.
     */
    public void setIndexItemSelected(int index) {
        // Unlike setList, density stays a float here: at 1.5 the corner radius is 6 px and the
        // stroke rounds to 2 px.
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            // setList adds only TextViews; a child of another type added elsewhere would throw
            // ClassCastException here.
            TextView item = (TextView) getChildAt(i);
            // An index outside the children, such as -1, leaves every chip unselected.
            boolean on = i == index;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * dp);
            bg.setStroke(Math.round(dp), on ? SELECTED : BORDER);
            bg.setColor(on ? SELECTED : Color.WHITE);
            item.setBackground(bg);
            item.setTextColor(on ? Color.WHITE : TEXT);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
