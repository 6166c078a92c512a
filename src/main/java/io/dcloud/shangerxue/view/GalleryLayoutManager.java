package io.dcloud.shangerxue.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that keeps the RecyclerView it is meant for (SDoRecodeActivity builds
 * one and sets mRecyclerView, but lays its list out with another manager).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public RecyclerView mRecyclerView;

    /**
     * orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1).
     */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
