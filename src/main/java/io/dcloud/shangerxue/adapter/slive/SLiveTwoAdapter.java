/*
 * Binds one day's live sessions and opens a session's room when its button is pressed. Binding
 * shows the title, time span, instructor and a state label, and only state 0 enables the button.
 * enter chooses a platform from live_platform. A value of 1 logs in to CC live through DWLive,
 * with room and user ids taken from the view URL, and opens LivePlayActivity on success. Any other
 * value logs in to Polyv with account values from the bean and launches PLVLCCloudClassActivity.
 * Both paths use a viewer name built from the saved phone.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.plv.livescenes.feature.login.IPLVSceneLoginManager;
import com.plv.livescenes.feature.login.PLVLiveLoginResult;
import com.plv.livescenes.feature.login.PLVSceneLoginManager;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.List;

/**
 * 一天内的直播条目：课件名、直播时间、讲师和状态。直播中的条目点按钮进入直播间：live_platform 为 1
 * 时用 live_viewurl 里的 roomid、userid 登录 CC 直播，否则用保利威频道（live_viewurl 的最后一段）。
 */
public class SLiveTwoAdapter extends RecyclerView.Adapter<SLiveTwoAdapter.HandViewHolder> {
    private final List<SLiveStreamBean.DataBean.ListBean> list;
    /**
     * Used to read the saved phone and stu_id inside enter.
     */
    public Context mContext;
    /**
     * Starts the live screens and hosts the toasts shown from login callbacks.
     */
    private final Activity activity;

    public SLiveTwoAdapter(List<SLiveStreamBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Takes the row list and an index. Nothing in this adapter calls it.
     */
    public interface EventT {
        void joinClass(List list, int i);
    }

    /**
     * 条目自己进入直播间，传入的回调不会被调用
     */
    public void setEvent(EventT vent) {
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_live_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, int position) {
        SLiveStreamBean.DataBean.ListBean bean = list.get(position);
        holder.title.setText(bean.getLive_courseware());
        // The start comes from live_lat and the end from live_eat, formatted by two different
        // DateUtil helpers.
        holder.time.setText("直播时间:" + DateUtil.getStringTime(bean.getLive_lat()) + "-" + DateUtil.getStringEnd(bean.getLive_eat()));
        String teacher = bean.getLive_instructor();
        holder.name.setText(teacher);
        // 头像处显示讲师名的最后一个字
        holder.hand.setText(TextUtils.isEmpty(teacher) ? "" : teacher.substring(teacher.length() - 1));
        int state = bean.getLive_states();
        // 0 means live now, 1 not started, and any other value ended.
        holder.btn.setText(state == 0 ? "进入直播" : state == 1 ? "未开始" : "已结束");
        // Not-started and ended sessions get a disabled button. The listener below is still set,
        // but Android does not deliver clicks to a disabled view.
        holder.btn.setEnabled(state == 0);
        // The lambda captures this row's bean, so enter opens the session bound here.
        holder.btn.setOnClickListener(v -> enter(bean));
    }

    private void enter(SLiveStreamBean.DataBean.ListBean bean) {
        String url = bean.getLive_viewurl();
        // The saved phone becomes the viewer name. For example, an 11-digit number keeps its first
        // three and last four digits with **** in between. Any other length is used as is.
        String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
        // 观看者名：11 位手机号中间四位打星
        String viewer = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        // 1 selects CC live. Every other value goes to Polyv.
        if (bean.getLive_platform() == 1) {
            // roomid and userid are read as query parameters of live_viewurl. A URL ending in
            // ?roomid=A&userid=B gives room A and user B.
            Uri uri = Uri.parse(url);
            LoginInfo info = new LoginInfo();
            info.setRoomId(uri.getQueryParameter("roomid"));
            info.setUserId(uri.getQueryParameter("userid"));
            info.setViewerName(viewer);
            // The listener and login info are registered before startLogin. The result then
            // arrives in onLogin or onException.
            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer v, RoomInfo roomInfo, PublishInfo publishInfo) {
                    // The instructor and courseware name go to the player as the "name" and
                    // "class_type" extras.
                    Intent intent = new Intent(activity, LivePlayActivity.class);
                    intent.putExtra("name", bean.getLive_instructor());
                    intent.putExtra("class_type", bean.getLive_courseware());
                    activity.startActivity(intent);
                }

                @Override
                public void onException(DWLiveException e) {
                    // runOnUiThread puts the toast on the main thread, whichever thread the SDK
                    // calls back on.
                    activity.runOnUiThread(() -> ToastUtil.showText(activity, e.getLocalizedMessage()));
                }
            }, info);
            DWLive.getInstance().startLogin();
        } else {
            // The channel id is the text after the last slash, so a URL ending in /123 gives 123.
            // With no slash, lastIndexOf returns -1 and the whole URL is used.
            String channelId = url.substring(url.lastIndexOf("/") + 1);
            String appId = bean.getLive_bao_app_id();
            String appSecret = bean.getLive_bao_app_secret();
            String userId = bean.getLive_bao_user_id();
            // Each session carries its own Polyv account values, so login runs per click with this
            // bean's values.
            new PLVSceneLoginManager().loginLiveNew(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {
                @Override
                public void onLoginSuccess(PLVLiveLoginResult result) {
                    // The account is stored in Polyv's channel config before launch, so the
                    // launched screen uses the same account as this login.
                    PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret);
                    String stuId = SharedPreferencesUtil.getInstance(mContext).getSP("stu_id");
                    // The channel type comes from the login result. stu_id and the masked viewer
                    // name identify the student in the room.
                    PLVLaunchResult launch = PLVLCCloudClassActivity.launchLive(activity, channelId, result.getChannelTypeNew(), stuId, viewer, "");
                    // Launch can refuse even after a successful login. Its error message is shown
                    // as a toast.
                    if (!launch.isSuccess()) {
                        ToastUtil.showText(activity, launch.getErrorMessage());
                    }
                }

                @Override
                public void onLoginFailed(String errMsg, Throwable throwable) {
                    // Login failures show the SDK's message, and nothing is launched.
                    ToastUtil.showText(activity, errMsg);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final class HandViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView hand;
        final TextView name;
        final TextView btn;

        HandViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.live_two_title);
            time = itemView.findViewById(R.id.live_two_time);
            hand = itemView.findViewById(R.id.live_two_hand);
            name = itemView.findViewById(R.id.live_two_name);
            btn = itemView.findViewById(R.id.live_two_btn);
        }
    }
}
