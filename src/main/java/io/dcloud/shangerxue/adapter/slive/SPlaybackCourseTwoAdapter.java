/*
 * Renders the sub-course rows of one group with a title, a "共N课次" lesson count and the first
 * non-empty comma-separated teacher name. hand_text shows that name's last character. The title is
 * prefixed with the school year when it is not zero. Tapping a row writes its cid as text under
 * three shared-preference keys and then calls the EventT set through setEvent with the sub-course
 * and cid. SPlaybackCourseAdapter creates one of these per group row and sets its event right
 * after attaching it.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.slive.SPlaybackCourseBean;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

public class SPlaybackCourseTwoAdapter extends RecyclerView.Adapter {
    private List<SPlaybackCourseBean.DataBean.CitemsBean> list;
    public Context mContext;
    private Drawable d;
    private RoundedBackgroundSpan span;
    private EventT event;

    public SPlaybackCourseTwoAdapter(List<SPlaybackCourseBean.DataBean.CitemsBean> mVideoItems, Context mContext) {
        this.list = mVideoItems;
        this.mContext = mContext;
    }

    public void setData(List<SPlaybackCourseBean.DataBean.CitemsBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public SPlaybackCourseTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_playback_two, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHolder = (HandViewHolder) holder;

        SPlaybackCourseBean.DataBean.CitemsBean citemsBean = list.get(position);

        // The year is joined straight onto the name with no separator, so year 2 and name "X" give
        // "2X"; zero means no prefix.
        int age = list.get(position).getS_year();
        // 判断学年是不是0
        if (age != 0) {
            mHolder.collect_course_titie.setText(age + citemsBean.getKname());
        } else {
            mHolder.collect_course_titie.setText(citemsBean.getKname());
        }

        mHolder.course_time.setText("共"+citemsBean.getCscount()+"课次");

        String teacher = citemsBean.getTeacher();
        // Both texts are reset before filling so a recycled row never shows the previous row's
        // teacher.
        mHolder.hand_text.setText("");
        mHolder.collect_course_number.setText("");
        if (!TextUtils.isEmpty(teacher)) {
            mHolder.hand_text.setVisibility(View.VISIBLE);
            if (teacher.length() > 0) {
                //以逗号分割
                String[] strs = teacher.split(",");
                List<String> arrBankType = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    if (!TextUtils.isEmpty(strs[i])) {
                        arrBankType.add(strs[i]);
                    }
                }
                // Every pass reads index 0, so only the first name is shown, and "A,B" yields "A"
                // in both views. If all pieces are empty, as with ",,", the loop never runs and
                // both texts stay "".
                for (int j = 0; j < arrBankType.size(); j++) {
                    if (arrBankType.get(0).length() > 0) {
                        String s = arrBankType.get(0).substring(arrBankType.get(0).length() - 1);
                        mHolder.hand_text.setText(s);
                    }
                    mHolder.collect_course_number.setText(arrBankType.get(0));
                }
            }
        } else {
            // A null or empty teacher hides only hand_text. collect_course_number stays visible
            // with the "" set above.
            mHolder.hand_text.setVisibility(View.GONE);
        }

        //设置点击事件
        mHolder.itemView.setOnClickListener(view -> {
            // The cid is read at tap time through the position captured when the row was bound.
            int cId = list.get(position).getCid();
            // The same cid is stored as a string, made with "" + cId, under three keys, and the
            // event is called only after all three writes.
            SharedPreferencesUtil.getInstance(mContext).putSP(Constants.SUBJECT, "" + cId);
            SharedPreferencesUtil.getInstance(mContext).putSP(Constants.downloadingProId, "" + cId);
            SharedPreferencesUtil.getInstance(mContext).putSP("courseId", "" + cId);
            // event is used without a null check, so setEvent must have been called before any row
            // is tapped.
            event.joinClass(citemsBean,cId);

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView course_time;
        TextView collect_course_number;
        ImageView hand_img;
        TextView hand_text;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_titie = itemView.findViewById(R.id.collect_course_titie);
            course_time = itemView.findViewById(R.id.course_time);
            collect_course_number = itemView.findViewById(R.id.collect_course_number);
            hand_img = itemView.findViewById(R.id.hand_img);
            hand_text = itemView.findViewById(R.id.hand_text);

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
        this.mListener = listener;
    }


    /**
     * Gets the tapped sub-course along with its cid.
     */
    public interface EventT {
        void joinClass(SPlaybackCourseBean.DataBean.CitemsBean citemsBean,int id);
    }
}
