package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

/**
 * Stand-in for PullToRefreshRecyclerView (not served): a RecyclerView that shows one footer view
 * after the adapter's rows and asks its listener for more rows, once per load. It has no pull
 * gesture, so pull-to-refresh never starts.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private PullToRefreshListener listener;
    private View footerView;
    private boolean loadingMoreEnabled = true;
    private boolean loading;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** Nothing to switch: this stand-in has no pull gesture. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    /** Whether scrolling to the end starts a load by itself. */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    public void addFooterView(View view) {
        footerView = view;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Asks the listener for more rows, unless a load is still running. */
    public void onLoadMoare() {
        if (!loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    /** The running load is done. */
    public void setLoadMoreComplete() {
        loading = false;
    }

    /** The running load was the last; the app decides whether to ask again. */
    public void loadMoreEnd() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !canScrollVertically(1)) {
            onLoadMoare();
        }
    }

    /** The app's adapter (it reports changes with notifyDataSetChanged) plus the footer row. */
    private class FooterAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? FOOTER_TYPE : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                return new ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
