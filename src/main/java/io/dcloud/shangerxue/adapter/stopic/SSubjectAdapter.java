/*
 * Shows projects, one row each, with their subjects as chips in a MultiLineChooseLayout. Which
 * chip starts selected depends on tag from setData: the first subject of every row, or any subject
 * whose s_id matches the "new_sid" value in shared preferences. Chip taps and the "切换已购项目" link
 * both go to one listener, which must be set before the user taps.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目与科目：每个项目一行，科目为可选的标签；第一行在有多个项目时显示"切换已购项目"
 */
public class SSubjectAdapter extends RecyclerView.Adapter<SSubjectAdapter.Holder> {

    private List<NewProjectBean.DataBean.TprojListBean> info;
    private final Context mContext;
    /**
     * Project count given by the caller; above 1 the switch link shows on the first row.
     */
    private final int size;
    /**
     * Stays 0 until setData is called, so with the constructor alone rows select by the saved
     * subject.
     */
    private int tag;
    private OnItemClickListener mListener;

    public SSubjectAdapter(List<NewProjectBean.DataBean.TprojListBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    /** tag 为 1 时每行选中第一个科目，否则选中已保存的科目（new_sid） */
    public void setData(List<NewProjectBean.DataBean.TprojListBean> info, int tag) {
        this.info = info;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewProjectBean.DataBean.TprojListBean bean = info.get(position);
        holder.name.setText(bean.getName());
        List<NewProjectBean.DataBean.TprojListBean.SubjectListBean> subjects = bean.getSubject_list();
        List<String> names = new ArrayList<>();
        // subject_list must be non-null here.
        for (NewProjectBean.DataBean.TprojListBean.SubjectListBean s : subjects) {
            names.add(s.getS_name());
        }
        // Example: size 3 shows the link on row 0 only; size 1 hides it on every row.
        holder.change.setVisibility(position == 0 && size > 1 ? View.VISIBLE : View.GONE);
        holder.floow.setList(names);
        // Read on every bind, so a newly saved subject shows after the next redraw.
        String sid = SharedPreferencesUtil.getInstance(mContext).getSP("new_sid");
        for (int i = 0; i < subjects.size(); i++) {
            // Example: subjects with s_id 12 and 15 and a saved "15" select index 1; with tag 1,
            // index 0 is selected instead.
            if (tag == 1 ? i == 0 : sid.equals(String.valueOf(subjects.get(i).getS_id()))) {
                holder.floow.setIndexItemSelected(i);
            }
        }
        holder.floow.setOnItemClickListener((pos, text) -> mListener.OnItemClick(pos, text));
        // position is captured at bind time and passed back as the row index.
        holder.change.setOnClickListener(v -> mListener.OnItemClicks(position, v));
    }

    @Override
    public int getItemCount() {
        return info == null ? 0 : info.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** OnItemClick：点中的科目序号与名称；OnItemClicks：点"切换已购项目"的行 */
    public interface OnItemClickListener {
        void OnItemClick(int position, String text);

        void OnItemClicks(int position, View v);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView change;
        final MultiLineChooseLayout floow;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.floow);
        }
    }
}
