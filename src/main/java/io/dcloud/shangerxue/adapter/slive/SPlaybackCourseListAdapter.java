/*
 * Binds playback lessons into rows showing the title, a "时长" minute count, the instructor name
 * and, in a separate badge text, that name's last character. A "已看 N%" progress label is shown
 * only when the first rect entry has a numeric total_at and XMathUtil.pronum returns something
 * other than "0". In every other case the label is hidden. Row taps pass the view and bound
 * position to the listener set through setOnItemClickListener. Until one is set, taps do nothing.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.XMathUtil;

import java.util.List;

public class SPlaybackCourseListAdapter extends RecyclerView.Adapter {
    private List<SCourseTabBean.DataBean.ListBean> list;
    public Context mContext;
    private Drawable d;

    public SPlaybackCourseListAdapter(List<SCourseTabBean.DataBean.ListBean> mVideoItems, Context mContext) {
        this.list = mVideoItems;
        this.mContext = mContext;
    }


    public void setData(List<SCourseTabBean.DataBean.ListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xm_playback_course_list, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHolder = (HandViewHolder) holder;

        String title = list.get(position).getPlay_name();
        String play_instructor = list.get(position).getPlay_instructor();

        mHolder.copy_sow_catalogue_ash_title.setText(title);

        List<SCourseTabBean.DataBean.ListBean.RectBean> rect = list.get(position).getRect();

        // Only the first rect entry counts toward progress; a null or empty rect hides the label.
        if (rect != null && rect.size() > 0) {
            int lecture_at = rect.get(0).getLecture_at();
            String total_at = rect.get(0).getTotal_at();
            // total_at arrives as a string, so it is checked with OtherUtils.isNumeric first. A
            // non-numeric value takes the hide branch instead of reaching Integer.valueOf.
            if (OtherUtils.isNumeric(total_at)) {
                String spronNum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                // pronum's result is compared as text. Exactly "0" hides the label, and any other
                // value is shown, for example "35" as "已看35%".
                if (!spronNum.equals("0")) {
                    mHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                    mHolder.copy_sow_catalogue_ash_plan_text.setText("已看" + spronNum + "%");
                } else {
                    // Each branch sets the visibility explicitly because holders are recycled. A
                    // label made visible for an earlier row would otherwise stay on a row without
                    // progress.
                    mHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                }
            } else {
                mHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }
        } else {
            mHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
        }

        int time = list.get(position).getPlay_duration();
        // play_duration is turned into the minute figure by DateUtil.changeMinute before it is put
        // in the "时长：…分钟" text.
        int min = DateUtil.changeMinute(time);

        mHolder.copy_sow_catalogue_ash_time_text.setText("时长：" + min + "分钟");
        mHolder.copy_sow_catalogue_ash_hand_text.setText(play_instructor);
        // 截取最后一个字符
        if (play_instructor != null && play_instructor.length() > 0) {
            // Takes only the final character for the badge, so "ABC" gives "C".
            String s = play_instructor.substring(play_instructor.length() - 1);
            mHolder.copy_sow_catalogue_ash_hand_img_text.setText(s);
        } else {
            // Cleared rather than left alone so a recycled holder does not keep the previous row's
            // badge when the instructor is null or empty.
            mHolder.copy_sow_catalogue_ash_hand_img_text.setText("");
        }

        //设置点击事件
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. Taps with no listener set are ignored.
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView copy_sow_catalogue_ash_img;
        ImageView copy_sow_catalogue_bright_img;

        TextView copy_sow_catalogue_ash_title;
        TextView copy_sow_catalogue_ash_time_text;
        TextView copy_sow_catalogue_ash_plan_text;

        ImageView copy_sow_catalogue_ash_hand_img;
        TextView copy_sow_catalogue_ash_hand_text;
        TextView copy_sow_catalogue_ash_hand_img_text;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            copy_sow_catalogue_ash_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_img);
            copy_sow_catalogue_bright_img = itemView.findViewById(R.id.copy_sow_catalogue_bright_img);

            copy_sow_catalogue_ash_title = itemView.findViewById(R.id.copy_sow_catalogue_ash_title);
            copy_sow_catalogue_ash_plan_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            copy_sow_catalogue_ash_time_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_time_text);

            copy_sow_catalogue_ash_hand_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            copy_sow_catalogue_ash_hand_img_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            copy_sow_catalogue_ash_hand_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }

    /**
     * 定义点击事件接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    //定义一个OnItemClickListener接口类型的变量
    private OnItemClickListener mListener;

    /**
     * 对外的点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; rows already bound read mListener at tap time, so they
        // pick up the new one as well.
        this.mListener = listener;
    }


}
