/*
 * Lists the subjects of one downloaded course, showing each title and its video count. A row tap
 * hands that subject's download list, position, title and id to the EventT set through setEvent.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SDownLoadInfo;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SAlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    // 列表适配器
    private List<SDownLoadInfo.CourseBeanList.SubjectListData> list;
    public Context mContext;
    private OnItemClickListener mListener;
    /**
     * Used on every row tap without a null check; SAlreadyDownloadAdapter sets it right after
     * creating this adapter.
     */
    private EventT event;

    public SAlreadyDownloadTwoAdapter(List<SDownLoadInfo.CourseBeanList.SubjectListData> arr, Context mContext) {
        this.list = arr;
        this.mContext = mContext;
    }

    private RoundedBackgroundSpan span;
    private Drawable d;

    public void setData(List<SDownLoadInfo.CourseBeanList.SubjectListData> arr) {
        this.list = arr;
        notifyDataSetChanged();
    }

    public SAlreadyDownloadTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_already_download_two, parent, false);
        return new HandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positions) {

        final HandViewHolder mHolder = (HandViewHolder) holder;
        // Row values are read at bind time and captured by the click listener below.
        final String title = list.get(positions).getSubjecttitle();
        int num = list.get(positions).getNum();
        String subjectId = list.get(positions).getSubjectId();
        final List<DownloadInfo> downloadInfos = list.get(positions).getDownloadInfos();
        mHolder.collect_course_titie.setText(title);
        // For example, a num of 5 shows "5个视频".
        mHolder.collect_course_number.setText(num + "个视频");
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // positions holds the value from this bind.
                event.joinClass(downloadInfos, positions, title,subjectId);
            }
        });

    }

    //设置监听
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        // There is no footer here, unlike the outer course list.
        return list.size();
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, int p);
    }


    /**
     * Holds the subject title and the video-count label.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView collect_course_number;


        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = view.findViewById(R.id.collect_course_titie);
            collect_course_number = view.findViewById(R.id.collect_course_number);

        }
    }

    public interface EventT {
        void joinClass(List<DownloadInfo> downloadInfos, int position, String title, String subjectId);
    }

}
