package io.dcloud.shangerxue.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal layout manager that, with looping on, runs on past the last item into the first
 * again (and back), so the list scrolls without end.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = 0;
        for (int i = 0; i < getItemCount() && right < getWidth(); i++) {
            right += addAt(recycler, i, right, false);
        }
    }

    /**
     * Adds the view of position with its left edge at x (or, in front, its right edge at x) and
     * returns its width.
     */
    private int addAt(RecyclerView.Recycler recycler, int position, int x, boolean front) {
        View view = recycler.getViewForPosition(position);
        if (front) {
            addView(view, 0);
        } else {
            addView(view);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int left = front ? x - width : x;
        layoutDecorated(view, left, 0, left + width, getDecoratedMeasuredHeight(view));
        return width;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int count = getItemCount();
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            int right = getDecoratedRight(last);
            int position = getPosition(last);
            while (right - dx < getWidth()) {
                if (position + 1 >= count && !looperEnable) {
                    dx = Math.max(0, right - getWidth());
                    break;
                }
                position = (position + 1) % count;
                right += addAt(recycler, position, right, false);
            }
        } else if (dx < 0) {
            View first = getChildAt(0);
            int left = getDecoratedLeft(first);
            int position = getPosition(first);
            while (left - dx > 0) {
                if (position == 0 && !looperEnable) {
                    dx = Math.min(0, left);
                    break;
                }
                position = (position - 1 + count) % count;
                left -= addAt(recycler, position, left, true);
            }
        }
        offsetChildrenHorizontal(-dx);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }
}
