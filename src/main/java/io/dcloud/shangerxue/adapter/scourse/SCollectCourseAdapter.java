/*
 * Shows a list of course groups, with one footer row after them that says there is no more. Each
 * group row shows the group's name and a nested vertical list of its classes, built by
 * SCollectCourseTwoAdapter. When a class in a nested list is tapped, this adapter saves the
 * group's name under "course" in shared preferences. It then passes the tap on to the listener set
 * with setEvent. The item count is the list size plus one, so the last position is always the
 * footer, and getItemViewType marks it with FOOT_VIEW.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.SCollProBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * @Description: 一级
 */
public class SCollectCourseAdapter extends RecyclerView.Adapter {


    public Context mContext;
    private List<SCollProBean.DataBean> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Receives class taps from every nested list; joinClass calls it without a null check, so
     * setEvent must run before any class can be tapped.
     */
    private EventT vent;

    public SCollectCourseAdapter(List<SCollProBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replaces the list reference and rebinds every row; the footer stays as the last row because
     * the count is recomputed from the new list.
     */
    public void setData(List<SCollProBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public SCollectCourseAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            RecyclerView.ViewHolder holder = new FootHolder(view);
            return holder;
        } else {
            // item部分
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_collect_course, parent, false);
            // Every non-footer position gets this holder, since FOOT_VIEW is the only other type.
            HandViewHolder handViewHolder = new HandViewHolder(view);
            return handViewHolder;
        }
    }

    private OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HandViewHolder) {
            HandViewHolder viewHolder = (HandViewHolder) holder;
            SCollProBean.DataBean dataBean = list.get(position);
            viewHolder.collect_course_text.setText(dataBean.getName());
            List<SCollProBean.DataBean.CollClassListBean> listBeans = list.get(position).getColl_class_list();
            // A new nested adapter is built on every bind, so a recycled row always shows the
            // classes of the group now at its position, not the group it showed before.
            SCollectCourseTwoAdapter adapter = new SCollectCourseTwoAdapter(listBeans, mContext);
            viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            viewHolder.collect_course_recyclerView.setAdapter(adapter);
            adapter.setEvent(new SCollectCourseTwoAdapter.EventT() {
                @Override
                public void joinClass(SCollProBean.DataBean.CollClassListBean bean, int id, String titie) {

                    // Reads the group name again from list at the bound position, so it comes from
                    // whatever list is held when the class is tapped.
                    String name = list.get(position).getName();
                    int dataBeanId = list.get(position).getId();

                    // The group name is saved before forwarding, so code run by the listener can
                    // read "course" and find the group of the class just picked.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", name);

                    // Bean, id and title pass through unchanged from the nested adapter.
                    vent.joinClass(bean, id, titie);
                }
            });
        }
    }

    public interface EventT {
        void joinClass(SCollProBean.DataBean.CollClassListBean bean, int id, String titie);
    }

    /**
     * RecyclerView.Adapter's default view type is 0, so the value 1 keeps the footer apart from
     * group rows.
     */
    private static final int FOOT_VIEW = 1;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer; an empty list gives a count of 1, and only the footer is
        // shown.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 groups the count is 4, so position 3 satisfies 3 + 1 == 4 and becomes the footer
        // while positions 0 to 2 are groups.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return FOOT_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Hides the spinner and loading text and shows only the completion text, so this footer never
     * shows a loading state.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");

        }

    }

    /**
     * Holds the group name view and the nested list that receives a fresh adapter on each bind.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;


        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_text = itemView.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);

        }
    }


}
