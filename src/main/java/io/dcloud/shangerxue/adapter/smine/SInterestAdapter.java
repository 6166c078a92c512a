/*
 * Lists interest categories, one row each, with that category's projects drawn as tappable chips
 * in a FlexboxLayout. A single checkedId spans all rows, so only one project across the whole list
 * shows as selected. Tapping a chip stores its id, redraws every row so the old selection loses
 * its highlight, then reports the id and name to the listener.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;

import java.util.List;

/**
 * 感兴趣项目：每个分类一行，分类下的项目可单选
 */
public class SInterestAdapter extends RecyclerView.Adapter<SInterestAdapter.Holder> {

    private final List<SInterestBean.DataBean> list;
    private final Context context;
    /** 选中的项目 id，0 为未选 */
    private int checkedId;
    /**
     * Optional; when null, taps still change the selection but nobody is told.
     */
    private OnItemClickListener listener;

    public SInterestAdapter(List<SInterestBean.DataBean> list, Context context, int checkedId) {
        this.list = list;
        this.context = context;
        this.checkedId = checkedId;
    }

    public interface OnItemClickListener {
        void OnItemClick(int id, String p_names);

        void OnItemClicks(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sm_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SInterestBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getP_name());
        // Rows are recycled, so chips from the last bound category must be removed before new ones
        // are added, or they would pile up.
        holder.flex.removeAllViews();
        // A category with no project list shows only its name.
        if (bean.getPro_id_new_list() == null) {
            return;
        }
        for (SInterestBean.DataBean.ProIdNewListBean pro : bean.getPro_id_new_list()) {
            View chip = LayoutInflater.from(context).inflate(R.layout.allpro_types, holder.flex, false);
            TextView text = chip.findViewById(R.id.text);
            text.setText(pro.getP_name());
            // Example: checkedId 7 highlights only the chip whose p_id is 7; the starting value 0
            // highlights none unless some project has p_id 0.
            boolean checked = pro.getP_id() == checkedId;
            text.setTextColor(Color.parseColor(checked ? "#FF8440" : "#6B6B75"));
            chip.setBackgroundResource(checked ? R.drawable.datapopfour : R.drawable.gray_bord);
            chip.setOnClickListener(v -> {
                // Set before notifyDataSetChanged so the rebind already sees the new id.
                checkedId = pro.getP_id();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnItemClick(pro.getP_id(), pro.getP_name());
                }
            });
            holder.flex.addView(chip);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final FlexboxLayout flex;

        Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            flex = itemView.findViewById(R.id.flex);
        }
    }
}
