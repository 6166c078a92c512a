/*
 * Lists downloaded videos followed by a single "no more" footer, and supports an edit mode where
 * rows are checked for deletion. booleanlist holds one checked flag per DownloadInfo at the same
 * index; the constructor and setData rebuild it, and deletes keeps it in step. getchecked recounts
 * the flags and updates the external delete button and select-all label. deletingData removes
 * checked entries from the list, from DownloadController's downloaded list and from disk, then
 * hides the container when nothing is left. A row tap either toggles selection or starts
 * NewSpeedPlayActivity depending on the toolbar's text, while setGuan switches rows between play
 * icons and check boxes.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载完成列表适配器
 */
public class SDownloadCourseListAdapter extends RecyclerView.Adapter {

    /**
     * Toolbar label whose current text decides what a row tap does; getDataSize resets it once the
     * list is empty.
     */
    private final TextView toolbarRightTest;
    /**
     * Select-all label that getchecked switches between its two texts.
     */
    private final TextView all;
    /**
     * Delete button whose text, enabled state and colour getchecked derives from the checked
     * count.
     */
    private final TextView deletetext;
    /**
     * Parallel to list: index i holds the checked state of list.get(i), so every insertion or
     * removal in list must be mirrored here or binds read the wrong flag or run out of range.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private Drawable drawable;
    /**
     * Static reference to the controller's downloaded list, shared by every instance; deletes
     * searches it by video id to drop matching entries.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    /**
     * View type used only for the slot after the last video.
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Edit-mode flag set by setGuan; while true, rows show check boxes instead of play icons.
     */
    private boolean isSelect;

    private RoundedBackgroundSpan span;

    public Context mContext;
    private List<DownloadInfo> list;
    /**
     * Container that getDataSize hides once the list is empty.
     */
    private final RelativeLayout collectCourseListRl;

    /**
     * Every item starts unchecked; a null list leaves booleanlist empty, and getItemCount then
     * needs setData with a non-null list before the first layout.
     */
    public SDownloadCourseListAdapter(List<DownloadInfo> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * Clears all earlier selections and starts with one false flag per new item, so flags never
     * carry over between data sets.
     */
    public void setData(List<DownloadInfo> list) {
        this.list = list;
        if (booleanlist != null) {
            booleanlist.clear();
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Only switches row visibility; existing selections are kept.
     */
    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public void selectAll() {
        initCheck(true);
        this.notifyDataSetChanged();
    }

    public void unSelectAll() {

        initCheck(false);
        this.notifyDataSetChanged();
    }

    /**
     * 初始化选择
     *
     * @param flag
     */
    public void initCheck(boolean flag) {
        // Overwrites the first list.size() flags, which relies on booleanlist being at least that
        // long, then getchecked refreshes the delete button and select-all label.
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, flag);
        }

        getchecked();
    }


    /**
     * 获取当前选择的有几条，
     * 如果大于 0 则变换删除按钮的状态和颜色
     *
     * @return
     */
    public int getchecked() {
        // Counts true flags, skipping none. With 5 items and 2 checked the button reads "删除(2)",
        // is enabled and uses the deep colour, and the label stays "全选"; with all 5 checked the
        // label becomes "取消全选". An empty list also matches, since 0 equals 0.
        int y = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i).booleanValue()) {
                    y += 1;
                }
            }

        }
        if (y > 0) {
            deletetext.setText("删除(" + y + ")");
            deletetext.setEnabled(true);
            int color = mContext.getResources().getColor(R.color.datadeepprogressbar);
            deletetext.setTextColor(color);
        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            int color = mContext.getResources().getColor(R.color.datathinprogressbar);
            deletetext.setTextColor(color);
        }

        if (list.size() == y) {
            all.setText("取消全选");
        } else {
            all.setText("全选");
        }
        return y;
    }

    public int deletingData() {
        // Order matters: deletes changes list first, getchecked then reflects the remaining flags,
        // and getDataSize hides the container if nothing is left; the returned size is the
        // remaining count.
        deletes();

        getchecked();


        getDataSize();
        return list.size();
    }


    /**
     * 每次删除 每个数据的 下载信息也应该删除
     */
    private void deletes() {
        // k counts removed rows; if it stays 0 a toast reports that nothing was selected.
        int k = 0;
        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i).booleanValue()) {
                String v = list.get(i).getVideoId();

                for (int j = 0; j < downloadedInfos.size(); j++) {
                    DownloadInfo downloadInfo = downloadedInfos.get(j).getDownloadInfo();
                    // Matches downloaded entries by video id, drops the controller entry at j, and
                    // removes the file named subject id + title + format in the download directory
                    // if it exists.
                    if (v.equals(downloadInfo.getVideoId())) {
                        DownloadController.deleteDownloadedInfo(j);
                        String path = MultiUtils.createDownloadPath();

                        File file = new File(path, downloadInfo.getSubjectId() + downloadInfo.getTitle() + downloadInfo.getFormat());
                        if (file.exists()) {
                            Log.i("dwdemo", "删除已下载视频成功：" + file.getAbsolutePath());
                            file.delete();
                        }
                    }
                }

                // Removing at i shifts later items down, so i-- makes the loop revisit slot i, and
                // the flag is removed at the same index to stay aligned: flags [true, true, false]
                // remove index 0 twice, then stop at the false one.
                list.remove(i);
                booleanlist.remove(i);
                k++;
                i--;
                continue;
            }

        }
        // One full refresh after all removals, since every later position has shifted.
        notifyDataSetChanged();


        if (k == 0) {
            Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated without a parent; every other position uses the item layout.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            SDownloadCourseListAdapter.FootHolder viewholder = new FootHolder(view);
            return viewholder;
        }
        SDownloadCourseListAdapter.HandViewHolder viewholder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_download_course_list, parent, false);
        viewholder = new HandViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders need no binding beyond what FootHolder sets up.
        if (holder instanceof SDownloadCourseListAdapter.HandViewHolder) {
            final SDownloadCourseListAdapter.HandViewHolder handViewHolder = (SDownloadCourseListAdapter.HandViewHolder) holder;
            String title = list.get(position).getTitle(); // 标题

            DownloadInfo downloadInfo = list.get(position); // 数据


            handViewHolder.collect_course_list_text.setText(title);

            String schedule = list.get(position).getSchedule();
            // 学习的进度
            if (!TextUtils.isEmpty(schedule)){
                if (schedule.equals("0")){
                    handViewHolder.collect_course_list_look.setText("");
                }else {
                    handViewHolder.collect_course_list_look.setText("已看:"+schedule+"%");
                }
            }else {
                handViewHolder.collect_course_list_look.setText("");
            }

            String videoTime = downloadInfo.getVideoTime();
            // 时长
            if (videoTime != null) {
                // videoTime must be numeric text; it is floor-divided by 60 into minutes, so 125
                // shows 2.
                int parseInt = Integer.valueOf(videoTime);
                handViewHolder.collect_course_list_time.setText("时长:" + parseInt / 60 + "分钟");
            } else {
                handViewHolder.collect_course_list_time.setText("");
            }

            long end = downloadInfo.getEnd(); // 文件大小 byte
            Log.e("tag", "refreshData:1111111 ");
            // Sizes of 0 or less show nothing; positive byte counts are formatted by
            // Formatter.formatFileSize into units for the device locale.
            if (end > 0) {
                String fileSize = Formatter.formatFileSize(mContext, end);
                handViewHolder.collect_course_list_internet_speed.setText(fileSize);
            } else {
                handViewHolder.collect_course_list_internet_speed.setText("");
            }


            // The listener captures position at bind time; list changes go through
            // notifyDataSetChanged, which rebinds every row and so refreshes the captured value.
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode is detected by the toolbar text being "取消", not by isSelect.
                    if (toolbarRightTest.getText().equals("取消")) {
                        // The new flag is the inverse of the check box's current state; the
                        // background and check box are then set from that flag, and getchecked
                        // updates the controls.
                        booleanlist.set(position, !handViewHolder.select.isChecked());
                        if (booleanlist.get(position)) {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                        } else {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                        }
                        handViewHolder.select.setChecked(booleanlist.get(position));

                        getchecked();
                    } else {
                        // 播放
                        DownloadInfo data = list.get(position);
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", data.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", data.getTitle());
                        intent.putExtra("format", data.getFormat());
                        intent.putExtra("downloadInfo", data);
                        intent.putExtra("downloadPosition", position);

                        long currentTime = data.getCurrentTime(); // 播放的当前时间
                        intent.putExtra("time", currentTime / 1000);
                        intent.putExtra("path", data.getDownloadPath());
                        mContext.startActivity(intent);
                    }


                }
            });

            // 判断 如果 checked
            if (booleanlist.get(position).booleanValue()) {
                // Restores the checked look from booleanlist on every bind, so a recycled holder
                // never shows another row's state.
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
            } else {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
            }
            handViewHolder.select.setChecked(booleanlist.get(position));


            // Edit mode swaps the play image for the check box; the flags themselves are
            // untouched.
            if (isSelect) {
                handViewHolder.collect_course_list_play_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);


            } else {
                handViewHolder.collect_course_list_play_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 检查是否有数据
     */
    public void getDataSize() {


        // Acts only on a non-null empty list: it hides the container and resets the toolbar to
        // "编辑" and hides it; nothing is shown again when items remain.
        if (list != null && list.size() == 0) {
            collectCourseListRl.setVisibility(View.GONE);
            toolbarRightTest.setText("编辑");
            toolbarRightTest.setVisibility(View.GONE);
        }

    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 决定 元素的个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows it.
        return list.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // position + 1 == list.size() + 1 is true only when position equals list.size(): with 3
        // videos, position 3 is the footer.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Shows only the completion text, hiding the progress bar and loading text once at creation.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private RelativeLayout foot_lin;
        private TextView load_complete;

        public FootHolder(View view) {
            super(view);
            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete = view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text,collect_course_list_look,collect_course_list_time,collect_course_list_internet_speed;
        ImageView collect_course_list_play_img,collect_course_list_checked_img;
        CheckBox select;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = view.findViewById(R.id.collect_course_list_text);
            collect_course_list_look = view.findViewById(R.id.collect_course_list_look);
            collect_course_list_time = view.findViewById(R.id.collect_course_list_time);
            collect_course_list_internet_speed = view.findViewById(R.id.collect_course_list_internet_speed);
            collect_course_list_play_img = view.findViewById(R.id.collect_course_list_play_img);
            collect_course_list_checked_img = view.findViewById(R.id.collect_course_list_checked_img);
            // The CheckBox is looked up under the id collect_course_list_unchecked_img; the image
            // under collect_course_list_checked_img is looked up but never set.
            select = view.findViewById(R.id.collect_course_list_unchecked_img);
        }
    }
}
