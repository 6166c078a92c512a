/*
 * Adapter for groups of open live-stream sessions: each row turns the group's time string into a
 * header and fills a nested vertical list with that group's sessions, sorted by live_lat and shown
 * by SLiveOpenTwoAdapter. Every bind builds a new inner adapter whose joinClass taps are logged
 * and then handed to the EventT given to setEvent, which has to be set before any session can be
 * joined. setData swaps the group list and rebinds every row.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * des： 直播
 */
public class SLiveOpenAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private OnItemClickListener mListener;
    private List<SLiveStreamListBean> list;
    private String text;

    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private final Activity activity;
    private EventT vent;

    public SLiveOpenAdapter(List<SLiveStreamListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    public void setData(List<SLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //声明自定义的接口
    public interface EventT {
        /**
         * Called with the session list reported by the inner adapter and the tapped index within
         * it.
         */
        void joinClass(List list, int i);
    }

    //于自定义的接口给接口定义的方法赋值
    public SLiveOpenAdapter setEvent(EventT vent) {
        // Used by the inner adapters created in later binds; returning this allows chaining right
        // after the constructor.
        this.vent = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder itemHolder = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        // The part before the first 年 must be digits and a 年 must be present, or Integer.valueOf
        // or split[1] throws during the bind.
        String[] split = time.split("年");

        // Only current-year groups get a shortened header; any other year shows the whole time
        // string unchanged.
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String month = split[1];
        boolean todays = DateUtil.isTodays(time);
        // Today's group reads 今日直播; other current-year groups show the text after 年, losing a
        // single leading zero, so a 0 followed by a digit becomes that digit alone.
        if (currentYea) {
            if (todays) {
                itemHolder.collect_course_background.setText("今日直播");
            } else if (month.startsWith("0")) {
                String substring = month.substring(1);
                itemHolder.collect_course_background.setText(substring);
            } else {
                itemHolder.collect_course_background.setText(month);
            }
        } else {
            itemHolder.collect_course_background.setText(time);
        }


        List<SLiveStreamBean.DataBean.ListBean> lists = list.get(position).getList();

        // When the group has no session list, the inner list is cleared. Otherwise sessions are
        // ordered by live_lat.
        if (lists != null) {
            //排序
            List list = SortListUtil.sort(lists, "live_lat");
            //设置内部recyclerview
            SLiveOpenTwoAdapter adapter = new SLiveOpenTwoAdapter(list, mContext, activity);
            // Layout manager and adapter are replaced on each bind, so a recycled row shows only
            // the current group's sessions.
            itemHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            itemHolder.collect_course_recyclerView.setAdapter(adapter);
            adapter.setEvent(new SLiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int i) {
                    // Logs the session index, then passes the list and index unchanged to the
                    // EventT set on this adapter.
                    Log.e("tag", "joinClass: " + i);
                    vent.joinClass(list, i);
                }
            });
        } else {
            // Removing the adapter keeps a reused row from showing another group's sessions.
            itemHolder.collect_course_recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;


        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
