/*
 * Binds the lessons of a course catalogue. Each row shows the name, an optional instructor with
 * the duration in minutes, and a watched percentage. The percentage comes from the last record in
 * the lesson's rect list: XMathUtil.pronum of its lecture_at against total_at, used only when
 * total_at is numeric and not "0". Otherwise the row reads 未学习. Clicks go to OnItemClickListener
 * with the holder's current adapter position.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.XMathUtil;

import java.util.List;

/**
 * 课程目录的课节：名称、讲师和时长、看到的进度（取最后一条进度记录）；点一行交给 OnItemClickListener。
 */
public class SCopySowCatalogueAdapter extends RecyclerView.Adapter<SCopySowCatalogueAdapter.Holder> {

    private final List<SCourseTabBean.DataBean.ListBean> list;
    private final Context context;
    private OnItemClickListener listener;

    public SCopySowCatalogueAdapter(List<SCourseTabBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sm_copy_sow_catalogue, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SCourseTabBean.DataBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getPlay_name());
        // A null instructor drops out together with its two-space gap, so the row starts directly
        // with the duration.
        String teacher = bean.getPlay_instructor() == null ? "" : bean.getPlay_instructor() + "  ";
        // play_duration is divided by 60 with integer division, so 150 shows as 2 minutes and 59
        // as 0.
        holder.info.setText(teacher + "时长:" + bean.getPlay_duration() / 60 + "分钟");
        String progress = "未学习";
        List<SCourseTabBean.DataBean.ListBean.RectBean> rect = bean.getRect();
        if (rect != null && !rect.isEmpty()) {
            // Only the last record counts, taken as the latest progress. Earlier records are
            // ignored.
            SCourseTabBean.DataBean.ListBean.RectBean last = rect.get(rect.size() - 1);
            // The numeric check guards Integer.parseInt, and the "0" check keeps zero totals on
            // 未学习. pronum's result is shown as returned.
            if (OtherUtils.isNumeric(last.getTotal_at()) && !"0".equals(last.getTotal_at())) {
                progress = "已看" + XMathUtil.pronum(last.getLecture_at(), Integer.parseInt(last.getTotal_at())) + "%";
            }
        }
        holder.progress.setText(progress);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the row's current position even after items move,
                // rather than the index captured at bind time.
                listener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, info, progress;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.catalogue_name);
            info = view.findViewById(R.id.catalogue_info);
            progress = view.findViewById(R.id.catalogue_progress);
        }
    }
}
