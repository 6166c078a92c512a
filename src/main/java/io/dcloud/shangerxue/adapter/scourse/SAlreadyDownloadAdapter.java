/*
 * Lists downloaded courses, each as a title over a nested vertical list of its subjects, with one
 * fixed footer after the last course. SAlreadyDownloadTwoAdapter handles the subject rows. A tap
 * on a subject is passed up through EventT, with the course's position in place of the subject's.
 * setEvent must be called before a subject can be tapped.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SDownLoadInfo;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SAlreadyDownloadAdapter extends RecyclerView.Adapter {
    // 列表适配器
    private List<SDownLoadInfo.CourseBeanList> list;
    public Context mContext;
    /**
     * Footer view type; it differs from the default 0 returned for course rows.
     */
    private static final int FOOT_VIEW = 0X01;
    private OnItemClickListener mListener;
    /**
     * Called on subject taps without a null check, so it must be set first.
     */
    private EventT vent;

    public SAlreadyDownloadAdapter(List<SDownLoadInfo.CourseBeanList> arr, Context mContext) {
        this.list = arr;
        this.mContext = mContext;
    }

    private RoundedBackgroundSpan span;
    private Drawable d;

    /**
     * Replaces the course list and redraws, footer included.
     */
    public void setData(List<SDownLoadInfo.CourseBeanList> arr) {
        this.list = arr;
        notifyDataSetChanged();
    }
    public SAlreadyDownloadAdapter setEvent(EventT event){
        this.vent=event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // The footer is inflated without a parent.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_already_download, parent, false);
        return new HandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer holders need no binding; FootHolder sets its text when it is created.
        if (holder instanceof HandViewHolder) {
            final HandViewHolder mHolder = (HandViewHolder) holder;
            String title = list.get(position).getCourseTitle();
            mHolder.collect_course_text.setText(title);

            List<SDownLoadInfo.CourseBeanList.SubjectListData> subjectListData = list.get(position).getSubjectListData();
            // With no subjects, the inner list is cleared.
            if (subjectListData != null) {
                // A new subject adapter is built on each bind.
                SAlreadyDownloadTwoAdapter siteListAdapter = new SAlreadyDownloadTwoAdapter(subjectListData, mContext);
                mHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                mHolder.collect_course_recyclerView.setAdapter(siteListAdapter);

                 siteListAdapter.setEvent(new SAlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> downloadInfos, int i, String subjectTitle, String subjectId) {
                        // Reports the course position; the subject index i is dropped.
                        vent.joinClass(downloadInfos,position,subjectTitle,subjectId);
                    }
                });
            } else {
                mHolder.collect_course_recyclerView.setAdapter(null);
            }
        }

    }

    //设置监听
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows it.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same as position == list.size(), the slot after the last course; for example, with 3
        // courses, positions 0 to 2 are courses and 3 is the footer.
        if (position + 1 == list.size() + 1) {
            // 最后一个item应该加载Footer
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);

    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, int p);
    }

    /**
     * 创建FooterViewHolder
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text,load_complete;
        private RelativeLayout foot_lin;
        public FootHolder(View itemView) {
            super(itemView);
            this.mTvFoot = itemView.findViewById(R.id.mtv_foot);
            this.load_text = itemView.findViewById(R.id.load_text);
            this.load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View view) {
            super(view);
            collect_course_text = view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface EventT{
         void joinClass(List<DownloadInfo> downloadInfos,int postion,String title,String subjectId);
    }

}
