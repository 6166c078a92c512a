package io.dcloud.shangerxue.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that snaps the item nearest the centre into the centre after a scroll,
 * like a gallery.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * The RecyclerView this manager lays out; set when attached.
     */
    public RecyclerView mRecyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    /**
     * orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1).
     */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        snapHelper.attachToRecyclerView(view);
    }
}
