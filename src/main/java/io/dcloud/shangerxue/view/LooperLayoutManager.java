package io.dcloud.shangerxue.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout manager with a looping switch. SDoRecodeActivity builds one and turns looping on, but
 * lays its list out with a LinearLayoutManager, so only the switch is kept here.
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
}
