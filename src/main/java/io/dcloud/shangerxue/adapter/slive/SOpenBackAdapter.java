/*
 * Builds a grouped playback list: each outer row turns a time string containing "年" into a date
 * heading and holds a vertical nested RecyclerView whose SOpenBackTwoAdapter lists that group's
 * sessions. setData swaps the whole list and redraws every row. setEvent supplies the EventT that
 * receives joinClass calls forwarded from the nested adapters. A fresh nested adapter is built on
 * every bind and is given the outer row position.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamListBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.SortListUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SOpenBackAdapter extends RecyclerView.Adapter {

    /**
     * One entry per heading row; getItemCount reads its size, so it must not be null while the
     * adapter is attached.
     */
    private List<SLiveStreamListBean> list;
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private String text;
    public Activity mContext;
    private EventT event;

    public SOpenBackAdapter(List<SLiveStreamListBean> list, Activity context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replaces the reference rather than merging, then rebinds all rows, so every nested adapter
     * is rebuilt from the new data.
     */
    public void setData(List<SLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SOpenBackAdapter setEvent (EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List videoDatas, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_play_back_time, parent, false);
        return new HandViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder ppAsholder = (HandViewHolder) holder;

        String time = list.get(position).getTime();


        List<SLiveStreamBean.DataBean.ListBean> listBeans = list.get(position).getList();
        // The text before the first "年" is parsed as the year, so a non-numeric prefix throws
        // NumberFormatException.
        String[] parts = time.split("年");
        String yearStr = parts[0];
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(yearStr));
        String dateStr = parts[1];
        // For a time of "2024年05月", the year 2024 is checked. When DateUtil.isCurrentYea accepts
        // it, the heading shows "5月"; otherwise it shows the full "2024年05月". Only one leading
        // zero is stripped.
        if (currentYea){
            if (dateStr.startsWith("0")) {
                dateStr = dateStr.substring(1); // 去掉前导的0
                ppAsholder.collect_course_background.setText(dateStr);
            }else {
                ppAsholder.collect_course_background.setText(dateStr);
            }
        }else {
            ppAsholder.collect_course_background.setText(time);
        }


        if (listBeans != null) {
            // Sessions are sorted by live_lat descending, so the latest start time is listed
            // first. A null session list leaves the nested list empty.
            List<SLiveStreamBean.DataBean.ListBean> beans = SortListUtil.sort(listBeans, "live_lat", "desc");
            // The nested adapter gets the outer row position and the Activity it uses for
            // launching screens and showing toasts.
            SOpenBackTwoAdapter sOpenBackTwoAdapter = new SOpenBackTwoAdapter(beans, mContext,position);
            ppAsholder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ppAsholder.collect_course_recyclerView.setAdapter(sOpenBackTwoAdapter);
            // Passes nested joinClass calls unchanged to this adapter's event, so setEvent must be
            // called before such a call arrives or it fails with a NullPointerException.
            sOpenBackTwoAdapter.setEvent(new SOpenBackTwoAdapter.EventT() {
                @Override
                public void joinClass(List videoDatas, int positions) {
                    event.joinClass(videoDatas,positions);
                }
            });
        } else {
            // Holders are recycled, so clearing the adapter keeps a row with no session list from
            // still showing the previous row's sessions.
            ppAsholder.collect_course_recyclerView.setAdapter(null);
        }
    }

//    定义我们自己的ViewHolder
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;



        public HandViewHolder(View view) {
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);

        }
    }


    //设置点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //自定义监听接口。
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
