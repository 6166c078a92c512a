/*
 * Adds pull-to-refresh and load-more to an ExpandableListView with a header text view that starts
 * at zero height and an optional footer. onTouchEvent grows the header while the list is at its
 * top and the finger moves down. On release past the trigger height, it calls onRefresh.
 * onScrollStateChanged calls onLoadMore when scrolling stops with the last item visible. The
 * refreshing and loading flags block repeat calls until stopRefresh or stopLoadMore clears them.
 */
package io.dcloud.shangerxue.library.expand;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-down-to-refresh and, once enabled, load-more when scrolled to
 * the end. The listener starts the work; stopRefresh and stopLoadMore end it.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    /**
     * Trigger height in pixels for 60 dp, which is 120 px at density 2. It is both the release
     * threshold and the footer height.
     */
    private final int trigger;
    private IXListViewListener listener;
    private boolean pullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no touch is in progress, so the first move after it counts as zero distance.
     */
    private float lastY = -1;

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = Math.round(60 * getResources().getDisplayMetrics().density);
        header = label(context);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable header so it does not act as a clickable row.
        addHeaderView(header, null, false);
        footer = label(context);
        footer.setHeight(trigger);
        footer.setText("上拉加载更多");
        setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the load-more footer and loads more at the end of the list, or removes it.
     */
    public void setPullLoadEnable(boolean enable) {
        // pullLoad records whether the footer is attached. Repeated calls with the same value
        // neither add it twice nor remove it when it is absent.
        if (enable && !pullLoad) {
            addFooterView(footer, null, false);
        } else if (!enable && pullLoad) {
            removeFooterView(footer);
        }
        pullLoad = enable;
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapses the header fully; it was held at trigger height during the refresh.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("上拉加载更多");
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the last event. A move with no recorded down gives 0.
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // Takes over the move only at the top of the list, when the header is already open
                // or the finger goes down. That way an upward drag shrinks an open header before
                // the list scrolls.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // Half the finger's travel, so the header trails the finger.
                    height = Math.max(0, height + Math.round(dy / 2));
                    // For example, at density 2 a 300 px drag adds 150 px, which passes the 120 px
                    // trigger, so the label asks the user to release.
                    setHeaderHeight(height);
                    header.setText(height > trigger ? "松开刷新" : "下拉刷新");
                    // Keeps the list at its first row while the header resizes.
                    setSelection(0);
                    // Consumes the event so the list itself does not scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the touch state for the next gesture.
                lastY = -1;
                // Past the trigger, the header settles at trigger height and the refresh starts.
                // Below it, or with no listener set, the header snaps shut. While a refresh is
                // running, release changes nothing.
                if (!refreshing && header.getLayoutParams().height > trigger && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    setHeaderHeight(trigger);
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling comes to rest on the last position. getCount() includes the
        // header and footer, so the footer must be the last visible item.
        if (scrollState == SCROLL_STATE_IDLE && pullLoad && !loading && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
