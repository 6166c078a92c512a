/*
 * Plays one lesson with the SDK player, either online by video id or from a downloaded file, and
 * shows a list of the course's lessons that can be tapped. A one-second tick keeps the time label
 * and play button in step and stops playback at the known duration. Progress is reported by
 * record, which measures from startAt. It runs on pause and before switching lessons, and it
 * either posts the listening record or, for downloads, updates the stored download info.
 * Collecting and downloading act on the current lesson, and only the add-favourite reply is
 * handled, using the collecting flag.
 */
package io.dcloud.shangerxue.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.AddLiCoursePresenter;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放页：经视频 SDK 的播放器播放一节课（在线课按 videoId，已下载的按本地文件），
 * 列出同一课程的课节可切换，收藏 / 取消收藏、下载当前课节；离开或换课时上报听课记录。
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    /**
     * One player instance is reused for every lesson; play resets it before loading another.
     */
    private final DWMediaPlayer player = new DWMediaPlayer();
    private AddLiCoursePresenter presenter;
    private TextView title, time, play, coll;
    private LinearLayout list;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * The entry of videoDatas being played. It is compared by reference to highlight its row and
     * to ignore taps on it, and it stays null when no list entry matches videoId.
     */
    private HuodeVideoInfo current;
    private String videoId, videoTitle, cid, sid;
    /** 时长、本段开始播放的位置，单位秒 */
    private int duration, startAt;
    /**
     * A value of 1 means the lesson is in favourites; any other value is treated as not collected.
     */
    private int isColl;
    /**
     * local marks a session playing a downloaded file. collecting is true while an add-favourite
     * request is waiting for its reply.
     */
    private boolean local, collecting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int at = player.getCurrentPosition() / 1000;
            // Playback is held at the known duration. With duration 300 and a position of 301 s,
            // the player is paused and set back to 300 s, and the label reads 05:00 / 05:00. A
            // duration of 0 turns this check off.
            if (duration > 0 && at >= duration) {
                player.pause();
                player.seekTo(duration * 1000);
                at = duration;
            }
            time.setText(clock(at) + " / " + clock(duration));
            play.setText(player.isPlaying() ? "暂停" : "播放");
            // The tick reschedules itself, so each caller removes pending callbacks first to keep
            // only one chain running.
            time.postDelayed(this, 1000);
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.speed_title);
        time = findViewById(R.id.speed_time);
        play = findViewById(R.id.speed_play);
        coll = findViewById(R.id.speed_coll);
        list = findViewById(R.id.speed_list);
        findViewById(R.id.speed_back).setOnClickListener(v -> finish());
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            play.setText(player.isPlaying() ? "暂停" : "播放");
        });
        coll.setOnClickListener(v -> collect());
        findViewById(R.id.speed_down).setOnClickListener(v -> download());
    }

    @Override
    protected void initData() {
        presenter = new AddLiCoursePresenter(this);
        Intent intent = getIntent();
        local = intent.getBooleanExtra("isLocalPlay", false);
        if (local) {
            // 已下载的课：从上次看到的位置（秒）接着放
            DownloadInfo info = (DownloadInfo) intent.getSerializableExtra("downloadInfo");
            videoId = info.getVideoId();
            videoTitle = info.getTitle();
            duration = seconds(info.getVideoTime());
            coll.setVisibility(View.GONE);
            findViewById(R.id.speed_down).setVisibility(View.GONE);
            player.setDataSource(intent.getStringExtra("path"));
            // The time extra is read as a long here but as an int in the online case below.
            open((int) intent.getLongExtra("time", 0));
            return;
        }
        videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        isColl = intent.getIntExtra("is_coll", 0);
        duration = intent.getIntExtra("strPlay_duration", 0);
        if (videoDatas != null) {
            // Every entry with a matching video id is selected in turn, so when there are
            // duplicates the last one becomes current.
            for (HuodeVideoInfo info : videoDatas) {
                if (info.getVideoId() != null && info.getVideoId().equals(videoId)) {
                    select(info);
                }
            }
        }
        // A time extra wins. Otherwise the start position is the current lesson's stored time, or
        // 0 when nothing matched.
        play(intent.getIntExtra("time", current == null ? 0 : current.getStrTime()));
    }

    /** 把列表里的一节课设为当前课 */
    private void select(HuodeVideoInfo info) {
        current = info;
        videoId = info.getVideoId();
        videoTitle = info.getVideoTitle();
        cid = info.getCid();
        sid = info.getSid();
        isColl = info.getIs_coll();
        duration = seconds(info.getVideoTime());
    }

    /** 在线播放当前课，并刷新收藏状态和课节列表 */
    private void play(int at) {
        player.reset();
        player.setVideoPlayInfo(videoId);
        coll.setText(isColl == 1 ? "已收藏" : "收藏");
        list.removeAllViews();
        if (videoDatas != null) {
            int pad = OtherUtils.dip2px(this, 16);
            for (HuodeVideoInfo info : videoDatas) {
                TextView row = new TextView(this);
                row.setText(info.getVideoTitle());
                row.setPadding(pad, pad, pad, pad);
                // The rows are rebuilt on every play call, so the highlight follows the new
                // current lesson.
                row.setTextColor(getResources().getColor(info == current ? R.color.dataApp : R.color.black));
                row.setOnClickListener(v -> {
                    if (info != current) {
                        // record runs before select, so the finished lesson's cid, sid and startAt
                        // are still in place when it is reported.
                        record();
                        select(info);
                        play(info.getStrTime());
                    }
                });
                list.addView(row);
            }
        }
        open(at);
    }

    private void open(int at) {
        title.setText(videoTitle);
        // The seek and start wait until the player is prepared. The tick also runs right away, so
        // the label shows the start position before the video is ready.
        player.setOnPreparedListener(mp -> {
            player.seekTo(at * 1000);
            player.start();
            time.removeCallbacks(tick);
            tick.run();
        });
        player.prepareAsync();
        // startAt marks where this stretch began, and record counts listening time from it.
        startAt = at;
        time.removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        // Leaving the screen reports the progress so far. Pausing first keeps the position fixed
        // while it is read.
        record();
    }

    @Override
    protected void onDestroy() {
        // The tick is removed before release so it never reads from a released player.
        time.removeCallbacks(tick);
        player.release();
        super.onDestroy();
    }

    /**
     * 上报本段听课：看到的位置、时长和本段听了多少秒；没有往前播放就不报。
     * 已下载的课记在本地的下载信息里。
     */
    private void record() {
        int at = player.getCurrentPosition() / 1000;
        // Nothing is reported unless playback moved forward, so seeking backwards or not playing
        // at all sends nothing.
        if (at <= startAt) {
            return;
        }
        if (local) {
            for (DownloadWrapper wrapper : DownloadController.downloadedList) {
                DownloadInfo info = wrapper.getDownloadInfo();
                if (videoId.equals(info.getVideoId())) {
                    // The downloaded info stores the position in milliseconds, so 300 s becomes
                    // 300000.
                    info.setCurrentTime(at * 1000L);
                    info.setSchedule(XMathUtil.pronum(at, duration));
                }
            }
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("cid", cid);
            param.put("sid", sid);
            param.put("typ", getIntent().getIntExtra("type", 0));
            param.put("years", getIntent().getIntExtra("years", 0));
            param.put("lecture_at", at);
            param.put("total_at", duration);
            // dur is the number of seconds listened in this stretch: from startAt 120 to at 300,
            // it is 180.
            param.put("dur", at - startAt);
            presenter.addlistenerCourse(param, header());
        }
        // Moving startAt forward means the next report covers only new listening, so no second is
        // counted twice.
        startAt = at;
    }

    /** 收藏或取消收藏当前课 */
    private void collect() {
        Map<String, Object> param = new HashMap<>();
        param.put("s_id", cid);
        if (isColl == 1) {
            presenter.deleteColl(param, header());
            // Removing a favourite updates the label at once without waiting for the reply, while
            // adding one waits for onScuess.
            setColl(0);
        } else {
            param.put("kc_id", sid);
            param.put("type", getIntent().getIntExtra("type", 0));
            collecting = true;
            presenter.addColl(param, header());
        }
    }

    private void setColl(int value) {
        isColl = value;
        if (current != null) {
            current.setIs_coll(value);
        }
        coll.setText(value == 1 ? "已收藏" : "收藏");
    }

    /** 把当前课加入下载列表（按项目、课程、科目归类） */
    private void download() {
        // Both waiting and finished downloads are checked, so the same video id is not queued
        // twice.
        List<DownloadWrapper> all = new ArrayList<>(DownloadController.downloadingList);
        all.addAll(DownloadController.downloadedList);
        for (DownloadWrapper wrapper : all) {
            if (videoId.equals(wrapper.getDownloadInfo().getVideoId())) {
                ToastUtil.showText(this, "已在下载列表中");
                return;
            }
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        DownloadInfo info = new DownloadInfo(videoId, videoTitle, ".mp4");
        info.setVideoTime(duration + "");
        info.setProId(sp.getSP(Constants.downloadingProId));
        info.setProTitle(sp.getSP(Constants.downloadingProName));
        info.setCourse(sp.getSP("course"));
        info.setCourseId(sid);
        info.setSubjectId(sid);
        info.setSubject(getIntent().getStringExtra("title"));
        info.setStuId(sp.getSP("stu_id"));
        DownloadController.insertDownloadInfo(info);
        ToastUtil.showText(this, "已加入下载列表");
    }

    private Map<String, Object> header() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        return header;
    }

    private static int seconds(String text) {
        // Text that is not a number gives 0, which also turns off the duration stop in the tick;
        // "125" gives 125.
        return OtherUtils.isNumeric(text) ? Integer.parseInt(text) : 0;
    }

    private static String clock(int s) {
        // Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05.
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onScuess(Object object) {
        // Replies that arrive while collecting is false, such as listening-record or
        // remove-favourite replies, are ignored.
        if (collecting && object instanceof RegistBean) {
            collecting = false;
            RegistBean bean = (RegistBean) object;
            if (bean.getErr() == 0) {
                setColl(1);
            }
            ToastUtil.showText(this, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String msg) {
        // The flag is cleared on any failure, so a later unrelated reply is not taken as the
        // favourite result.
        collecting = false;
        ToastUtil.showText(this, "网络异常，请稍后再试");
    }
}
