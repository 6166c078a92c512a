/*
 * Binds message categories. Each row shows a name, and a red dot when no_read is above zero. Row
 * clicks go to OnItemClickListener with the holder's current adapter position.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.SInformationBean;

import java.util.List;

/**
 * 消息分类：名称和未读的小红点，点击交给 OnItemClickListener
 */
public class SInformationAdapter extends RecyclerView.Adapter<SInformationAdapter.Holder> {
    private final List<SInformationBean.DataBean> data;
    private final Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public SInformationAdapter(List<SInformationBean.DataBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sm_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SInformationBean.DataBean bean = data.get(position);
        holder.name.setText(bean.getName());
        // Zero or negative unread counts hide the dot. GONE also removes its space.
        holder.dot.setVisibility(bean.getNo_read() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The current adapter position, so the click still points at the right category
                // after the list shifts.
                mListener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        /**
         * A plain View. Only its visibility changes with the unread count.
         */
        final View dot;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.info_name);
            dot = view.findViewById(R.id.info_dot);
        }
    }
}
