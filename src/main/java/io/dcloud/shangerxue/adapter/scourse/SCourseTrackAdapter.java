/*
 * Renders a vertical list of day groups, each row showing a date label above a nested RecyclerView
 * of that group's study records. The STackBean list comes from the constructor or setData. Each
 * bind reads the group's year from its time string and shortens the label when the year is the
 * current one. It then builds a fresh SCourseTrackTwoAdapter for the group's records and relays
 * that adapter's joinClass callbacks to the EventT registered through setEvent.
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
import io.dcloud.shangerxue.bean.scourse.SCourseTrackBean;
import io.dcloud.shangerxue.bean.scourse.STackBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SCourseTrackAdapter extends RecyclerView.Adapter {


    private List<STackBean> list;
    private RoundedBackgroundSpan span;
    public Context mContext;

    private Drawable drawable;

    private EventT event;
    private boolean currentYea;


    /**
     * Swaps in the list reference as given and redraws every row; the list must be non-null
     * because getItemCount reads its size.
     */
    public void setData(List<STackBean> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so registration can be chained after construction; the stored listener is read
     * only when a nested adapter reports joinClass.
     */
    public SCourseTrackAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public SCourseTrackAdapter(List<STackBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_course_track, parent, false);
            return new SCourseTrackAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



            if (holder instanceof SCourseTrackAdapter.HandViewHolder) {
                SCourseTrackAdapter.HandViewHolder viewHolder = (HandViewHolder) holder;
                STackBean sTackBean = list.get(position);
                String time = sTackBean.getTime();
                // time must contain the year marker with a numeric prefix and some text after it,
                // otherwise Integer.valueOf or split1[1] throws during binding.
                String[] split1 = time.split("年");

                // 判断时间是否为当前年份
                currentYea = DateUtil.isCurrentYea(Integer.valueOf(split1[0]));
                String mouthAndDay = split1[1];

                // Current-year labels drop the year and a single leading zero: a remainder
                // starting "05" shows as "5…", one starting "12" is shown unchanged; any other
                // year shows the full time string.
                if (currentYea) {
                    if (mouthAndDay.startsWith("0")) {
                        String substring = mouthAndDay.substring(1);
                        viewHolder.collect_course_background.setText(substring);
                    } else {
                        viewHolder.collect_course_background.setText(split1[1]);
                    }
                }else {
                    viewHolder.collect_course_background.setText(time);
                }

                List<SCourseTrackBean.DataBean.ListBean> listBeans = sTackBean.getListBeans();
                // A new nested adapter and layout manager are made on every bind, so a recycled
                // row never keeps the previous group's records.
                SCourseTrackTwoAdapter sCourseTrackTwoAdapter = new SCourseTrackTwoAdapter(listBeans,mContext);


                viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                viewHolder.collect_course_recyclerView.setAdapter(sCourseTrackTwoAdapter);
                sCourseTrackTwoAdapter.setEvent(new SCourseTrackTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List list, int position) {
                        Log.e("tag", "joinClass: "+position );
                        // Passes the nested list and position through unchanged; event is
                        // dereferenced without a check, so setEvent must have been called before
                        // any nested joinClass fires.
                        event.joinClass(list,position);
                    }


                });

            }
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface EventT {
        void joinClass( List list,int position);

    }


    /**
     * 决定 元素的个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Each group yields exactly one outer row; its records are counted by the nested adapter
        // instead.
        return list.size();
    }


    /**
     * Caches the date label and nested list views found in item_sm_course_track so binding does
     * not repeat findViewById.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }


}
