/*
 * Adapter for a list of subject groups: each row shows the group name, a multi-line chooser filled
 * with the names of that group's subjects, and a change control. setData swaps in a new list plus
 * a tag that decides how each chooser's selection is restored. Chip taps and change taps both go
 * to the one OnItemClickListener that the host registers through setOnItemClickListener before the
 * user can tap.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des： 全部项目适配器
 */
public class SStuAllProAdapter extends RecyclerView.Adapter {

    List<SCourseProlistBean.DataBean> info;
    private OnItemClickListener mListener;
    Context mContext;
    String name;
    private ChapterHolder chapterHolder;
    private int positions;
    /**
     * When 1, each row's first chip is selected; any other value restores the saved choice from
     * shared preferences instead.
     */
    private int tag;
    /**
     * Row-count threshold from the host: only row 0 shows the change control, and only when this
     * is above 1.
     */
    private int size;

    public SStuAllProAdapter(List<SCourseProlistBean.DataBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    /**
     * Keeps the given list itself and rebinds every row, so the new tag applies to all visible
     * choosers at once.
     */
    public void setData(List<SCourseProlistBean.DataBean> info, int tag) {
        this.info = info;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_subject, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        chapterHolder = (ChapterHolder) holder;
        //列表名称
        String name = info.get(position).getName();
        chapterHolder.name.setText(name);
        //项目
        List<SCourseProlistBean.DataBean.SubjectListBean> subject_list = info.get(position).getSubject_list();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            list.add(subject_list.get(i).getS_name());
            Log.e("tag", "onBindViewHolder: " + subject_list.get(i).getS_name());
        }
        // Example: with size 3, row 0 shows change and all other rows hide it; with size 1 every
        // row hides it. Both branches set visibility because holders are reused across positions.
        if (position == 0 && size > 1) {
            chapterHolder.change.setVisibility(View.VISIBLE);
        } else {
            chapterHolder.change.setVisibility(View.GONE);
        }

        chapterHolder.floow.setList(list);
        if (tag == 1) {
            chapterHolder.floow.setIndexItemSelected(0);
        } else {
            // The saved value is compared with each subject's s_id as a string; if several match,
            // the last one is selected, and if none match no selection call is made here.
            String sp = SharedPreferencesUtil.getInstance(mContext).getSP(Constants.STUSELECT);
            for (int i = 0; i < subject_list.size(); i++) {
                if (sp.equals(String.valueOf(subject_list.get(i).getS_id()))) {
                    chapterHolder.floow.setIndexItemSelected(i);
                }
            }
        }

        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int positions, String text) {
                // Stores the tapped chip index in one adapter-wide field, so it holds only the
                // latest tap from any row.
                SStuAllProAdapter.this.positions = positions;
                //点击item
                mListener.OnItemClick(positions, text);

            }
        });
        chapterHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, which stays the same
                // until the row is bound again.
                mListener.OnItemClicks(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView change;
        private final MultiLineChooseLayout floow;


        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.floow);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String text);

        void OnItemClicks(int position, View v);

    }

}
