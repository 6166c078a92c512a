/*
 * Shows a list of messages in a RecyclerView: each row inflates item_sm_information_list and fills
 * three text views from one DataBean, with position i always bound to data.get(i).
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
import io.dcloud.shangerxue.bean.sbean.SInformationListBean;

import java.util.List;

/**
 * 一类消息的列表：标题、时间和内容
 */
public class SInformationListAdapter extends RecyclerView.Adapter<SInformationListAdapter.Holder> {
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * before the next layout.
     */
    private final List<SInformationListBean.DataBean> data;
    private final Context mContext;

    public SInformationListAdapter(List<SInformationListBean.DataBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own size params apply.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sm_information_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SInformationListBean.DataBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getAdd_time());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three text views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.info_title);
            time = view.findViewById(R.id.info_time);
            content = view.findViewById(R.id.info_content);
        }
    }
}
