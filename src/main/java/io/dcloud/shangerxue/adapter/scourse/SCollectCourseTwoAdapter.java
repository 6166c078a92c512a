/*
 * Shows the classes of one collected course group, one row per class, with no footer. A row's
 * title is the class name, with the class's year in front when the year is nonzero. Tapping a row
 * saves the class id under "courseId" in shared preferences. The tap then passes the bean, the id
 * and that same title to the listener set with setEvent. SCollectCourseAdapter creates one of
 * these per group row and sets that listener.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.SCollProBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * @Description: 二级
 */
public class SCollectCourseTwoAdapter extends RecyclerView.Adapter {

    public Context mContext;
    private List<SCollProBean.DataBean.CollClassListBean> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Called on every row tap without a null check, so it must be set before rows can be tapped.
     */
    private SCollectCourseTwoAdapter.EventT event;


    public SCollectCourseTwoAdapter(List<SCollProBean.DataBean.CollClassListBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setData(List<SCollProBean.DataBean.CollClassListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this for chaining after the constructor.
     */
    public SCollectCourseTwoAdapter setEvent(SCollectCourseTwoAdapter.EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, since this adapter has a single view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_collect_course_two, parent, false);
        SCollectCourseTwoAdapter.HandViewHolder handViewHolder = new SCollectCourseTwoAdapter.HandViewHolder(view);
        return handViewHolder;

    }

    private OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SCollectCourseTwoAdapter.HandViewHolder) {
            SCollectCourseTwoAdapter.HandViewHolder viewHolder = (SCollectCourseTwoAdapter.HandViewHolder) holder;
            final SCollProBean.DataBean.CollClassListBean listBean = list.get(position);
            // Read once at bind time and reused by the click handler below, so the title shown and
            // the title passed on follow the same rule.
            final int year = list.get(position).getYear();
            if (year == 0) {
                viewHolder.collect_course_titie.setText(listBean.getName());
            } else {
                // The year is joined to the name with no separator; year 5 and name "Math" give
                // "5Math".
                viewHolder.collect_course_titie.setText(year + listBean.getName());
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the row is tapped, from whatever list is held at the
                    // position captured at bind time.
                    int id = list.get(position).getId();

                    // Concatenating with "" stores the id as its decimal string, as putSP is given
                    // a String.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", id + "");

                    // A year of 0 means no prefix, matching the text set on the row.
                    if (year == 0) {
                        String name = list.get(position).getName();
                        event.joinClass(listBean, id, name);
                    } else {
                        String name = year + list.get(position).getName();
                        event.joinClass(listBean, id, name);
                    }
                }
            });
        }

    }

    public interface EventT {
        void joinClass(SCollProBean.DataBean.CollClassListBean bean, int id, String titie);
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // One row per class and no footer; the list must not be null, since its size is read.
        return list.size();
    }

    /**
     * The number view is looked up here, but only the title is set in onBindViewHolder.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie, collect_course_number;


        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_titie = itemView.findViewById(R.id.collect_course_titie);
            collect_course_number = itemView.findViewById(R.id.collect_course_number);
        }
    }


}
