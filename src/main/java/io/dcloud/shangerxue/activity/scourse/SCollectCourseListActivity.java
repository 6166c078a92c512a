/*
 * Lists the courses saved in one collection, whose id and title arrive as intent extras, and opens
 * the player for a chosen course. getData sends the stored token and the collection id to
 * STopicCollPresenter, and onScuess branches on the type of bean that comes back. A list bean
 * fills the RecyclerView, and an item tap records that row in dataBean and asks
 * SCourseTabPresenter for course or live detail. A detail bean is turned into HuodeVideoInfo
 * entries with progress values, and setData then starts NewSpeedPlayActivity. The toolbar button
 * switches an edit mode in which select-all and delete are handed to the adapter, and onFaile
 * shows a network or load-failure panel with a retry button.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.adapter.scourse.SCollectCourseListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.sbean.SCollListBean;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.slive.SLiveCourseBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.presenter.smy.STopicCollPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Contract.BaseView for every presenter it creates, so list replies and
 * playback-detail replies all come back through the one onScuess method.
 */
public class SCollectCourseListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    /**
     * Rebuilt on each non-empty list reply, so it is null until the first list arrives; the click
     * handlers check for that.
     */
    private SCollectCourseListAdapter sCollectCourseListAdapter;
    /**
     * Playlist handed to the player; it is replaced, not appended to, on each detail reply.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Progress of the course currently being converted; as a field it keeps the value of the last
     * progress record read.
     */
    private int lecture_at;
    /**
     * Percentage text for the course being converted: "1", "0" or the result of XMathUtil.pronum.
     */
    private String strTimes;
    private int lecture_at1;
    /**
     * The list row last tapped; setData reads it, so a detail reply is only usable after an item
     * click has set it.
     */
    private SCollListBean.DataBean dataBean;
    private String name;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.index)
    TextView index;
    /**
     * Sent as course_id in every list request.
     */
    private String coll_id;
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

    @Override
    protected void initView() {
        // The right toolbar button starts as "编辑"; onViewClicked compares against this exact text
        // to know which mode is active.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the front, so courses uncollected
        // elsewhere drop out of it.
        getData();
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Both extras may be absent, in which case getStringExtra returns null and the title and
        // request id are null.
        coll_id = intent.getStringExtra("coll_id");
        name = intent.getStringExtra("name");
        toolbarTitle.setText(name);
        getData();
        // Load-more is switched on and at once marked as having no more data, and the static
        // footer text is set to empty, so pulling up loads nothing and shows no message.
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        collectCourseListRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isFinishing()) {
                return;
            }
            // The reload is delayed 2000 ms; finishRefresh is only called after the request is
            // sent, not when its reply arrives.
            collectCourseListRecyclerView.postDelayed(() -> {
                getData();
                // The view field may have been cleared by the time the delayed task runs, so it is
                // checked before the spinner is stopped.
                if (collectCourseListRefreshLayout == null) {
                    return;
                }
                collectCourseListRefreshLayout.finishRefresh();
            }, 2000);
        });
    }

    /*
     * 获取收藏课程列表
     * */
    public void getData () {
        // The saved token goes into the first map, under the Authorization key, and the collection
        // id goes into the second map.
        String sp = SharedPreferencesUtil.getInstance(this).getSP("token");
        // A new presenter is built on every call, with this activity passed in as the view.
        STopicCollPresenter sTopicCollPresenter = new STopicCollPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization",sp);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("course_id",coll_id);

        sTopicCollPresenter.co_list(map,map2);
    }

    /**
     * Empty-state panel: the shared net_lin layout is reused with the wushou image and a "nothing
     * collected" message, the second text line is hidden and the list is hidden.
     */
    public void noData () {
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onScuess(Object bean) {

        // Runs for every reply type, so the loading indicator shown by retry is cleared whatever
        // comes back.
        dismissLoading();

        // A list reply. It is checked with a separate if, so the course and live branches below
        // still run their own instanceof tests on the same bean.
        if (bean instanceof SCollListBean) {
            SCollListBean bean1 = (SCollListBean)bean;
            int err = bean1.getErr();
            String msg = bean1.getMsg();

            // A non-zero err shows the server message as a toast and leaves the current views as
            // they are.
            if ( err == 0 ) {
                List<SCollListBean.DataBean> data = bean1.getData();

                // A null list and an empty list both end in noData.
                if (data != null) {
                    if (data.size() > 0) {
                        // The bound views may already be cleared, in which case the reply is
                        // dropped before the adapter is built.
                        if (netLin == null) {
                            return;
                        }
                        netLin.setVisibility(View.GONE);
                        if (collectCourseListRecyclerView == null) {
                            return;
                        }
                        collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                        /*
                         * 首先，非编辑模式 点击进入 直播/回播
                         * 其次，编辑模式 点击单选，全选，取消全选
                         * */
                        sCollectCourseListAdapter = new SCollectCourseListAdapter(this, data,this, toolbarRightTest,collectCourseListRlText,collectCourseListRlAlltext,collectCourseListRl);
                        // The adapter receives the toolbar button and the bottom-bar views along
                        // with the rows. The layout manager and adapter are replaced on each
                        // reload, so selections held by the old adapter are lost.
                        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseListRecyclerView.setAdapter(sCollectCourseListAdapter);
                        sCollectCourseListAdapter.setOnItemClickListener((view, position) -> {
                            // Kept in a field so that setData can read this row's id, name and
                            // type once the detail reply arrives.
                            dataBean = data.get(position);
                            int type = data.get(position).getType();
                            int kc_id = data.get(position).getKc_id();

                            String sp = SharedPreferencesUtil.getInstance(SCollectCourseListActivity.this).getSP("token");
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("Authorization",sp);

                            HashMap<String, Object> map2 = new HashMap<String, Object>();
                            // Request body: the row's kc_id as s_id, its type as typ, and rule
                            // fixed at "1".
                            map2.put("s_id",kc_id);
                            map2.put("typ",type);
                            map2.put("rule","1");

                            Log.e("tag", "OnItemClick: " + type );

                            if (NetUtil.isNetworkAvailable(SCollectCourseListActivity.this)) {
                                // Type 1 uses starts and every other type uses startsLive. With no
                                // network, a toast is shown and no request is sent.
                                if (type == 1) {
                                    new SCourseTabPresenter(this).starts(hashMap, map2);
                                } else {
                                    new SCourseTabPresenter(this).startsLive(hashMap, map2);
                                }
                            } else {
                                ToastUtil.showText(this, "网络不可用，请检查网络");
                            }
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(SCollectCourseListActivity.this, msg);
            }
        }

        // Course-detail reply. Each lesson in the list becomes one HuodeVideoInfo, with progress
        // taken from its rect records.
        if (bean instanceof SCourseTabBean) {

            SCourseTabBean bean2 = (SCourseTabBean)bean;

            int err2 = bean2.getErr();
            String msg2 = bean2.getMsg();

            if ( err2 == 0) {
                List<SCourseTabBean.DataBean.ListBean> data2 = bean2.getData().getList();
                int duration = 0;
                // A null or empty lesson list builds nothing and does not call setData, so the
                // player is not opened.
                if (data2 != null && data2.size() > 0) {
                    videoDatas = new ArrayList<HuodeVideoInfo>();

                    for (int i = 0; i < data2.size() ; i++) {

                        SCourseTabBean.DataBean.ListBean listBean = data2.get(i);

                        List<SCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                        int play_id = listBean.getPlay_id();
                        String play_name = listBean.getPlay_name();
                        String play_instructor = listBean.getPlay_instructor();
                        // Starts as the lesson's own play_duration. It is replaced by total_at, or
                        // by 0, whenever rect records exist.
                        duration = listBean.getPlay_duration();
                        String play_replay_id = listBean.getPlay_replay_id();
                        int is_coll = listBean.getIs_coll();
                        int play_sid = listBean.getPlay_sid();

                        if (rect != null && rect.size() > 0) {
                            // Each pass overwrites lecture_at, strTimes and duration, so only the
                            // last rect record counts. For example, records with lecture_at 100
                            // then 300 leave lecture_at at 300.
                            for (int j = 0; j < rect.size (); j++) {
                                lecture_at = rect.get(j).getLecture_at();
                                String total_at = rect.get(j).getTotal_at();
                                // When total_at is not numeric, the percentage is "0" and the
                                // duration becomes 0, not the play_duration.
                                if (OtherUtils.isNumeric(total_at)) {

                                    int i2 = Integer.valueOf(total_at);
                                    Double d = Double.valueOf(lecture_at)/Double.valueOf(total_at);
                                    Double vv = d*100;

                                    // Progress above 0 but below 1 percent is shown as "1". For
                                    // example, lecture_at 3 and total_at 600 give 0.005 × 100 =
                                    // 0.5, which becomes "1"; only other values go through
                                    // XMathUtil.pronum.
                                    if (vv > 0 && vv < 1) {
                                        strTimes = "1";
                                    } else {
                                        strTimes = XMathUtil.pronum(lecture_at,i2);
                                    }

                                    duration = Integer.valueOf(total_at);
                                } else {
                                    strTimes = "0";
                                    duration = 0;
                                }
                            }
                        } else {
                            // With no progress records, the progress is 0 and the percentage "0",
                            // while duration keeps play_duration.
                            lecture_at = 0;
                            strTimes = "0";
                        }

                        // The duration is passed to the constructor and again to setVideoTime,
                        // both as strings. The play id is used for both the collection id and the
                        // cid.
                        HuodeVideoInfo infos = new HuodeVideoInfo(play_name, play_replay_id, duration+"", "", play_instructor);
                        infos.setNickname(play_instructor);
                        infos.setVideoTime(duration+"");
                        infos.setVideoTitle(play_name);
                        infos.setVideoId(play_replay_id);
                        //播放百分比
                        infos.setStrTimes(strTimes+"");
                        //播放进度
                        infos.setStrTime(lecture_at);
                        infos.setIs_coll(is_coll);

                        infos.setColId(play_id+"");
                        infos.setSid(play_sid+"");
                        infos.setCid(play_id+"");

                        videoDatas.add(infos);
                    }

                    // Called once, after every lesson has been converted.
                    setData();
                }

            } else {
                ToastUtil.showText(SCollectCourseListActivity.this, msg2);
            }
        } else  if (bean instanceof SLiveCourseBean) {

            SLiveCourseBean bean4 = (SLiveCourseBean) bean;

            if (bean4.getErr() == 0) {
                SLiveCourseBean.DataBean data = bean4.getData();

                if (data != null) {
                    List<SLiveCourseBean.DataBean.ListBean> list = data.getList();

                    // Reassigned from each entry's live_duration and then possibly replaced by
                    // total_at, so it holds no value from one entry to the next.
                    int duration = 0;

                    if (list != null && list.size() > 0) {
                        videoDatas = new ArrayList<HuodeVideoInfo>();

                        for (int i = 0; i < list.size(); i++) {

                            SLiveCourseBean.DataBean.ListBean listBean = list.get(i);

                            String live_courseware = listBean.getLive_courseware(); //直播名
                            duration = listBean.getLive_duration();//直播播放时长
                            String live_revideo_id = listBean.getLive_revideo_id(); //直播回放码
                            String live_instructor = listBean.getLive_instructor();//直播教师名
                            int is_coll = listBean.getIs_coll();
                            int live_id = listBean.getLive_id();//直播id
                            int live_s_id = listBean.getLive_s_id();//直播sid
                            int live_states = listBean.getLive_states();//直播状态

                            // Only entries whose live_states is 3 become playlist items. If none
                            // match, videoDatas stays empty and setData will not start the player.
                            if (live_states == 3) {
                                List<SLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();//直播进度

                                HuodeVideoInfo infos = new HuodeVideoInfo(live_courseware, live_revideo_id, duration + "", "", "");
                                infos.setNickname(live_instructor);
                                infos.setVideoTitle(live_courseware);
                                infos.setVideoId(live_revideo_id);
                                infos.setIs_coll(is_coll);
                                infos.setColId(live_id+"");
                                infos.setSid(live_s_id+"");
                                infos.setCid(live_id+"");
                                if (rect != null && rect.size() > 0) {
                                    if (rect.size() > 0) {
                                        for (int j = 0; j < rect.size (); j++) {
                                            // lecture_at1 is a field; an entry without progress
                                            // records sets it to 0 in the else branch below.
                                            lecture_at1 = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();

                                            // Progress is written for each record, and the write
                                            // after the loop keeps the last one.
                                            infos.setStrTime(lecture_at1);
                                            if (OtherUtils.isNumeric(total_at)) {

                                                Double d = Double.valueOf(lecture_at1)/Double.valueOf(total_at);
                                                Double vv = d*100;

                                                // The same under-1-percent rule as the course
                                                // branch. For example, lecture_at 5 against total_at
                                                // "1000" gives 0.5, so the percentage is "1".
                                                if (vv > 0 && vv < 1) {
                                                    infos.setStrTimes("1");
                                                } else {
                                                    infos.setStrTimes(XMathUtil.pronum(lecture_at1,Integer.valueOf(total_at)));
                                                }
                                                // The recorded total replaces live_duration as the
                                                // playback length for this entry.
                                                duration = Integer.valueOf(total_at);
                                            } else {
                                                infos.setStrTimes("0");
                                                duration = 0;
                                            }
                                        }
                                    }
                                } else {
                                    // With no progress records, the entry shows "0" percent. The
                                    // live_duration set earlier stays as its length.
                                    infos.setStrTimes("0");
                                    lecture_at1 = 0;
                                }

                                // This is written after the loop, so the last progress record (or
                                // 0 when there is none) is what the player gets.
                                infos.setStrTime(lecture_at1);
                                infos.setVideoTime(duration+"");
                                videoDatas.add(infos);
                            }
                        }
                        // Reached whenever the live list is non-empty, even if no entry had state
                        // 3.
                        setData();
                    }
                }
            }
        }
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.collect_course_list_rl_text,R.id.collect_course_list_rl_alltext,R.id.retry,R.id.collect_course_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // The current text decides the mode: "编辑" means not editing, so the button
                // switches to "取消" and shows the bottom bar.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (sCollectCourseListAdapter != null) {
                        // setGuan is called with true when edit mode starts and with false when it
                        // ends; the state is held by the adapter.
                        sCollectCourseListAdapter.setGuan(true);
                    }
                } else {
                    toolbarRightTest.setText("编辑");
                    collectCourseListRl.setVisibility(View.GONE);
                    if (sCollectCourseListAdapter != null) {
                        sCollectCourseListAdapter.setGuan(false);
                        // Leaving edit mode hides the bottom bar; once an adapter exists it also
                        // resets the delete label and clears every selection.
                        collectCourseListRlAlltext.setText("删除");
                        sCollectCourseListAdapter.unSelectAll();
                    }
                }
                break;
            case R.id.retry:
                // The loading indicator is shown before the new request; onScuess or onFaile
                // clears it.
                showLoading();
                getData();
                break;
            case R.id.collect_course_list_rl_alltext:
                if (sCollectCourseListAdapter != null) {
                    // Deleting the selected rows is left entirely to the adapter.
                    sCollectCourseListAdapter.deletingData();
                }
                break;
            case R.id.collect_course_list_rl_text:
                // The label toggles between "全选" and "取消全选". The label flips even when no adapter
                // exists yet, but the delete button is only changed when one does.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (sCollectCourseListAdapter != null) {
                        sCollectCourseListAdapter.selectAll();
                        // The delete label shows the adapter's checked count after selecting all.
                        // For example, with 4 rows it reads "删除(4)" in the deep colour and is
                        // enabled.
                        int getchecked = sCollectCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除("+getchecked+")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                }else{
                    collectCourseListRlText.setText("全选");
                    if (sCollectCourseListAdapter != null) {
                        sCollectCourseListAdapter.unSelectAll();
                        // Unselecting all resets the delete button to plain "删除", in the thin
                        // colour, and disabled.
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_collect_course_list;
    }

    public void setData () {
        // Every launch parameter comes from the tapped row, not from the detail reply; the reply
        // only supplies the playlist.
        String coll_url = dataBean.getColl_url();
        int kc_id = dataBean.getKc_id();
        String coll_name = dataBean.getColl_name();
        dataBean.getColl_lecture_at();
        int coll_sid = dataBean.getColl_sid();
        int type = dataBean.getType();

        // Stores the row's kc_id as a string under Constants.SUBJECT, through the application
        // context.
        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, "" + kc_id + "");

        Intent intent = new Intent(SCollectCourseListActivity.this, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", coll_url);
        intent.putExtra("videoTitle", coll_name);
        intent.putExtra("tag", "1");
        intent.putExtra("title", name);
        // The extras are crossed over: coll_sid is sent as "cid" and kc_id as "sid".
        intent.putExtra("cid", ""+coll_sid);
        intent.putExtra("sid", ""+kc_id);
        // The playlist goes as a parcelable list. The type extra lets the player tell course rows
        // from live rows.
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("type", type);

        // The player is started only if at least one playlist entry was built. For example, a live
        // reply where no entry has state 3 opens nothing.
        if (videoDatas != null && videoDatas.size() > 0) {
            startActivity(intent);
        }
    }

    @Override
    public void onFaile(String msg) {
        // Any failed request, whether a list load or a detail load, replaces the list with the
        // error panel.
        dismissLoading();
        errorData();
    }


    public void errorData () {

        // textOne is used as the sign that the views are still bound; if it is null, nothing is
        // changed.
        if (textOne == null) {
            return;
        }
        // The message depends on the network check at this moment: no network shows the net image,
        // otherwise the load_fail image with a retry hint.
        if(!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The retry button is shown in both cases; tapping it calls getData again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseListRecyclerView.setVisibility(View.GONE);

    }

}
