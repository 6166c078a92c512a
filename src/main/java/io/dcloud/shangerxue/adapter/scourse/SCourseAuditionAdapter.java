/*
 * Builds one card per subject, with a title and a vertical list of its trial lessons. Lesson rows
 * are inflated straight into a LinearLayout inside the card at bind time, not through a nested
 * adapter. Each row reports its lesson and the card's position to Event.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SAuditionBean;
import io.dcloud.shangerxue.util.DateUtil;

import java.util.List;

/**
 * 试听课：每个科目一行，列出它的试听课次，点一节交给 Event
 */
public class SCourseAuditionAdapter extends RecyclerView.Adapter<SCourseAuditionAdapter.Holder> {

    /**
     * One entry per subject card. The lessons of each subject come from its getPlayCl list.
     */
    private final List<SAuditionBean.DataBean> list;
    private final Activity activity;
    private Event event;

    public SCourseAuditionAdapter(List<SAuditionBean.DataBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_sm_course_audition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SAuditionBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getS_name());
        // A recycled card still holds the lesson rows of the subject it showed before. They are
        // cleared before this subject's rows are added.
        holder.plays.removeAllViews();
        // Each entry of getPlayCl gets a row. An empty list leaves the card with only its title.
        for (SAuditionBean.DataBean.PlayClBean play : bean.getPlayCl()) {
            // Inflated with attachToRoot false and added by hand below, after the text and click
            // handler are set.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_sm_course_audition_play, holder.plays, false);
            ((TextView) row.findViewById(R.id.audition_play_name)).setText(play.getPlay_name());
            ((TextView) row.findViewById(R.id.audition_play_info)).setText(play.getPlay_instructor() + "  时长:" + DateUtil.getMin(play.getPlay_duration()) + "分钟");
            row.setOnClickListener(v -> {
                // The event is read at click time, so it may be set after binding.
                if (event != null) {
                    // position is the card's bind-time index and names the subject. play names the
                    // lesson within it.
                    event.play(play, position);
                }
            });
            holder.plays.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** 点击一节试听课 */
    public interface Event {
        void play(SAuditionBean.DataBean.PlayClBean play, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout plays;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.audition_title);
            plays = itemView.findViewById(R.id.audition_plays);
        }
    }
}
