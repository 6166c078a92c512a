/*
 * Lists the sessions of one playback group and turns a tap into playback. Rows with status 3 show
 * a duration and are playable; rows with status 2 show "回放生成中" and only toast on tap. For platform
 * 1, a tap saves course details to SharedPreferences, records the row in posi and asks
 * SCourseTabPresenter for the group's playback list, with this adapter as the view. onScuess then
 * builds HuodeVideoInfo items and opens NewSpeedPlayActivity for the row in posi. For other
 * platforms, the tap copies the row's credentials into fields, and loginPlayback signs in through
 * the PLV scene login manager before launching PLVLCCloudClassActivity.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.plv.foundationsdk.log.PLVCommonLog;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.plv.livescenes.feature.login.IPLVSceneLoginManager;
import com.plv.livescenes.feature.login.PLVPlaybackLoginResult;
import com.plv.livescenes.feature.login.PLVSceneLoginManager;
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SOpenBackBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so that a presenter created on tap can report back through onScuess
 * and onFaile.
 */
public class SOpenBackTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    private List<SLiveStreamBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    public Activity mContext;
    /**
     * Scratch fields written by onScuess. years ends up holding the last processed item's year and
     * is passed to the player; time holds the duration of the item being built.
     */
    private int years, time;
    /**
     * The outer row index supplied by SOpenBackAdapter; it stays fixed for the adapter's life.
     */
    private final int positions;
    private EventT event;
    /**
     * Rebuilt from scratch on each accepted response and handed to the player as a parcelable
     * list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    public SOpenBackTwoAdapter(List<SLiveStreamBean.DataBean.ListBean> listBean, Activity context, int position) {
        this.positions = position;
        this.listBean = listBean;
        this.mContext = context;
    }

    public SOpenBackTwoAdapter setEvent(EventT event){
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List videoDatas, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_open_back_two, parent, false);
        return new SOpenBackTwoAdapter.HandViewHolder(inflate);
    }

    private String s_name1;
    /**
     * Set when a row is tapped and read later in onScuess, so the response opens the session of
     * the most recent tap, even if an earlier request answers last.
     */
    private int posi;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder ppAsholder = (HandViewHolder) holder;
        // Fields are copied from the row once per bind. The click listeners below capture position
        // and live_s_id from this bind.
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        String live_courseware = listBean.get(position).getLive_courseware();
        int live_states = listBean.get(position).getLive_states();
        String live_instructor = listBean.get(position).getLive_instructor();
        int live_s_id = listBean.get(position).getLive_s_id();
        List<SLiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();
        String stringEnd = DateUtil.getStringEnd(live_lat);
        String endTime = DateUtil.getStringEnd(live_eat);
        // Only states 3 and 2 set the name, duration text, background and tap handler. The name
        // line hides only when both names are empty, and its text is built from ss_name alone,
        // prefixed by the state's icon through OtherUtils.textSpanner.
        if (live_states == 3) {
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                ppAsholder.histoey_course_name.setVisibility(View.GONE);
            } else {
                ppAsholder.histoey_course_name.setVisibility(View.VISIBLE);

                SpannableString span2 = OtherUtils.textSpanner(mContext, ss_name, R.mipmap.collect_course_list_);

                ppAsholder.histoey_course_name.setLineSpacing(12,1.0f);
                ppAsholder.histoey_course_name.setText(span2);
            }
            if (rect != null) {
                if (rect.size() > 0) {
                    // Each entry overwrites the same text, so the last rect entry decides the
                    // duration; a total_at of "0" falls back to live_duration. Both values are
                    // divided by 60 with integer division, so 5430 gives "时长:90分钟". An empty but
                    // non-null rect list sets no text.
                    for (int i = 0; i < rect.size(); i++) {
                        String total_at = rect.get(i).getTotal_at();
                        if (!total_at.equals("0")) {
                            int sum = Integer.valueOf(total_at);
                            int hh = sum / 60;
                            ppAsholder.history_schedule.setText("时长:" + hh + "分钟");
                        } else {
                            int live_duration = listBean.get(position).getLive_duration();
                            int hh = live_duration / 60;
                            ppAsholder.history_schedule.setText("时长:" + hh + "分钟");
                        }
                    }
                }
            } else {
                int live_duration = listBean.get(position).getLive_duration();
                int hh = live_duration / 60;
                ppAsholder.history_schedule.setText("时长:" + hh + "分钟");
            }
            ppAsholder.re_back.setBackgroundResource(R.mipmap.livea_img);
            // The tap target is re_no, not the whole row, and position is the one captured at bind
            // time.
            ppAsholder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("tag", "onClick: ");
                    posi = position;
                    SLiveStreamBean.DataBean.ListBean listBea = listBean.get(position);
                    String s_name1 = listBea.getS_name();
                    int live_id = listBea.getLive_id();
                    int live_s_id1 = listBea.getLive_s_id();
                    int platform = listBea.getLive_platform();
                    if (platform == 1) {
                        // These keys record the tapped course before the request is made.
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", s_name1);
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + live_s_id1);
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProId, "" + live_id);
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProName, s_name1);
                        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                        HashMap<String, Object> headerMap = new HashMap<String, Object>();
                        headerMap.put("Authorization", token);
                        // The request asks for the tapped row's s_id with typ "2" and rule "1".
                        // The token goes into the Authorization header exactly as stored.
                        HashMap<String, Object> parameters = new HashMap<>();
                        parameters.put("s_id", live_s_id);
                        parameters.put("typ", "2");
                        parameters.put("rule", "1");
                        // A new presenter is made per tap with this adapter as its view, so the
                        // answer returns to onScuess on this instance.
                        SCourseTabPresenter startPlaysPresenter = new SCourseTabPresenter(SOpenBackTwoAdapter.this);
                        startPlaysPresenter.startPlayBack(headerMap, parameters);
                    } else {
                        String live_viewurl = listBea.getLive_viewurl();
                        // The credentials are kept in fields because loginPlayback reads them from
                        // there rather than from parameters, so they must be set before it is
                        // called.
                        live_bao_app_id = listBea.getLive_bao_app_id();
                        live_bao_app_secret = listBea.getLive_bao_app_secret();
                        live_bao_user_id = listBea.getLive_bao_user_id();
                        loginPlayback(live_viewurl, listBea.getLive_revideo_id());
                    }
                }
            });
        } else if (live_states == 2) {
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                ppAsholder.histoey_course_name.setVisibility(View.GONE);
            } else {
                ppAsholder.histoey_course_name.setVisibility(View.VISIBLE);


                SpannableString span2 = OtherUtils.textSpanner(mContext, ss_name, R.mipmap.qidai_img);
                ppAsholder.histoey_course_name.setLineSpacing(12,1.0f);

                ppAsholder.histoey_course_name.setText(span2);
            }
            ppAsholder.history_schedule.setVisibility(View.VISIBLE);
            ppAsholder.history_schedule.setText("回放生成中");
            ppAsholder.re_back.setBackgroundResource(R.mipmap.livee_img);
            // Sessions whose playback is still being generated only show a waiting toast.
            ppAsholder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showText(mContext, "回放生成中，请耐心等待");
                }
            });
        }

        // hand_text shows the last character of the instructor name, so "ABC" gives "C". It hides
        // when the name is empty or null.
        ppAsholder.hand_name.setText(live_instructor);
        if (!TextUtils.isEmpty(live_instructor)) {
            if (live_instructor.length() > 0) {
                ppAsholder.hand_text.setVisibility(View.VISIBLE);
                String lastChar = live_instructor.substring(live_instructor.length() - 1);
                ppAsholder.hand_text.setText(lastChar);
            } else {
                ppAsholder.hand_text.setVisibility(View.GONE);
            }
        } else {
            ppAsholder.hand_text.setVisibility(View.GONE);
        }

        // The time line is hidden for every row.
        ppAsholder.history_time.setVisibility(View.GONE);

        ppAsholder.history_text.setText(live_courseware);
        // The row itself gets a listener that does nothing; only re_no starts playback.
        ppAsholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Set by the tap handler for rows not on platform 1 and read by loginPlayback.
     */
    private String live_bao_app_id, live_bao_app_secret, live_bao_user_id;

    /**
     * 单视频登录Playback
     * @param viewurl 回放地址，频道id取自其最后一段
     * @param vid     视频id
     */
    private void loginPlayback(String viewurl, String vid) {
        String appId = live_bao_app_id;
        String appSecret = live_bao_app_secret;
        String userId = live_bao_user_id;
        // An empty or null URL returns silently, with no toast and no login.
        if (TextUtils.isEmpty(viewurl)) {
            return;
        }
        String channelId;
        // For example, "a/live/123?x=1" gives "123", and "a/live/123" gives the same; the query is
        // cut at the last "?".
        if (viewurl.contains("?")) {
            channelId = viewurl.substring(viewurl.lastIndexOf("/") + 1, viewurl.lastIndexOf("?"));
        } else {
            channelId = viewurl.substring(viewurl.lastIndexOf("/") + 1);
        }

        final String finalChannelId = channelId;
        //登录回放
        new PLVSceneLoginManager().loginPlaybackNew(
                appId,
                appSecret,
                userId, channelId, vid,
                new IPLVSceneLoginManager.OnLoginListener<PLVPlaybackLoginResult>() {
                    @Override
                    public void onLoginSuccess(PLVPlaybackLoginResult result) {
                        // The account is registered with the channel config only after login
                        // succeeds, using the same credentials the login used.
                        PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret);
                        PLVLiveChannelType channelType = result.getChannelTypeNew();
                        // Only channel types that the cloud-class scene supports are launched;
                        // other types get a toast.
                        if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                            String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
                            String stu_id = SharedPreferencesUtil.getInstance(mContext).getSP("stu_id");
                            String newPhone = phone;
                            // Only an 11-character phone is masked, keeping the first three and
                            // last four characters, so "12345678901" becomes "123****8901". Any
                            // other length sends an empty string.
                            if (phone.length() == 11) {
                                newPhone = newPhone.substring(0, 3) + "****" + newPhone.substring(7, 11);
                            } else {
                                newPhone = "";
                            }
                            // The launch takes the channel id, the type from the login result, the
                            // video id, the stored stu_id and the masked phone. A failed launch
                            // shows its error message.
                            PLVLaunchResult launchResult = PLVLCCloudClassActivity.launchPlayback(mContext, finalChannelId, channelType, vid, stu_id, newPhone, "", 0);
                            if (!launchResult.isSuccess()) {
                                ToastUtils.showShort(launchResult.getErrorMessage());
                            }
                        } else {
                            ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                        }
                    }

                    @Override
                    public void onLoginFailed(String errorCode, Throwable error) {
                        // The error code is shown to the user, while the messages go to the log.
                        ToastUtils.showShort(errorCode);
                        PLVCommonLog.e("tag", "loginPlayback onLoginFailed:" + error.getMessage() + "==" + error.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void onScuess(Object value) {
        if (value instanceof SOpenBackBean) {
            SOpenBackBean vedioBean = (SOpenBackBean) value;
            int err = vedioBean.getErr();
            if (err == 0) {
                SOpenBackBean.DataBean data = vedioBean.getData();
                if (data != null) {
                    List<SOpenBackBean.DataBean.ListBean> listBeans = data.getList();
                    if (listBeans != null) {
                        if (listBeans.size() > 0) {
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                SOpenBackBean.DataBean.ListBean bo = listBeans.get(i);
                                String live_courseware = bo.getLive_courseware();
                                int live_duration = bo.getLive_duration();
                                String live_revideo_id = bo.getLive_revideo_id();
                                String live_instructor = bo.getLive_instructor();
                                int is_coll = bo.getIs_coll();
                                int live_id = bo.getLive_id();
                                int live_s_id = bo.getLive_s_id();
                                String cla_url = bo.getCla_url();
                                years = bo.getYears();
                                // Overwritten for each item, so the last item's cla_url is the one
                                // left stored.
                                SharedPreferencesUtil.getInstance(mContext).putSP("class_url", cla_url);


                                List<SOpenBackBean.DataBean.RectBean> rect = bo.getRect();
                                // Only finished sessions on platform 1 become HuodeVideoInfo
                                // entries. Others are skipped, so the list can end up empty.
                                if (bo.getLive_states() == 3) {
                                    if (bo.getLive_platform() == 1) {
                                        HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                        huodeVideoInfo.setNickname(live_instructor);
                                        huodeVideoInfo.setVideoTitle(live_courseware);
                                        huodeVideoInfo.setVideoId(live_revideo_id);
                                        huodeVideoInfo.setIs_coll(is_coll);

                                        huodeVideoInfo.setColId(live_id + "");
                                        huodeVideoInfo.setSid(live_s_id + "");
                                        huodeVideoInfo.setCid(live_id + "");


                                        if (rect != null && rect.size() > 0) {
                                            if (rect.size() > 0) {
                                                for (int j = 0; j < rect.size(); j++) {
                                                    int history_duration = rect.get(j).getLecture_at();
                                                    String total_at = rect.get(j).getTotal_at();
                                                    // Progress is lecture_at over total_at as a
                                                    // percentage. Anything above 0 and below 1 percent
                                                    // is set to "1" rather than passed to
                                                    // XMathUtil.pronum; for example, 3 of "600" is 0.5
                                                    // percent and stores "1".
                                                    Double pron = Double.valueOf(history_duration) / Double.valueOf(total_at);
                                                    double progress = pron * 100d;
                                                    if (progress > 0 && progress < 1) {
                                                        huodeVideoInfo.setStrTimes("1");
                                                    } else {
                                                        String history_times = XMathUtil.pronum(history_duration, Integer.valueOf(total_at));
                                                        huodeVideoInfo.setStrTimes(history_times);

                                                    }
                                                    // time keeps the last rect entry's total_at.
                                                    time = Integer.valueOf(total_at);
                                                }
                                            }
                                        } else {
                                            // Without rect entries, the video time is
                                            // live_duration and the progress is "0".
                                            time = live_duration;
                                            huodeVideoInfo.setStrTimes("0");
                                        }
                                        huodeVideoInfo.setVideoTime(time + "");

                                        videoDatas.add(huodeVideoInfo);
                                    }
                                }
                            }


                            // The session to open comes from this adapter's list at posi, the
                            // tapped row, not from the response.
                            SLiveStreamBean.DataBean.ListBean bo = listBean.get(posi);
                            String live_revideo_id = bo.getLive_revideo_id();
                            int live_s_id = bo.getLive_s_id();
                            String live_courseware = bo.getLive_courseware();
                            int live_id = bo.getLive_id();
                            SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, live_s_id + "");
                            Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                            intent.putExtra("videoId", live_revideo_id);
                            intent.putExtra("videoTitle", live_courseware);
                            intent.putExtra("tag", "1");
                            intent.putExtra("title", "目录");
                            intent.putExtra("cid", live_id + "");
                            intent.putExtra("sid", live_s_id + "");
                            intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                            intent.putExtra("type", 2);
                            intent.putExtra("years", years);
                            intent.putExtra("playback", 1);
                            // The player starts only if at least one item qualified.
                            if (videoDatas != null) {
                                if (videoDatas.size() > 0) {
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String value) {
        netError(value);
    }

    /**
     * Messages containing Constants.hostError become a generic network toast; all others are shown
     * as received.
     */
    public void netError(String value) {
        if (value.contains(Constants.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, value);
        }
    }

    //    定义我们自己的ViewHolder
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text, history_schedule;
        ImageView hand_img;
        TextView hand_text, hand_name, history_time;
        RelativeLayout state, re_back, re_no;


        /**
         * The view lookups run once per holder, so each bind reuses the cached views.
         */
        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = view.findViewById(R.id.histoey_course_name);
            history_text = view.findViewById(R.id.history_text);
            history_schedule = view.findViewById(R.id.history_schedule);
            hand_img = view.findViewById(R.id.hand_img);
            hand_text = view.findViewById(R.id.hand_text);
            hand_name = view.findViewById(R.id.hand_name_text);
            state = view.findViewById(R.id.state);
            re_back = view.findViewById(R.id.re_back);
            history_time = view.findViewById(R.id.history_time);
            re_no = view.findViewById(R.id.re_no);
        }
    }

    //设置点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //自定义监听接口。
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Counts the session list passed in at construction, which this adapter never replaces.
        return listBean.size();
    }

    /**
     * ImageSpan that draws its drawable centred on the text line.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text's middle is the average of y+descent and y+ascent. Half the drawable's
            // bounds bottom is subtracted to centre it, and 3 more pixels raise it. With y 40,
            // ascent -30, descent 8 and bottom 20, the middle is 29, transY is 19 and the image is
            // drawn at 16.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
