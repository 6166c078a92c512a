/*
 * Binds a list of live course sessions to a RecyclerView and adds a footer row after them. Each
 * row's button label and action come from its live state, its start time and whether it is already
 * booked. Booking goes through LiveDirePresenter, whose replies arrive in onScuess. That callback
 * also fills the student name and avatar path that both live logins use later. Tapping a live row
 * logs in to one of two live SDKs: DWLive, using the room, user and password parsed from the view
 * URL's query, or the Polyv scene login, using the URL's last path segment as the channel. Most
 * per-row values sit in shared fields that each bind and click overwrite, so the login callbacks
 * read whatever the latest click stored.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.plv.foundationsdk.log.PLVCommonLog;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.plv.livescenes.feature.login.IPLVSceneLoginManager;
import com.plv.livescenes.feature.login.PLVLiveLoginResult;
import com.plv.livescenes.feature.login.PLVSceneLoginManager;
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SMyPersonalBean;
import io.dcloud.shangerxue.bean.scourse.SCourseLiveBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.live.LiveDirePresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.LogUtils;
import io.dcloud.shangerxue.util.NetTwoUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the presenter's view, so every request method builds a presenter bound to this
 * adapter and results come back through onScuess and onFaile.
 */
public class SLiveStreamAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Backing rows; must not be null, because getItemCount adds the footer slot to its size.
     */
    private List<SCourseLiveBean.DataBean.ListBean> list;
    /**
     * Start and end times of the most recently bound row, on the same whole-second scale as the
     * current time computed in onBindViewHolder; every bind rewrites them.
     */
    private int live_lat;
    private int live_eat;
    /**
     * Polyv credentials, copied from the clicked row just before loginLive reads them.
     */
    private String live_bao_app_id;
    private String live_instructor;
    private String live_bao_app_secret;
    private String live_bao_user_id;

    /**
     * mContext is used for resources, toasts, preferences and starting LivePlayActivity; activity
     * supplies the decor view and the Polyv launch context.
     */
    public SLiveStreamAdapter(List<SCourseLiveBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }
    /**
     * Replaces the list reference and redraws every row, footer included.
     */
    public void setData(List<SCourseLiveBean.DataBean.ListBean> data) {
        this.list = data;

        notifyDataSetChanged();
    }
    /**
     * Footer view type; it must differ from the default type 0 that getItemViewType returns for
     * ordinary rows.
     */
    private static final int FOOT_VIEW = 0x1;
    private RoundedBackgroundSpan span;
    private SpannableString spannableString;
    private Drawable drawable;
    /**
     * Masked viewer name shared by both logins; it keeps its previous value when neither the
     * student name nor the stored phone has 11 characters.
     */
    private String stu_phones;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The footer reuses SCourseCollQuesAdapter's holder class; every other type inflates the
        // item layout with the parent's layout params.
        switch (viewType) {
            case FOOT_VIEW: {
                View  view=View.inflate(mContext, R.layout.foot_item_layout,null);
                return new SCourseCollQuesAdapter.FootHolder(view);
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sm_live_stream, viewGroup,false);
                return new HandViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, int i) {
        // The footer holder fails this check, so it is left unbound.
        if (holderr instanceof HandViewHolder) {
            HandViewHolder holder= (HandViewHolder) holderr;
            SCourseLiveBean.DataBean.ListBean listBean = list.get(i);
            live_lat = listBean.getLive_lat();
            live_eat = listBean.getLive_eat();
            String stringTime = DateUtil.getStringTime(live_lat);
            String stringEnd = DateUtil.getStringEnd(live_eat);

            int live_id = listBean.getLive_id();
            int live_states = listBean.getLive_states();
            int is_msg = listBean.getIs_msg();
            // Current time is truncated to whole seconds and narrowed to int so that it matches
            // live_lat's scale when passed to DateUtil.
            long l = System.currentTimeMillis();
            long time = l / 1000L;
            int nowSeconds=  new Long(time).intValue();
            // Each bind overwrites the shared fields cla_url, live_courseware, live_instructor and
            // live_clienturl with this row's values.
            cla_url = listBean.getCla_url();

            String life=DateUtil.getStringTimes(nowSeconds);
            String stringTimes = DateUtil.getStringTimes(live_lat);
            live_courseware = listBean.getLive_courseware();
            holder.course_live_text.setText("直播时间:" + stringTime + "-" + stringEnd);
            live_instructor = listBean.getLive_instructor();

            live_clienturl = listBean.getLive_viewurl();
            // Instructor values that start with http are not shown as the name text.
            if (live_instructor != null && !live_instructor.startsWith("http")){
                holder.course_live_name_text.setText(live_instructor);
            }
            // The round avatar shows the last character of the instructor name, so a name ending
            // in 明 shows 明.
            if (!TextUtils.isEmpty(live_instructor)){
                if (live_instructor.length()>0){
                    String substring = live_instructor.substring(live_instructor.length() - 1);
                    holder.course_live_hand_img.setText(substring);
                    holder.course_live_hand_img.setBackgroundResource(R.drawable.yuan_hands_background);
                }else {
                    holder.course_live_hand_img.setVisibility(View.GONE);
                }
            }
            //获取当前时间
            int timesss = Integer.parseInt(String.valueOf(DateUtil.getCurTimeLong()));
            if (DateUtil.compareNowTime(live_lat,"yyyy-MM-dd HH:mm")){
                DateUtil.getTimeDefence(live_lat,timesss);
            }else {
                DateUtil.getTimeDefence(timesss,live_lat);
            }
            // Clears any listener left on a recycled row; only the bookable branch and the live
            // branch attach a new one.
            holder.course_live_btn.setOnClickListener(null);
            // State 1 is an upcoming session, and its label is chosen from interval and main
            // returned by DateUtil.
            if (live_states == 1) {
                try {
                    long interval = DateUtil.getTime(life, stringTimes);
                    int main = DateUtil.main(DateUtil.getStringTimesss(nowSeconds), DateUtil.getStringTimesss(live_lat));
                    // interval+1 from 1 to 30 shows the starting-soon label; for example, interval
                    // 29 gives 30 and matches, while 30 gives 31 and falls through to the later
                    // checks.
                    if (interval+1<=30 && interval+1>0){
                        holder.course_live_btn.setText("即将开播");
                        holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                        holder.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                        holder.course_live_img.setImageResource(R.mipmap.course_start_soon_img);
                    }else if (main>=3){
                        holder.course_live_btn.setText("敬请期待");
                        holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                        holder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                        holder.course_live_img.setImageResource(R.mipmap.course_order_img);
                    }else if ((interval + 1) > 30 && main<3){
                        if (is_msg == 1) {
                            holder.course_live_btn.setText("已预约");
                            holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                            holder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                        } else {
                            holder.course_live_btn.setText("预约");
                            holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                            holder.course_live_btn.setBackgroundResource(R.drawable.live_buttonc);
                            // Network code 1 means no connection, and codes 0 or 2 allow the
                            // request; the booking is sent only when this row's is_msg, captured
                            // at bind time, is 2.
                            holder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断网络
                                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                                    if (netWorkStart == 1) {
                                        //断网了
                                        ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                                        //有网则预约
                                        if (is_msg == 2) {
                                            // The button switches to booked at once, without
                                            // waiting for the server reply; onScuess reports that
                                            // reply as a toast.
                                            to_order(live_id);
                                            holder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                                            holder.course_live_btn.setText("已预约");
                                            holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                                        }
                                    }

                                }
                            });
                        }
                        holder.course_live_img.setImageResource(R.mipmap.course_order_img);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (live_states == 0) {
                holder.course_live_btn.setText("直播中");
                holder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                holder.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                holder.course_live_img.setImageResource(R.mipmap.live_state);
                holder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refreshes the shared fields from this row at click time, because later
                        // binds may have overwritten them; the login callbacks read these fields.
                        cla_url = list.get(i).getCla_url();
                        live_courseware1 = listBean.getLive_courseware();
                        live_instructor = listBean.getLive_instructor();
                        int live_platform = listBean.getLive_platform();
                        String live_viewurl = listBean.getLive_viewurl();
                        // Platform 1 uses DWLive with credentials taken from the view URL's query;
                        // any other value uses Polyv.
                        if (live_platform == 1) {
                            map = parseUrl(live_viewurl);
                            // parseUrl returns null when the query has fewer than two pairs, and
                            // then the tap does nothing.
                            if (map != null) {
                                initEditTextInfo();
                                doLiveLogin();
                            }
                        } else {
                            // Text after the last slash is the channel id, so a view URL ending in
                            // /123456 yields 123456.
                            String channelId = live_viewurl.substring(live_viewurl.lastIndexOf("/") + 1);
                            live_bao_app_id = listBean.getLive_bao_app_id();
                            live_bao_app_secret = listBean.getLive_bao_app_secret();
                            live_bao_user_id = listBean.getLive_bao_user_id();
                            loginLive(channelId);
                        }
                    }
                });
            }
            // The title uses live_courseware, which this same bind set a few lines above.
            holder.course_live_title.setText(live_courseware);
            // A row click passes the bound position to the external listener, if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v,i);
                    }
                }
            });
        }
    }

    /**
     * Copies the Polyv credentials into finals so the asynchronous callback uses the values from
     * the click that started this login.
     */
    private void loginLive(final String channelId) {
        final String appId =  live_bao_app_id;
        final String appSecret = live_bao_app_secret ;
        final String userId =  live_bao_user_id;
        Log.e("tag", "loginLive: "+appId+"==="+userId+"+====="+channelId);
        new PLVSceneLoginManager()
                .loginLiveNew(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {
                    @Override
                    public void onLoginSuccess(PLVLiveLoginResult loginResult) {
                        // The account is registered with the Polyv config before the watch page is
                        // launched.
                        PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret);
                        PLVLiveChannelType channelType = loginResult.getChannelTypeNew();
                        String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
                        String stu_id = SharedPreferencesUtil.getInstance(mContext).getSP("stu_id");
                        //第三方开发者传自己的用户昵称进去
                        if (!TextUtils.isEmpty(stu_name)) {
                            if (stu_name.length() == 11) {
                                String substring = stu_name.substring(0, 3);
                                String substring1 = stu_name.substring(7, 11);
                                stu_phones = substring + "****" + substring1;
                            }
                        } else {
                            if (phone.length() == 11) {
                                String substring = phone.substring(0, 3);
                                String substring1 = phone.substring(7, 11);
                                stu_phones = substring + "****" + substring1;
                            }
                        }

                        // Only channel types that the cloud class scene supports launch the watch
                        // page; any other type shows an unsupported toast.
                        if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                            //启动观看页
                            PLVLaunchResult plvLaunchResult = PLVLCCloudClassActivity.launchLive(activity, channelId, channelType, stu_id, stu_phones, "");
                            if (!plvLaunchResult.isSuccess()) {
                                ToastUtils.showShort(plvLaunchResult.getErrorMessage());
                            }

                        } else {
                            ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                        }

                    }

                    @Override
                    public void onLoginFailed(String errMsg, Throwable throwable) {
                        // The SDK's error text is shown to the user, and the throwable's message
                        // is only logged.
                        ToastUtils.showShort(errMsg);
                        PLVCommonLog.e("tag", "loginLive onLoginFailed:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Needs roomid, userId and passward from initEditTextInfo, so it runs only after parseUrl and
     * initEditTextInfo.
     */
    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo liveParameterInfo = new LoginInfo();
        liveParameterInfo.setRoomId(roomid);
        liveParameterInfo.setUserId(userId);
        String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
        // Masks the viewer name the same way loginLive does.
        if (!TextUtils.isEmpty(stu_name)) {
            if (stu_name.length() == 11) {
                String substring = stu_name.substring(0, 3);
                String substring1 = stu_name.substring(7, 11);
                stu_phones = substring + "****" + substring1;
            }
        } else {
            if (phone.length() == 11) {
                String substring = phone.substring(0, 3);
                String substring1 = phone.substring(7, 11);
                stu_phones = substring + "****" + substring1;
            }
        }
        Log.e("tag", "doLiveLogin: " + stu_name);
        liveParameterInfo.setViewerName(stu_phones);
        // The password parsed from the userid query value becomes the viewer token.
        liveParameterInfo.setViewerToken(passward);
        // Login parameters must be registered before startLogin, which then reports its result to
        // this listener.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // After login, the room and user ids are saved to preferences, then
                // LivePlayActivity starts with the avatar URL, instructor and class fields that
                // the last click stored.
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                Log.e("tag", "onLogin: " + cla_url);
                intent.putExtra("class_url", cla_url);
                intent.putExtra("class_type", live_courseware1);
                //获取当前时间
                DateUtil.getCurDate();
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                String errorInfo = e.getLocalizedMessage();
                // Messages containing 登录失败 (login failed) are shown as a network message, and all
                // others are shown unchanged; both go through toastOnUiThread because this
                // callback need not run on the main thread.
                if (errorInfo.contains("登录失败")) {
                    toastOnUiThread("网络不可用，请检查网络");
                } else {
                    toastOnUiThread(errorInfo);
                }
            }
        }, liveParameterInfo);
        DWLive.getInstance().startLogin();
    }
    /**
     * True only when called on the thread of the main looper.
     */
    protected boolean checkOnMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }
    /**
     * Shows the toast directly on the main thread; from any other thread it posts the toast to a
     * Handler on the main looper.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: 2222222" + msg);
                }
            });
        } else {
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: 3333333" + msg);
        }
    }
    /**
     * Saves the DWLive user and room ids along with fixed name and password values.
     */
    private void writeSharePreference() {
        SharedPreferencesUtil.getInstance(mContext).putSP("liveuid", userId);
        SharedPreferencesUtil.getInstance(mContext).putSP("liveroomid", roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP("liveusername", "s");
        SharedPreferencesUtil.getInstance(mContext).putSP("livepassword", "1");
    }
    /**
     * Sends the stored token as the Authorization header; the reply arrives later through onScuess
     * or onFaile.
     */
    public void getData() {
        LiveDirePresenter liveDirePresenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        //请求头
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Log.e("tag", "getData: ");
        liveDirePresenter.postCode(headers);
    }

    /**
     * Books the session with the given id using the same token header; the reply is handled in
     * onScuess.
     */
    public void to_order(int id_res) {
        LiveDirePresenter liveDirePresenter = new LiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id_res);
        liveDirePresenter.to_Order(headers, params);
    }

    @Override
    public void onScuess(Object data) {
        // A RegistBean with err 0 shows the booking-success toast; any other code shows the
        // server's message.
        if (data instanceof RegistBean) {
            RegistBean bean = (RegistBean) data;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }
        }
        // The loop visits every entry, so stu_file and stu_name end up holding the last entry's
        // values; these feed the avatar and viewer name for both logins.
        if (data instanceof SMyPersonalBean) {
            SMyPersonalBean dataBean = (SMyPersonalBean) data;
            List<SMyPersonalBean.ListBean> list = dataBean.getList();
            int err = dataBean.getErr();
            if (err == 0){
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        stu_file = list.get(j).getStu_file();
                        stu_name = list.get(j).getStu_phone();
                        Log.e("tag", "onScuess: " + stu_name);
                    }
                }
            }
        }
    }
    private final Activity activity;
    private View mRoot;
    /**
     * Query pairs parsed by parseUrl for the clicked DWLive row.
     */
    private Map<String, String> map;
    private String roomid;
    /**
     * Query keys that initEditTextInfo looks up in map.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private String userId;
    private String viewname;
    /**
     * DWLive viewer token, parsed from the userid query value.
     */
    private String passward;
    private String live_clienturl;
    private String stu_name;
    private String stu_file;
    public Context mContext;
    private String cla_url;
    private String live_courseware;
    private String live_courseware1;

    /**
     * The userid value carries both the user and the password. For ?roomid=R1&userid=U1 密码:P1,
     * splitting on a space plus 密码 gives userId U1, and splitting on 密码: and keeping the last
     * piece gives passward P1. Without 密码: in the value, passward is the whole value. Absent keys
     * leave the previous field values in place.
     */
    private void initEditTextInfo() {
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            String s = map.get(userIdStr);
            String[] split = s.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            String s = map.get(userIdStr);
            String[] split = s.split("密码:");
            for (int j = 0; j < split.length; j++) {
                passward = split[j];
            }
        }
    }

    /**
     * Takes the text after the first ?, or the whole string when there is none, and splits it on
     * &; fewer than two pieces returns null. Each piece is split on =, only the first value part
     * is kept, and a missing value is stored as empty.
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<>();
        int index = url.indexOf("?");
        String substring = url.substring(index + 1, url.length());
        String[] split = substring.split("&");
        if (split.length < 2) {
            return null;
        }
        for (String keyvalue : split) {
            String[] split1 = keyvalue.split("=");

            if (split1.length < 2) {
                map.put(split1[0], "");
                LogUtils.e(split1[0]);
            } else {
                LogUtils.e(split1[0] + "=======" + split1[1]);
                map.put(split1[0], split1[1]);
            }
            // Every fragment around 密码 is also added as a key with an empty value; for roomid=R1
            // this adds the key roomid=R1, so lookups by plain keys such as roomid are not
            // affected.
            String[] split2 = keyvalue.split("密码");
            for (int i = 0; i < split2.length; i++) {

                map.put(split2[i], "");
            }
        }

        return map;
    }


    /**
     * Holds one row's views; course_live_hand_img is a TextView that shows the instructor's
     * initial.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView course_live_img;
        TextView course_live_text;
        TextView course_live_name_text;
        TextView course_live_btn;
        TextView course_live_title;
        TextView course_live_hand_img;

        public HandViewHolder(View itemView) {
            super(itemView);
            course_live_img = itemView.findViewById(R.id.course_live_img);
            course_live_title = itemView.findViewById(R.id.course_live_title);
            course_live_text = itemView.findViewById(R.id.course_live_text);
            course_live_hand_img = itemView.findViewById(R.id.course_live_hand_img);
            course_live_name_text = itemView.findViewById(R.id.course_live_name_text);
            course_live_btn = itemView.findViewById(R.id.course_live_btn);
        }
    }

    /**
     * Optional receiver of whole-row taps; when it is null, row taps are ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows a single footer row.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same as position == list.size(), which is the last slot.
        if (position + 1 == list.size()+1){
            return FOOT_VIEW;
        }
        // Ordinary rows get the default type 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onFaile(String data) {

    }
}
