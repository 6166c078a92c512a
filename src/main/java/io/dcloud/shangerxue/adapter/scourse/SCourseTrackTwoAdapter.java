/*
 * Renders the study-record rows of one group: a formatted time, the study duration in minutes, a
 * subject and course line, and the record name. When the record type is 2, a live-lesson image is
 * drawn before the name. Each bind reads one ListBean by position and sets every text view from
 * it. CenterAlignImageSpan draws that image vertically centred on the text line instead of on the
 * baseline.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.scourse.SCourseTrackBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.List;

public class SCourseTrackTwoAdapter extends RecyclerView.Adapter {

    private List<SCourseTrackBean.DataBean.ListBean> listBean;
    private RoundedBackgroundSpan span;
    public Context mContext;

    private Drawable drawable;

    private EventT event;


    /**
     * Keeps the list reference handed over by the outer adapter; getItemCount and onBindViewHolder
     * read it directly, so it must be non-null.
     */
    public SCourseTrackTwoAdapter(List<SCourseTrackBean.DataBean.ListBean> listBean, Context mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }

    /**
     * Returns this for chaining; the outer adapter registers its relay here on every bind.
     */
    public SCourseTrackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_course_track_two, parent, false);
        return new SCourseTrackTwoAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            SCourseTrackTwoAdapter.HandViewHolder viewHolder = (SCourseTrackTwoAdapter.HandViewHolder) holder;

            String kc_name = listBean.get(position).getKc_name();
            String km_name = listBean.get(position).getKm_name();

            SCourseTrackBean.DataBean.ListBean listBean1 = listBean.get(position);
            int cord_at = listBean1.getCord_at();

            listBean1.getCord_lecture_at();


            // cord_at is passed to DateUtil.getStringEnd and the result becomes the row's time
            // label.
            String stringEnd = DateUtil.getStringEnd(cord_at);
            String cord_name = listBean1.getCord_name();
            int cord_dur = listBean1.getCord_dur(); // 学习时长
            int cord_years = listBean1.getCord_years();
            viewHolder.track_time.setText(stringEnd);
            // cord_dur is floor-divided by 60 into minutes, but any value from 1 to 59 is shown as
            // one minute so a short session does not read as zero: 45 gives 1, 150 gives 150 / 60
            // = 2, and 0 falls to the else branch and gives 0.
            if (cord_dur > 0 && cord_dur < 60) {
                viewHolder.history_study_time.setText("本次学习1分钟");
            } else {
                int i = cord_dur / 60;
                viewHolder.history_study_time.setText("本次学习" + i + "分钟");
            }


            // The course line is hidden only when both names are empty; if either has text the
            // line is shown and both are joined with " |  ".
            if (TextUtils.isEmpty(kc_name)&& TextUtils.isEmpty(km_name)){
                viewHolder.histoey_course_name.setVisibility(View.GONE);
            }else {
                viewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                // A cord_years of 0 is left out; any other value is glued directly in front of
                // kc_name with no separator, so 3 and a course name X read as "3X".
                if (cord_years == 0) {
                    viewHolder.histoey_course_name.setText(km_name + " |  " + kc_name);
                } else {
                    viewHolder.histoey_course_name.setText(km_name + " |  " + cord_years + kc_name);
                }

            }
            // The schedule view is hidden on every bind, whatever the record holds.
            viewHolder.history_schedule.setVisibility(View.GONE);

            int cord_typ = listBean1.getCord_typ();

            // Type 1 and every type other than 2 show the plain name; only type 2 gets the image
            // prefix.
            if (cord_typ == 1) {
                viewHolder.history_text.setText(cord_name);
            }else if (cord_typ == 2){

                drawable = mContext.getResources().getDrawable(R.mipmap.course_live_lesson);
                int ratio = 40;
                int ratio_h = 16;
                // The image is sized to a fixed 40 by 16 dp box, converted to pixels, regardless
                // of the text size.
                int imgWidth = DensityUtil.dp2px(mContext, ratio);
                int textHeight =DensityUtil.dp2px(mContext, ratio_h);
                // The first of the two leading spaces is replaced on screen by the image span over
                // range 0 to 1; the second keeps a gap before the name.
                String text = "  "+cord_name;
                SpannableString spannableString = new SpannableString(text);
                drawable.setBounds(0, 0, imgWidth, textHeight);
                spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                // Adds 12 px between lines with a multiplier of 1; it is set only in this branch,
                // so a recycled holder later bound to a plain row keeps this spacing.
                viewHolder.history_text.setLineSpacing(12, 1);
                viewHolder.history_text.setText(spannableString);
            }else {

                viewHolder.history_text.setText(cord_name);
            }



            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });





    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface EventT {
        void joinClass( List list,int position);

    }



    /**
     * 决定 元素的个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // One row per record in the list supplied at construction.
        return listBean.size();
    }







    /**
     * Caches the five text views of item_sm_course_track_two; history_schedule is only ever
     * hidden.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView track_time,history_study_time,histoey_course_name,history_text,history_schedule;

        public HandViewHolder(View view) {
            super(view);
            track_time = view.findViewById(R.id.track_time);
            history_study_time = view.findViewById(R.id.history_study_time);
            histoey_course_name = view.findViewById(R.id.histoey_course_name);
            history_text = view.findViewById(R.id.history_text);
            history_schedule = view.findViewById(R.id.history_schedule);



        }
    }

    /**
     * Draws its drawable centred between the font's ascent and descent rather than resting on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        /**
         * 居中&垂直居中 ImageSpan样式
         **/
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint of ascent and descent around baseline y and subtracts half the
            // drawable height: y 100, ascent -30, descent 8 gives (108 + 70) / 2 = 89, and a 16 px
            // tall image starts at 89 - 8 = 81.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from leaking into later drawing on the same
            // canvas; the extra -3 lifts the image three pixels above the computed centre.
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
