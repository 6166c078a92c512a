/*
 * Shows watch-history lessons as rows with course and subject names, a watched percentage and the
 * lesson title. A lesson of type 2 also gets an image badge in front of its title. Tapping a row
 * checks the network, saves the selection in shared preferences and asks
 * SCourseHistoryPresenter.forbidden whether the lesson may be played. The reply reaches onScuess
 * as an SForbiddenBean. With err 0 it reuses the saved request maps to load a playlist, which
 * comes back as an SCourseTabBean or SLiveCourseBean. That playlist is turned into videoDatas, and
 * startIntent then opens the player. The fields pos, cord_typ, headmap and paramap are set by the
 * tap and read by these later callbacks, so a second tap before the replies arrive overwrites
 * them.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.scourse.SCourseHistoryBean;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.scourse.SForbiddenBean;
import io.dcloud.shangerxue.bean.slive.SLiveCourseBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseHistoryPresenter;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so the presenters created on tap hand their results back through
 * onScuess and onFaile.
 */
public class SCourseHistoryTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    public Context mContext;
    private List<SCourseHistoryBean.DataBean.ListBean> listBean;
    private RoundedBackgroundSpan span;

    private OnItemClickListener mListener;
    private EventT event;

    private Drawable drawable;

    /**
     * The request body built on tap (s_id, typ, rule) is sent first to the permission check and
     * then again unchanged to the playlist request.
     */
    private HashMap<String, Object> paramap;
    private HashMap<String, Object> headmap;
    private String token;
    /**
     * The type of the last tapped row; it chooses between starts and startsLive and is passed to
     * the player as "type".
     */
    private int cord_typ;
    /**
     * Reused across loop iterations in onScuess; each item ends up with the total of its last
     * rect, or with play_duration when there are no rects or the total is not numeric.
     */
    private int videoTime;
    private String s_name;
    private String ss_name;
    private String s_name1;
    /**
     * Rebuilt from scratch on each playlist reply and handed to the player; startIntent opens
     * nothing while it is null or empty.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    /**
     * Index of the last tapped row; startIntent reads the entry at this index, so it must be set
     * before any reply arrives.
     */
    private int pos;

    /**
     * Keeps the caller's list; getItemCount and binding read it directly, so it must be non-null.
     */
    public SCourseHistoryTwoAdapter(List<SCourseHistoryBean.DataBean.ListBean> listBean, Context mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public SCourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }
    public interface EventT {
        void joinClass(List data, int pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sm_course_history_two, viewGroup, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HandViewHolder handViewHolder = (HandViewHolder) viewHolder;

        // These fields are overwritten on every bind and are only meaningful within the current
        // bind call.
        s_name = listBean.get(position).getKc_name();
        ss_name = listBean.get(position).getKm_name();

        int cord_lecture_at = listBean.get(position).getCord_lecture_at();
        int cord_total_at = listBean.get(position).getCord_total_at();

        String cord_name = listBean.get(position).getCord_name();
        int cord_s_id = listBean.get(position).getCord_s_id();
        int cord_years = listBean.get(position).getCord_years();

        // The percentage comes back as a string, and the code below treats "0", "NaN" and "100" as
        // special results.
        String s = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        // The header is hidden only when both names are empty. Otherwise it reads "subject |
        // course", with a non-zero years value placed in front of the course name, e.g. years 3
        // gives "A |  3B".
        if (TextUtils.isEmpty(ss_name)&&TextUtils.isEmpty(s_name)) {
            // 科目名称和课程名称都为空时，隐藏 handViewHolder.histoey_course_name
            handViewHolder.histoey_course_name.setVisibility(View.GONE);
        } else {
            // 否则，显示 handViewHolder.histoey_course_name
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);

            if (cord_years==0) {
                handViewHolder.histoey_course_name.setText(ss_name + " |  " + s_name);

            }else {
                handViewHolder.histoey_course_name.setText(ss_name + " |  " + cord_years+ s_name);

            }
        }

        // "NaN" hides the progress label. "0" is shown as 1%, so a lesson in the history never
        // reads 0%. Any other value is shown as it is.
        if (!s.equals("0")) {
            if (s.equals("NaN")) {
                handViewHolder.history_schedule.setVisibility(View.GONE);
            } else {
                handViewHolder.history_schedule.setText("已看" + s + "%");
                handViewHolder.history_schedule.setVisibility(View.VISIBLE);
            }
        } else {
            handViewHolder.history_schedule.setText("已看" + 1 + "%");
            handViewHolder.history_schedule.setVisibility(View.VISIBLE);
        }
        // Type 1 and any type other than 2 show the plain name; type 2 gets an image badge before
        // the name.
        if (listBean.get(position).getCord_typ() == 1) {
            handViewHolder.history_text.setText(cord_name);
        } else {
            if (listBean.get(position).getCord_typ() == 2) {
                drawable = mContext.getResources().getDrawable(R.mipmap.course_live_lesson);
                // The badge is drawn at 40×16 dp, converted to pixels for this device.
                int imgWidth = (int) DensityUtil.dp2px(mContext, 40);
                int imgHeight = DensityUtil.dp2px(mContext, 16);

                // The first of the two leading spaces is replaced by the image (span 0..1), and
                // the second leaves a gap before the name.
                String str = "  " + cord_name;

                SpannableString spannableString = new SpannableString(str);
                drawable.setBounds(0, 0, imgWidth, imgHeight);
                spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);

                // Adds extra line spacing so the taller badge does not crowd wrapped lines.
                handViewHolder.history_text.setLineSpacing(12.0f, 1.0f);

                handViewHolder.history_text.setText(spannableString);
            } else {
                handViewHolder.history_text.setText(cord_name);
            }
        }
        // The listener captures the position at bind time and reads that row's data when tapped.
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("tag", "onClick:ssssssss " + cord_s_id);

                //当前列表数据的点击
                if (NetUtil.isNetworkAvailable(mContext)) {
                    // Saved in fields because onScuess and startIntent run later and need to know
                    // which row and type were tapped.
                    pos = position;
                    cord_typ = listBean.get(position).getCord_typ();
                    String km_name = listBean.get(position).getKm_name();
                    int cord_id = listBean.get(position).getCord_id();
                    int cord_cid = listBean.get(position).getCord_cid();

                    int cord_sid = listBean.get(position).getCord_sid();
                    // Subject name and ids are written to shared preferences through the
                    // application context before the permission request is sent.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", km_name);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + cord_s_id);
                    Log.e("tag", "onClick: ===" + cord_id + "===" + cord_cid + "==" + cord_sid);
                    //储存子课程的id
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProId, "" + cord_id);
                    //存储课程名称
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProName, km_name);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, cord_s_id + "");

                    // The token read from preferences becomes the Authorization header; both maps
                    // are kept in fields for the follow-up playlist request.
                    token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                    headmap = new HashMap<>();
                    headmap.put("Authorization", token);
                    paramap = new HashMap<>();
                    paramap.put("s_id", cord_s_id);
                    paramap.put("typ", cord_typ);
                    paramap.put("rule", "1");

                    // A new presenter is created for each tap; its reply arrives in onScuess as an
                    // SForbiddenBean.
                    new SCourseHistoryPresenter(SCourseHistoryTwoAdapter.this).forbidden(headmap, paramap);
                } else {
                    ToastUtil.showText(mContext, "网络不可用，请检查网络");
                }
            }
        });
    }


    //跳转到视频播放页面
    public void startIntent() {
        // Reads the row saved at tap time; this local variable shadows the list field of the same
        // name.
        SCourseHistoryBean.DataBean.ListBean listBean = this.listBean.get(pos);

        listBean.getCord_id();
        String cord_url = listBean.getCord_url();
        int cord_s_id = listBean.getCord_s_id();
        String cord_name = listBean.getCord_name();

        int cord_lecture_at = listBean.getCord_lecture_at();
        int cord_total_at = listBean.getCord_total_at();
        int cord_cc_id = listBean.getCord_cc_id();
        String kc_name = listBean.getKc_name();
        int cord_years = listBean.getCord_years();
        //调用视频播放界面
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        intent.putExtra("years", cord_years);
        // The title is kc_name, prefixed with the years value when non-zero (3 and "B" give "3B");
        // a null kc_name falls back to the lesson name.
        if (kc_name!=null){
             if (cord_years==0){
                 intent.putExtra("title", kc_name);
             }else {
                 intent.putExtra("title", cord_years+kc_name);

             }
        }else {
            intent.putExtra("title", cord_name);

        }
        intent.putExtra("cid", cord_cc_id + "");
        intent.putExtra("sid", cord_s_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // A lesson at 100% restarts from 0; otherwise playback resumes at cord_lecture_at.
        if (XMathUtil.pronum(cord_lecture_at, cord_total_at).equals("100")) {
            intent.putExtra("time", 0);

        } else {
            intent.putExtra("time", cord_lecture_at);

        }

        intent.putExtra("type", cord_typ);
        // Nothing opens when the list is empty, which happens when every playlist item was
        // filtered out in onScuess.
        if (videoDatas != null && videoDatas.size() > 0) {
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onScuess(Object o) {

        // The three instanceof checks are independent and handle the permission reply and both
        // kinds of playlist reply.
        if (o instanceof SCourseTabBean) {
            SCourseTabBean bean = (SCourseTabBean) o;
            int err = bean.getErr();
            if (err == 0) {
                SCourseTabBean.DataBean data = bean.getData();
                if (data != null) {
                    List<SCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // A fresh list per reply replaces whatever the previous tap produced.
                        videoDatas = new ArrayList<>();
                        int j;
                        for (j = 0; j < list.size(); j++) {
                            SCourseTabBean.DataBean.ListBean listBean = list.get(j);
                            String play_name = listBean.getPlay_name();
                            int play_duration = listBean.getPlay_duration();
                            String play_replay_id = listBean.getPlay_replay_id();
                            String play_instructor = listBean.getPlay_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getPlay_id();
                            int play_sid = listBean.getPlay_sid();
                            String s_class_url = listBean.getS_class_url();
                            // Overwritten on each item, so the last item's class URL is the one
                            // left stored.
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", s_class_url);

                            List<SCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                            HuodeVideoInfo videoinfo = new HuodeVideoInfo(play_name,
                                    play_replay_id, "" + play_duration,
                                    "", "");
                            videoinfo.setNickname(play_instructor);
                            videoinfo.setVideoTitle(play_name);
                            videoinfo.setVideoId(play_replay_id);
                            videoinfo.setIs_coll(is_coll);
                            videoinfo.setColId("" + play_id);
                            videoinfo.setSid("" + play_sid);

                            // cid and colId both carry play_id.
                            videoinfo.setCid("" + play_id);
                            // Each rect overwrites the previous progress, so the last rect decides
                            // it. A ratio strictly between 0 and 1 percent shows "1": lecture 3 of
                            // total 600 gives 0.5, which is shown as "1". Otherwise pronum gives
                            // the value, and "100" resets the start time to 0.
                            if (rect != null && rect.size() > 0) {
                                if (rect.size() > 0) {
                                    for (int i = 0; i < rect.size(); i++) {
                                        int lecture_at = rect.get(i).getLecture_at();
                                        String total_at = rect.get(i).getTotal_at();
                                        if (OtherUtils.isNumeric(total_at)) {//判断是否类型为数字
                                            Double ss = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                            if (ss > 0 && ss < 1) {
                                                videoinfo.setStrTimes("1");
                                            } else {
                                                String s = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                videoinfo.setStrTimes(s);
                                                if (s.equals("100")) {
                                                    videoinfo.setStrTime(0);
                                                } else {
                                                    videoinfo.setStrTime(lecture_at);
                                                }
                                            }
                                            videoTime = Integer.valueOf(total_at);
                                        } else {
                                            // A non-numeric total falls back to play_duration,
                                            // with zero progress and start time.
                                            videoTime = play_duration;
                                            videoinfo.setStrTime(0);
                                            videoinfo.setStrTimes("0");
                                        }
                                    }
                                }
                            } else {
                                // An item with no rects uses play_duration and starts from the
                                // beginning at 0%.
                                videoTime = play_duration;
                                videoinfo.setStrTimes("0");
                                videoinfo.setStrTime(0);
                            }
                            videoinfo.setVideoTime("" + videoTime);
                            // Items on platform 2 are skipped, so they never reach the player
                            // list.
                            if (listBean.getLive_platform() == 2) {

                            } else {
                                videoDatas.add(videoinfo);
                            }
                        }
                        // Runs once after the whole list is built; it plays the tapped row and
                        // passes all collected items as the playlist.
                        startIntent();

                    }
                }
            }
        }
        // Live replays follow the same path, but only entries with live_states 3 are collected,
        // and no resume time is set on them.
        if (o instanceof SLiveCourseBean) {
            SLiveCourseBean bean = (SLiveCourseBean) o;
            int err = bean.getErr();
            if (err == 0) {
                SLiveCourseBean.DataBean data = bean.getData();
                if (data != null) {
                    List<SLiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        videoDatas = new ArrayList<>();
                        int j;
                        for (j = 0; j < list.size(); j++) {
                            SLiveCourseBean.DataBean.ListBean listBean = list.get(j);
                            String live_courseware = listBean.getLive_courseware();
                            int live_duration = listBean.getLive_duration();
                            String live_revideo_id = listBean.getLive_revideo_id();
                            String live_instructor = listBean.getLive_instructor();
                            int is_coll = listBean.getIs_coll();
                            int live_id = listBean.getLive_id();
                            int live_s_id = listBean.getLive_s_id();
                            int live_states = listBean.getLive_states();
                            String cla_url = listBean.getCla_url();
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", cla_url);

                            if (live_states == 3) {
                                List<SLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                HuodeVideoInfo videoinfo = new HuodeVideoInfo(live_courseware,
                                        live_revideo_id, "" + live_duration,
                                        "", "");
                                videoinfo.setNickname(live_instructor);
                                videoinfo.setVideoTitle(live_courseware);
                                videoinfo.setVideoId(live_revideo_id);
                                videoinfo.setIs_coll(is_coll);
                                videoinfo.setColId("" + live_id);
                                videoinfo.setSid("" + live_s_id);
                                videoinfo.setCid("" + live_id);
                                // A null rect list sets progress "0", while an empty non-null list
                                // leaves progress unset and keeps live_duration. A numeric total
                                // replaces live_duration; a non-numeric one sets it to 0.
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int i = 0; i < rect.size(); i++) {
                                            int lecture_at = rect.get(i).getLecture_at();
                                            String total_at = rect.get(i).getTotal_at();
                                            if (OtherUtils.isNumeric(total_at)) {//判断是否类型为数字
                                                Double ss = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                                if (ss > 0 && ss < 1) {
                                                    videoinfo.setStrTimes("1");
                                                } else {
                                                    String s = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                    videoinfo.setStrTimes(s);
                                                }
                                                live_duration = Integer.valueOf(total_at);
                                            } else {
                                                videoinfo.setStrTimes("0");
                                                live_duration = 0;
                                            }
                                        }
                                    }
                                } else {
                                    videoinfo.setStrTimes("0");
                                }
                                videoinfo.setVideoTime("" + live_duration);
                                // As in the recorded branch, platform 2 entries are left out of
                                // the playlist.
                                if (listBean.getLive_platform() == 2) {

                                } else {
                                    videoDatas.add(videoinfo);
                                }
                            }
                        }
                        startIntent();

                    }

                }
            }
        }
        // err 0 means the lesson may be played and triggers the playlist request. err 1 and 2 show
        // the server message. Any other value does nothing.
        if (o instanceof SForbiddenBean) {
            SForbiddenBean forbiddenBean = (SForbiddenBean) o;
            int err = forbiddenBean.getErr();
            String msg = forbiddenBean.getMsg();
            if (err == 0) {//可以去听课
                Log.e("TAG", "onScuess: 0");
                // Type 1 loads the recorded playlist; every other type loads the live-replay
                // playlist, using the maps saved on tap.
                if (cord_typ == 1) {
                    new SCourseTabPresenter(this).starts(headmap, paramap);
                } else {
                    new SCourseTabPresenter(this).startsLive(headmap, paramap);
                }
            } else if (err == 1) {
                Log.e("TAG", "onScuess: 1");
                ToastUtil.showText(mContext, msg);
            } else if (err == 2) {
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showText(mContext, msg);
            }
        }

    }

    @Override
    public void onFaile(String msg) {

    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    /**
     * Caches the three text views of a row so binding does not look them up again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView histoey_course_name;
        TextView history_text;
        TextView history_schedule;

        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);

        }
    }

    /**
     * Draws the badge vertically centred on the text line instead of resting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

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
            // 使图片在文字行内垂直居中
            int transY = ((y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // Save and restore keep the translation from shifting whatever the canvas draws next.
            canvas.save();
            // The extra 3 px moves the badge slightly upward relative to the centred position.
            canvas.translate(x, transY - 3);  //此处对文字位置与图片位置进行适当调整
            b.draw(canvas);
            canvas.restore();
        }
    }
}
