/*
 * Groups live-stream playbacks under month headers. Each row shows a header taken from the group's
 * time text and a nested SPlaybackTimeTwoAdapter list of that group's entries, sorted by
 * "live_lat" in descending order. The digits before "年" are parsed as the year. If that is the
 * current year, only the part after "年" is shown, with any leading "0" removed; otherwise the full
 * text is shown. Joins from nested lists are handed unchanged to the EventT set through setEvent.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamListBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.SortListUtil;

import java.util.List;

public class SPlaybackTimeAdapter extends RecyclerView.Adapter {
    private List<SLiveStreamListBean> list;
    public Activity mContext;
    private EventT vent;

    public SPlaybackTimeAdapter(List<SLiveStreamListBean> mVideoItems, Activity mContext) {
        this.list = mVideoItems;
        this.mContext = mContext;
    }

    public void setData(List<SLiveStreamListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public SPlaybackTimeAdapter setEvent(EventT event) {
        vent = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_play_back_time, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHolder = (HandViewHolder) holder;

        String time = list.get(position).getTime();
        List<SLiveStreamBean.DataBean.ListBean> listV = list.get(position).getList();
        list.get(position).getPosition();


        mHolder.collect_course_background.setText(time);
        // 取出年份
        String[] data = time.split("年");
        int n = Integer.valueOf(data[0]);
        // 判断是否为当前年如果是去掉 2022年  -> 11月  否则展示 "2002年 6月"
        boolean isCurrentYear = DateUtil.isCurrentYea(n);
        // For a text like "<year>年05月", s is "05月". In the current year this becomes "5月"; in any
        // other year the whole text is kept.
        String s = data[1];
        if (isCurrentYear) {
            if (s.startsWith("0")) {
                String second = s.substring(1);
                mHolder.collect_course_background.setText(second);
            } else {
                mHolder.collect_course_background.setText(s);
            }
        } else {
            mHolder.collect_course_background.setText(time);
        }


        if (listV != null) {

            // Sorting goes through SortListUtil by the field name "live_lat", newest value first.
            List<SLiveStreamBean.DataBean.ListBean> listBeans = SortListUtil.sort(listV, "live_lat", "desc");


            // The outer group position is handed to the nested adapter alongside the sorted
            // entries.
            SPlaybackTimeTwoAdapter adapterTwo = new SPlaybackTimeTwoAdapter(listBeans, mContext, position);
            mHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mHolder.collect_course_recyclerView.setAdapter(adapterTwo);


            adapterTwo.setEvent(new SPlaybackTimeTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    // The list and position from the nested adapter pass through untouched. vent
                    // must already be set, since it is not null-checked.
                    vent.joinClass(list,position);
                }
            });

        } else {
            // Clearing the adapter stops a recycled row from still showing the previous group's
            // entries when this group has no list.
            mHolder.collect_course_recyclerView.setAdapter(null);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    /**
     * 定义点击事件接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * 点击事件未启用，传入的监听器会被忽略
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
    }


    /**
     * Takes a raw List plus a position exactly as the nested adapter reports them.
     */
    public interface EventT {
        void joinClass(List list, int position);
    }

}
