/*
 * Shows a list of course groups, where each row holds the group's name and a nested vertical list
 * of its sub-courses. The nested list is driven by a SPlaybackCourseTwoAdapter and keeps only
 * sub-courses whose getCscount() is not zero. When a nested row reports a join, this adapter
 * stores the group name in shared preferences under "course". It then passes the sub-course and id
 * on to the EventT given to setEvent. setEvent has to be called before any nested row is tapped,
 * because vent is used there without a null check.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.slive.SPlaybackCourseBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SPlaybackCourseAdapter extends RecyclerView.Adapter {
    private List<SPlaybackCourseBean.DataBean> list;
    public Context mContext;
    /**
     * Receives joins that come up from every nested list; setEvent assigns it and returns this so
     * calls can be chained.
     */
    private EventT vent;

    public SPlaybackCourseAdapter(List<SPlaybackCourseBean.DataBean> mVideoItems, Context mContext) {
        this.list = mVideoItems;
        this.mContext = mContext;
    }


    /**
     * Swaps in the new list reference and redraws every row; the nested lists are rebuilt on the
     * next bind.
     */
    public void setData(List<SPlaybackCourseBean.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public SPlaybackCourseAdapter setEvent(EventT event) {
        vent = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_playback_course, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHolder = (HandViewHolder) holder;

        SPlaybackCourseBean.DataBean dataBean = list.get(position);

        mHolder.collect_course_text.setText(dataBean.getKname());

        List<SPlaybackCourseBean.DataBean.CitemsBean> citems = list.get(position).getCitems();
        // This local variable hides the field of the same name, so from here on "list" means the
        // filtered sub-courses of this one group.
        List<SPlaybackCourseBean.DataBean.CitemsBean> list = new ArrayList<>();
        for (int i = 0; i < citems.size(); i++) {
            // Sub-courses with a zero count are dropped. For example, counts 3, 0 and 5 give two
            // nested rows.
            if (citems.get(i).getCscount() != 0) {
                list.add(citems.get(i));
            }
        }
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the
        // previous group's items.
        SPlaybackCourseTwoAdapter adapterTwo = new SPlaybackCourseTwoAdapter(list, mContext);
        mHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mHolder.collect_course_recyclerView.setAdapter(adapterTwo);

        adapterTwo.setEvent(new SPlaybackCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(SPlaybackCourseBean.DataBean.CitemsBean citemsBean,int id) {
                // dataBean is captured per bind, so the saved name belongs to the group that
                // contains the tapped sub-course, not to whatever row was bound last.
                SharedPreferencesUtil.getInstance(mContext).putSP("course",dataBean.getKname());
                vent.joinClass(citemsBean,id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_text = itemView.findViewById(R.id.collect_course_text);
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
     * Called with the tapped sub-course and the id that the nested adapter supplies, which is its
     * cid.
     */
    public interface EventT {
        void joinClass(SPlaybackCourseBean.DataBean.CitemsBean citemsBean,int id);
    }

}
