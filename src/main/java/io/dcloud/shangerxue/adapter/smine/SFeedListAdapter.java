/*
 * Binds feedback entries: content, time, an optional image loaded with Glide, and an optional
 * reply line. The image and the reply each show only when their strings are non-empty. Visibility
 * is set on every bind, so a recycled row does not keep the previous entry's image or reply
 * showing.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.my.SFeedListBean;

import java.util.List;

/**
 * 反馈记录：内容、图片、时间和回复
 */
public class SFeedListAdapter extends RecyclerView.Adapter<SFeedListAdapter.Holder> {
    private final Context mContext;
    private final List<SFeedListBean.DataBean> data;

    public SFeedListAdapter(Context mContext, List<SFeedListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sm_feed_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SFeedListBean.DataBean bean = data.get(position);
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getAdd_time());
        // TextUtils.isEmpty treats null and "" alike, so both hide the image.
        boolean hasImg = !TextUtils.isEmpty(bean.getImg());
        holder.img.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        if (hasImg) {
            Glide.with(mContext).load("http://" + bean.getImg()).into(holder.img);
        }
        // Same null-or-empty test as the image, applied to the reply.
        boolean replied = !TextUtils.isEmpty(bean.getReply());
        // GONE removes the reply's space when there is no reply.
        holder.reply.setVisibility(replied ? View.VISIBLE : View.GONE);
        holder.reply.setText("回复：" + bean.getReply());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;
        final TextView reply;
        final ImageView img;

        Holder(View view) {
            super(view);
            content = view.findViewById(R.id.feed_content);
            time = view.findViewById(R.id.feed_time);
            reply = view.findViewById(R.id.feed_reply);
            img = view.findViewById(R.id.feed_img);
        }
    }
}
