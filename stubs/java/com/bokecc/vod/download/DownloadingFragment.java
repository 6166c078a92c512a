/*
 * Registers with DownloadController while resumed and rebuilds every row from downloadingList on
 * each update, so the progress shown follows the shared list. Taps can only delete after
 * newIntence has been given the toolbar button, because edit mode is read from that button's text.
 */
package com.bokecc.vod.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the CC video demo's DownloadingFragment (not served): lists the items of
 * DownloadController.downloadingList with their progress, in views built in code.
 */
public class DownloadingFragment extends Fragment implements DownloadController.Observer {

    private LinearLayout rows;
    private TextView editButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadController.attach(this);
        show();
    }

    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void update() {
        if (rows != null) {
            show();
        }
    }

    /**
     * Makes the toolbar button switch between "编辑" and "取消". While it reads "取消", tapping
     * an item drops that download.
     */
    public void newIntence(TextView editButton) {
        this.editButton = editButton;
        editButton.setOnClickListener(v -> editButton.setText(isEditing() ? "编辑" : "取消"));
    }

    private boolean isEditing() {
        return editButton != null && "取消".contentEquals(editButton.getText());
    }

    private void show() {
        rows.removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        if (DownloadController.downloadingList.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无下载中的视频");
            empty.setPadding(pad, pad, pad, pad);
            rows.addView(empty);
            return;
        }
        for (DownloadWrapper wrapper : DownloadController.downloadingList) {
            TextView row = new TextView(getContext());
            row.setText(wrapper.getDownloadInfo().getTitle() + "  " + wrapper.getProgress() + "%");
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (isEditing()) {
                    DownloadController.deleteDownloadingInfo(wrapper);
                }
            });
            rows.addView(row);
        }
    }
}
