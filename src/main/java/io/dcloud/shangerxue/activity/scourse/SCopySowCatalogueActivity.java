/*
 * Shows a subject's lesson catalogue and starts playback of a tapped lesson. Each onResume calls
 * getData, which asks SCourseTabPresenter for recorded lessons when stype is 1 and for live
 * lessons otherwise. The reply comes back through onScuess or onFaile. Live replies are copied
 * into the recorded ListBean shape, so setData and its click handler treat both kinds alike. A tap
 * on a lesson with live_platform 2 goes to loginPlayback and the playback SDK; any other tap
 * builds a playlist and progress values and opens NewSpeedPlayActivity. The click handler passes
 * its progress numbers through fields of the activity and of the listener rather than through
 * locals.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.adapter.scourse.SCopySowCatalogueAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.slive.SLiveCourseBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so the presenter can hand replies back through onScuess and
 * onFaile. Those callbacks switch the screen between the list, the empty layout and the
 * network-error layout.
 */
public class SCopySowCatalogueActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    private SCopySowCatalogueAdapter sCopySowCatalogueAdapter;
    private String s_id;
    private String s_name;
    /**
     * Course kind from the launching intent: 1 selects the recorded request in getData and any
     * other value selects the live one. It is also passed to the player as "type".
     */
    private int stype;
    private int page = 1;
    /**
     * Passed unchanged to the player as "years"; it is 0 when the intent lacks it.
     */
    private int years;
    /**
     * Progress of the tapped lesson: total_at is the raw total from its record and lecture_at is
     * the watched position. lecture_at becomes the player's "time" extra unless progress is "100".
     */
    private String total_at;
    private int lecture_at;
    /**
     * time holds the duration given to each playlist entry and is overwritten by the tapped
     * lesson's numeric total. total_at1 and lecture_at1 are the per-lesson values used while
     * building the playlist.
     */
    private int time;private String total_at1;
    private int lecture_at1;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Extras are read once here. The ints default to 0 and s_id and s_name to null when they
        // are absent.
        stype = intent.getIntExtra("stype", 0);
        s_id = intent.getStringExtra("s_id");
        s_name = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years", 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the player fetches fresh progress for the
        // list.
        getData();
    }

    /**
     * Sends the stored token as the Authorization header, with s_id, typ and rule "1" as
     * parameters. A new presenter is created on each call, and its reply arrives in onScuess or
     * onFaile.
     */
    public void getData() {
        String sp = SharedPreferencesUtil.getInstance(this).getSP("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", sp);
        HashMap<String, Object> param = new HashMap<>();
        param.put("s_id", s_id);
        param.put("typ", stype);
        param.put("rule", "1");
        if (stype == 1) {
            //录播
            SCourseTabPresenter sCourseTabPresenter = new SCourseTabPresenter(this);
            sCourseTabPresenter.starts(header, param);
        } else {
            //直播
            SCourseTabPresenter sCourseTabPresenter = new SCourseTabPresenter(this);
            sCourseTabPresenter.startsLive(header, param);
        }
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(s_name);
        }
    }

    @Override
    protected void initData() {
        netLin.setVisibility(View.GONE);
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);//禁用加载更多
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并显示“没有更多数据” Footer
        // Pull to refresh waits 2000 ms, then calls getData and ends the refresh animation at
        // once. The list itself updates later, when onScuess runs.
        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The delayed runnable is posted on the RecyclerView, so there is nothing to post
                // it on while that view is null.
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        if (copySowCatalogueRefreshLayout == null) {
                            return;
                        }
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // The back image closes the activity.
        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Playlist handed to the player; it is rebuilt from scratch on each tap.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Creates a new adapter for the given list on every successful load and wires the tap handler.
     * The handler reads lessons from this same list by position, so the adapter's positions must
     * match it.
     */
    public void setData(List<SCourseTabBean.DataBean.ListBean> list) {
        sCopySowCatalogueAdapter = new SCopySowCatalogueAdapter(list, this);
        copySowCatalogueRecyclerView.setLayoutManager(new LinearLayoutManager(DWApplication.getContext()));
        copySowCatalogueRecyclerView.setAdapter(sCopySowCatalogueAdapter);
        sCopySowCatalogueAdapter.setOnItemClickListener(new SCopySowCatalogueAdapter.OnItemClickListener() {
            // Progress text, total length and duration of the lesson being processed. As listener
            // fields they keep their values across taps.
            private String strTimes;
            private int strTime;
            private int play_duration;

            @Override
            public void OnItemClick(View view, int position) {
                // A fresh list on each tap, so entries from an earlier tap are not repeated.
                videoDatas = new ArrayList<>();
                SCourseTabBean.DataBean.ListBean listBean1 = list.get(position);
                // Lessons with live_platform 2 go through the playback login in the else branch;
                // all others open the in-app player.
                if (listBean1.getLive_platform() != 2) {
                    for (int i = 0; i < list.size(); i++) {
                        //配置数据
                        SCourseTabBean.DataBean.ListBean listBean = list.get(i);
                        // Platform-2 lessons are left out of the playlist, as are lessons whose
                        // live_status is 2 (checked below). Only the remaining lessons become
                        // HuodeVideoInfo entries.
                        if (listBean.getLive_platform() == 2) {
                            continue;
                        }
                        play_duration = list.get(i).getPlay_duration();
                        List<SCourseTabBean.DataBean.ListBean.RectBean> rect1 = listBean.getRect();
                        if (list.get(i).getLive_status() != 2) {
                            // With several records, each pass overwrites the values, so the last
                            // record decides progress and time.
                            if (rect1 != null && rect1.size() > 0) {
                                for (int j = 0; j < rect1.size(); j++) {
                                    lecture_at1 = rect1.get(j).getLecture_at();
                                    total_at1 = rect1.get(j).getTotal_at();
                                    if (OtherUtils.isNumeric(total_at1)) {
                                        strTime = Integer.valueOf(total_at1);
                                        // Watched share in percent. Example: lecture_at1 30 of
                                        // total 6000 gives 0.5, which lies in (0, 1) and is shown
                                        // as "1" so it is not rounded away. 3000 of 6000 gives 50,
                                        // which goes to XMathUtil.pronum.
                                        double d1 = (Double.valueOf(lecture_at1) / Double.valueOf(total_at1)) * 100;//计算数据百分比
                                        if (d1 > 0 && d1 < 1) {
                                            strTimes = "1";
                                        } else {
                                            strTimes = XMathUtil.pronum(lecture_at1, strTime);
                                        }
                                        Integer integer = Integer.valueOf(total_at1);
                                        time = integer;
                                    } else {
                                        strTimes = "0";
                                        time = play_duration;
                                        lecture_at1 = 0;
                                    }
                                }
                            } else {
                                strTimes = "0";
                                time = play_duration;
                                lecture_at1 = 0;
                            }
                            // Download year read from preferences and copied into every playlist
                            // entry.
                            String year = SharedPreferencesUtil.getInstance(DWApplication.getContext()).getSP(Constants.DOWNYEAR);
                            String videoTitle = listBean.getPlay_name();
                            int strPlay_duration = listBean.getPlay_duration();
                            String nickname = listBean.getPlay_instructor();
                            String videoId = listBean.getPlay_replay_id();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getPlay_id();
                            int play_sid = listBean.getPlay_sid();
                            // The constructor gets the lesson's play_duration. setVideoTime and
                            // setPlay_duration below use time instead, which may be the record's
                            // total.
                            HuodeVideoInfo mHuodeVideoInfo1 = new HuodeVideoInfo(videoTitle, videoId, strPlay_duration + "", "", nickname);
                            mHuodeVideoInfo1.setNickname(nickname);//讲师
                            mHuodeVideoInfo1.setVideoTime(time + "");//duration 是时长
                            mHuodeVideoInfo1.setVideoTitle(videoTitle);
                            mHuodeVideoInfo1.setVideoId(videoId);
                            mHuodeVideoInfo1.setStrTimes(strTimes + "");
                            // Progress "100" means the lesson is finished, so the entry starts
                            // from 0 rather than from the saved position.
                            if (strTimes.equals("100")) {
                                mHuodeVideoInfo1.setStrTime(0);
                            } else {
                                mHuodeVideoInfo1.setStrTime(lecture_at1);
                            }
                            mHuodeVideoInfo1.setPlay_duration(time);
                            mHuodeVideoInfo1.setIs_coll(is_coll);
                            mHuodeVideoInfo1.setColId(play_id + "");
                            mHuodeVideoInfo1.setSid(play_sid + "");
                            mHuodeVideoInfo1.setCid(play_id + "");
                            mHuodeVideoInfo1.setYear(year);
                            videoDatas.add(mHuodeVideoInfo1);
                        }
                    }
                    // Values of the tapped lesson itself, read again from the list by position.
                    int play_id = list.get(position).getPlay_id();
                    String play_replay_id = list.get(position).getPlay_replay_id();
                    int play_sid = list.get(position).getPlay_sid();
                    String play_name = list.get(position).getPlay_name();
                    int play_duration = list.get(position).getPlay_duration();

                    List<SCourseTabBean.DataBean.ListBean.RectBean> rect = list.get(position).getRect();
                    // strTimes, strTime, time and lecture_at are fields, not locals: a lesson with
                    // no record starts from 0, not from what an earlier click left.
                    lecture_at = 0;
                    strTimes = "0";
                    strTime = 0;
                    // Same percentage rule as in the playlist loop. A non-numeric total leaves
                    // strTimes at "0" but keeps the lecture_at that the record held.
                    if (rect != null) {
                        for (int j = 0; j < rect.size(); j++) {
                            lecture_at = rect.get(j).getLecture_at();
                            total_at = rect.get(j).getTotal_at();
                            if (OtherUtils.isNumeric(total_at)) {
                                strTime = Integer.valueOf(total_at);
                                double d2 = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                if (d2 > 0 && d2 < 1) {
                                    strTimes = "1";
                                } else {
                                    strTimes = XMathUtil.pronum(lecture_at, strTime);
                                }
                                Integer integer = Integer.valueOf(total_at);
                                time = integer;
                            } else {
                                strTimes = "0";
                            }
                        }
                    } else {
                        strTimes = "0";
                    }
                    int is_coll = list.get(position).getIs_coll();
                    // Stores the lesson's play_sid in preferences under Constants.SUBJECT before
                    // the player is launched.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT,play_sid+"");
                    // The player receives the tapped lesson's ids, title, progress and duration,
                    // plus the whole playlist. "strPlay_duration" carries the local play_duration
                    // read above.
                    Intent intent = new Intent(SCopySowCatalogueActivity.this, NewSpeedPlayActivity.class);
                    intent.putExtra("videoId", play_replay_id);
                    intent.putExtra("videoTitle", play_name);
                    intent.putExtra("tag", "1");
                    intent.putExtra("title", s_name);
                    intent.putExtra("strTimes", strTimes);
                    intent.putExtra("strTime", strTime);
                    intent.putExtra("strPlay_duration", play_duration);
                    intent.putExtra("cid", play_id + "");
                    intent.putExtra("sid", play_sid + "");
                    intent.putExtra("type", stype);
                    intent.putExtra("is_coll", is_coll);
                    intent.putExtra("years", years);
                    intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                    // A finished lesson ("100") starts at 0; otherwise playback resumes at
                    // lecture_at.
                    if (strTimes.equals("100")) {
                        intent.putExtra("time", 0);
                    } else {
                        intent.putExtra("time", lecture_at);
                    }
                    startActivity(intent);
                    Log.e("tag", "OnItemClick: dddddddddddddd");
                }else{
                    // Platform-2 lesson: its view URL, app credentials, user id and replay id feed
                    // the playback login.
                    SCourseTabBean.DataBean.ListBean listBean = list.get(position);
                    String live_viewurl = listBean.getLive_viewurl();
                    String live_bao_app_id = listBean.getLive_bao_app_id();
                    String live_bao_app_secret = listBean.getLive_bao_app_secret();
                    String live_bao_user_id = listBean.getLive_bao_user_id();
                    String live_revideo_id = listBean.getLive_revideo_id();
                    loginPlayback(live_viewurl, live_revideo_id, live_bao_app_id, live_bao_app_secret, live_bao_user_id);
                }
            }
        });
    }


    /**
     * Logs into the playback SDK with the lesson's credentials. On success it fills the account
     * config and launches the cloud-class playback screen. It does nothing when the view URL is
     * empty.
     */
    private void loginPlayback(String live_viewurl, String live_revideo_id, String live_bao_app_id, String live_bao_app_secret, String live_bao_uid) {
        if (TextUtils.isEmpty(live_viewurl)) {
            return;
        }
        // 频道号取地址最后一段（去掉查询参数）
        String channelId;
        // Example: a URL ending in "/watch/12345?a=1" gives channel "12345". Without a "?", the
        // whole last path segment is used.
        if (live_viewurl.contains("?")) {
            channelId = live_viewurl.substring(live_viewurl.lastIndexOf("/") + 1, live_viewurl.lastIndexOf("?"));
        } else {
            channelId = live_viewurl.substring(live_viewurl.lastIndexOf("/") + 1);
        }
        Log.e("tag", "loginPlayback: "+channelId+"==="+live_bao_app_id+"===="+live_bao_uid+"==="+live_revideo_id);
        new PLVSceneLoginManager().loginPlaybackNew(live_bao_app_id,live_bao_app_secret,live_bao_uid,channelId,live_revideo_id, new IPLVSceneLoginManager.OnLoginListener<PLVPlaybackLoginResult>() {
            @Override
            public void onLoginSuccess(PLVPlaybackLoginResult result) {

                // The account is set up only after a successful login and before launchPlayback is
                // called.
                PLVLiveChannelConfigFiller.setupAccount(live_bao_uid, live_bao_app_id, live_bao_app_secret);

                PLVLiveChannelType channelType = result.getChannelTypeNew();
                // Only channel types that the cloud-class scene supports are launched; any other
                // type shows a toast.
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    String sp = SharedPreferencesUtil.getInstance(SCopySowCatalogueActivity.this).getSP("phone");
                    String stu_id = SharedPreferencesUtil.getInstance(SCopySowCatalogueActivity.this).getSP("stu_id");
                    String heavInheadInput="";
                    // An 11-character phone number is masked to its first 3 and last 4 characters,
                    // so "12345678901" becomes "123****8901". Any other length leaves the value
                    // empty.
                    if(sp.length()==11) {
                       heavInheadInput = sp.substring(0, 3) + "****" + sp.substring(7, 11);
                    }
                    PLVLaunchResult result1 = PLVLCCloudClassActivity.launchPlayback(SCopySowCatalogueActivity.this, channelId, channelType, live_revideo_id, stu_id, heavInheadInput, "", 0);
                    // A failed launch shows the SDK's error message as a toast.
                    if(!result1.isSuccess()){
                        ToastUtils.showShort(result1.getErrorMessage());
                    }
                } else {
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable cause) {
                // The failure message is shown to the user, and the cause is logged.
                ToastUtils.showShort(errorMessage);
                PLVCommonLog.e("tag", "loginPlayback onLoginFailed:" + cause.getMessage()+"=="+cause.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // A null netLin means the views are not bound, so nothing is updated.
        if(netLin==null){
            return;
        }
        if (object instanceof SCourseTabBean) {
            SCourseTabBean sCourseTabBean = (SCourseTabBean) object;
            int code = sCourseTabBean.getErr();
            String msg = sCourseTabBean.getMsg();
            if (code == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                courseAuditionNullRl.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                SCourseTabBean.DataBean data = sCourseTabBean.getData();
                // A null data here shows neither list items nor the empty layout.
                if (data != null) {
                    List<SCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            setData(list);
                        } else {
                            // 数据为空布局
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 数据为空布局
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // For a non-zero err, the server message is toasted before the failure layout is
                // shown.
                ToastUtil.showText(this, msg);
                loadFail();
            }
        } else if (object instanceof SLiveCourseBean) {
            SLiveCourseBean sLiveCourseBean = (SLiveCourseBean) object;
            int code = sLiveCourseBean.getErr();
            if (code == 0) {
                if(copySowCatalogueRecyclerView==null){
                    return;
                }
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);  netLin.setVisibility(View.GONE);
                courseAuditionNullRl.setVisibility(View.GONE);
                SLiveCourseBean.DataBean data = sLiveCourseBean.getData();
                if (data != null) {
                    List<SLiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // Each live item is copied into a recorded ListBean, so setData and
                            // its tap handler need to handle only one shape.
                            List<SCourseTabBean.DataBean.ListBean> list1 = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                SLiveCourseBean.DataBean.ListBean listBean1 = list.get(i);
                                int is_coll = listBean1.getIs_coll();
                                listBean1.getIs_msg();
                                String live_instructor = listBean1.getLive_instructor();
                                String live_courseware = listBean1.getLive_courseware();
                                int live_s_id = listBean1.getLive_s_id();
                                int live_id = listBean1.getLive_id();
                                int live_at = listBean1.getLive_at();
                                int live_pid = listBean1.getLive_pid();
                                int live_states = listBean1.getLive_states();
                                int live_duration = listBean1.getLive_duration();
                                String cla_url = listBean1.getCla_url();
                                // class_url is written once per item, so the preference ends up
                                // holding the last item's value.
                                SharedPreferencesUtil.getInstance(this).putSP("class_url",cla_url);
                                List<SLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean1.getRect();
                                String live_revideo_id = listBean1.getLive_revideo_id();
                                SCourseTabBean.DataBean.ListBean listBean = new SCourseTabBean.DataBean.ListBean();
                                // Only a record with a non-empty numeric total sets play_duration
                                // to that total and gets a one-entry rect. An empty total uses
                                // live_duration, while a non-numeric total or an empty rect list
                                // sets neither. With several records, the last one that matches
                                // wins.
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int j = 0; j < rect.size(); j++) {
                                            int lecture_at = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();
                                            if (!TextUtils.isEmpty(total_at)) {
                                                if(OtherUtils.isNumeric(total_at)){
                                                    listBean.setPlay_duration(Integer.valueOf(total_at));
                                                    List<SCourseTabBean.DataBean.ListBean.RectBean> list2 = new ArrayList<>();
                                                    SCourseTabBean.DataBean.ListBean.RectBean rectBeans = new SCourseTabBean.DataBean.ListBean.RectBean();
                                                    rectBeans.setLecture_at(lecture_at);
                                                    rectBeans.setTotal_at(total_at);
                                                    list2.add(rectBeans);
                                                    listBean.setRect(list2);
                                                }
                                            } else {
                                                listBean.setPlay_duration(live_duration);
                                            }
                                        }
                                    }
                                } else {
                                    listBean.setPlay_duration(live_duration);
                                }
                                listBean.setIs_coll(is_coll);
                                listBean.setPlay_at(live_at);
                                listBean.setPlay_name(live_courseware);
                                listBean.setPlay_replay_id(live_revideo_id);
                                listBean.setPlay_id(live_id);
                                listBean.setPlay_sid(live_s_id);
                                listBean.setPlay_pid(live_pid);
                                listBean.setPlay_instructor(live_instructor);
                                // Platform 0 is mapped to 1, so such items take the in-app player
                                // path; only platform 2 goes to the playback login.
                                listBean.setLive_platform(listBean1.getLive_platform()==0?1:listBean1.getLive_platform());
                                listBean.setLive_viewurl(listBean1.getLive_viewurl());
                                // live_states becomes live_status, which the playlist builder uses
                                // to skip items with status 2.
                                listBean.setLive_status(live_states);
                                listBean.setLive_bao_app_id(listBean1.getLive_bao_app_id());
                                listBean.setLive_bao_app_secret(listBean1.getLive_bao_app_secret());
                                listBean.setLive_bao_user_id(listBean1.getLive_bao_user_id());
                                listBean.setLive_revideo_id(listBean1.getLive_revideo_id());
                                list1.add(listBean);
                            }
                            setData(list1);
                        } else {
                            // 数据为空布局
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 数据为空布局
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 数据为空布局
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                }
            } else {
                // Unlike the recorded branch, no message is toasted here.
                loadFail();
            }
        }
    }


    @Override
    public void onFaile(String error) {
        dismissLoading();
        // A null textOne means the views are not bound.
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }

    /**
     * Shows the load-failed text and the retry button. Unlike onFaile, it also hides ll and leaves
     * the visibility of the list and the empty layout unchanged.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    //--------网络异常处理----------
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.ll)
    RelativeLayout ll;
    //-------无数据处理-----------
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private List<String> list;
    private String class_url;

    /**
     * Retry shows the loading indicator, switches back to the content container and reloads.
     * net_lin is registered here but matches no case.
     */
    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_copy_sow_catalogue;
    }
}
