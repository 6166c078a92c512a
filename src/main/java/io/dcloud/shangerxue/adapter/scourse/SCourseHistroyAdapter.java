/*
 * Shows groups of watch history, each as a title row with a nested vertical list rendered by
 * SCourseHistoryTwoAdapter. setData swaps the whole group list and redraws every row. A joinClass
 * from an inner adapter is forwarded to the EventT set through setEvent.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SCourseHistoryBean;
import io.dcloud.shangerxue.bean.scourse.SRecodeHistory;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SCourseHistroyAdapter extends RecyclerView.Adapter {

    public Context mContext;
    private List<SRecodeHistory> list;

    private OnItemClickListener mListener;
    private EventT vent;
    private String text;
    private Drawable d;
    private RoundedBackgroundSpan span;


    public SCourseHistroyAdapter(List<SRecodeHistory> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and refreshes all rows; the list must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<SRecodeHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public   SCourseHistroyAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }
    public interface EventT{
        void joinClass(List data1,int pos);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sm_course_history, viewGroup, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
            String title = this.list.get(position).getTitle();
            // A null entry list clears the nested RecyclerView's adapter.
            List<SCourseHistoryBean.DataBean.ListBean> courseHistoryBeans = this.list.get(position).getNewCourseHistoryBeans();
            handViewHolder.collect_course_background.setText(title);
            // A new inner adapter and layout manager are created on every bind, so the nested list
            // is rebuilt whenever this row is rebound.
            if (courseHistoryBeans != null) {

                //里面的新的recyclerView
                SCourseHistoryTwoAdapter twoadapter = new SCourseHistoryTwoAdapter(courseHistoryBeans, mContext);
                handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                handViewHolder.collect_course_recyclerView.setAdapter(twoadapter);
                // Forwards the inner row's data and position to the listener given to setEvent.
                twoadapter.setEvent(new SCourseHistoryTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List data, int pos) {
                        Log.e("tag", "joinClass: "+pos);
                        vent.joinClass(data, pos);
                    }
                });
            } else {
                // Without this, a recycled row would keep showing the nested list of the group it
                // showed before.
                handViewHolder.collect_course_recyclerView.setAdapter(null);
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    /**
     * Holds the group title and the nested RecyclerView for one row.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);

            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);

        }
    }
}
