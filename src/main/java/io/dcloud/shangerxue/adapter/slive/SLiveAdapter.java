/*
 * Adapter for groups of live-stream sessions: each row shows a date header derived from the
 * group's time string and a nested vertical list of that group's sessions, sorted by live_lat and
 * shown by SLiveTwoAdapter. A new inner adapter is built on every bind and its joinClass events
 * are passed up through the EventT given to setEvent, so setEvent has to be called before sessions
 * can be joined. setData replaces the group list and rebinds all rows.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
public class SLiveAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private OnItemClickListener mListener;
    private List<SLiveStreamListBean> list;
    private String text;
    private boolean currentYea;
    private EventT vent;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private final Activity activity;

    public SLiveAdapter(List<SLiveStreamListBean> list, Context mContext, Activity activity) {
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
         * Receives the session list reported by the inner adapter and the index within it.
         */
        void joinClass(List list, int i);
    }

    //于自定义的接口给接口定义的方法赋值
    public SLiveAdapter setEvent(EventT vent) {
        // Kept for the inner adapters created in later binds; returning this lets the call be
        // chained after construction.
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
        // The time string must contain 年 with digits before it; otherwise split[1] or
        // Integer.valueOf below throws and the bind fails.
        String time = list.get(position).getTime();
        boolean todays = DateUtil.isTodays(time);
        List<SLiveStreamBean.DataBean.ListBean> lists = list.get(position).getList();

        // The piece before the first 年 is parsed as the year; the next piece is the text shown in
        // current-year headers.
        String[] split = time.split("年");

        currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String month = split[1];

        // Header choice: a group for today in the current year reads 今日直播; other current-year
        // groups show the text after 年 with one leading zero removed, so a 0 followed by a digit
        // becomes that digit; groups from other years show the full time string.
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

        // Without a session list, the row's inner adapter is cleared. Otherwise sessions are
        // sorted on the live_lat field before display.
        if (lists != null) {
            //排序
            List list = SortListUtil.sort(lists, "live_lat");
            //设置内部recyclerview
            SLiveTwoAdapter adapter = new SLiveTwoAdapter(list, mContext, activity);
            // A fresh layout manager and adapter are set on each bind, so a recycled row never
            // keeps the previous group's sessions.
            itemHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            itemHolder.collect_course_recyclerView.setAdapter(adapter);
            adapter.setEvent(new SLiveTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int i) {
                    // Forwards the inner tap unchanged to the EventT registered on this adapter.
                    vent.joinClass(list, i);
                }
            });
        } else {
            // Clearing the adapter stops a reused row from showing sessions left from another
            // group.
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
