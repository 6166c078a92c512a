/*
 * Lists the lessons of one live course and, when a lesson with a finished playback is tapped,
 * fetches the playback list and opens the player with it. initView reads the course id and name
 * that newInstance put in the arguments, and initData asks the presenter for the lessons. Both
 * replies come back through onScuess, which tells them apart by bean type. The tapped lesson waits
 * in picked between the playback request and its reply, and error codes and failures end in
 * onFaile, which shows the retry panel.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.adapter.slive.SPlaybackCourseListAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.slive.SOpenBackBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播课的课次（newclass/new_class）：点一节已生成回放的课次，取全部回放（newclass/review_s）后进播放页
 */
public class SLiveLessonFragment extends BaseFragment implements Contract.BaseView {

    private RecyclerView recyclerView;
    private TextView empty;
    private View netLin;
    private String sId;
    private String sName;
    /**
     * Lesson rows from the last reply; the adapter's click positions index into this same list.
     */
    private List<SCourseTabBean.DataBean.ListBean> lessons;
    /** 点中的课次，回放列表回来后从它开始播放 */
    private SCourseTabBean.DataBean.ListBean picked;

    /**
     * initView reads the arguments back, so the keys here must match the ones used there.
     */
    public static SLiveLessonFragment newInstance(String sId, String sName) {
        SLiveLessonFragment fragment = new SLiveLessonFragment();
        Bundle args = new Bundle();
        args.putString("s_id", sId);
        args.putString("s_name", sName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_s_live_lesson;
    }

    @Override
    protected void initView(View view) {
        // Expects the fragment to have been created through newInstance, which is what fills these
        // arguments.
        sId = getArguments().getString("s_id");
        sName = getArguments().getString("s_name");
        recyclerView = view.findViewById(R.id.live_lesson_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        empty = view.findViewById(R.id.live_lesson_empty);
        netLin = view.findViewById(R.id.net_lin);
        // Retry reruns the lesson request, and the next good reply hides the panel again.
        view.findViewById(R.id.retry).setOnClickListener(v -> initData());
    }

    /**
     * The token saved in shared preferences goes into the Authorization header of both requests.
     */
    private HashMap<String, Object> header() {
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        return header;
    }

    /**
     * The lesson list request and the playback list request both use these parameters.
     */
    private HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("s_id", sId);
        params.put("typ", 2);
        params.put("rule", "1");
        return params;
    }

    @Override
    protected void initData() {
        showLoading();
        // Each request gets a fresh presenter, and its reply comes back through onScuess or
        // onFaile.
        new SCourseTabPresenter(this).starts(header(), params());
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // Skips the reply if initView has not bound the views yet.
        if (recyclerView == null) {
            return;
        }
        if (obj instanceof SCourseTabBean) {
            SCourseTabBean bean = (SCourseTabBean) obj;
            // A non-zero err counts as a failure and shows the retry panel instead of the list.
            if (bean.getErr() != 0) {
                onFaile(bean.getMsg());
                return;
            }
            netLin.setVisibility(View.GONE);
            lessons = bean.getData().getList();
            // An empty list shows the empty label but still sets a new adapter, which replaces any
            // older rows.
            empty.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
            SPlaybackCourseListAdapter adapter = new SPlaybackCourseListAdapter(lessons, getContext());
            adapter.setOnItemClickListener((view, position) -> play(lessons.get(position)));
            recyclerView.setAdapter(adapter);
        } else if (obj instanceof SOpenBackBean && picked != null) {
            ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();
            for (SOpenBackBean.DataBean.ListBean b : ((SOpenBackBean) obj).getData().getList()) {
                // Only entries in state 3 go into the player's list. For example, from entries in
                // states 3, 2 and 3, only the first and third are kept, in that order.
                if (b.getLive_states() == 3) {
                    // Duration and ids become text through + "", the form these video info fields
                    // take.
                    HuodeVideoInfo info = new HuodeVideoInfo(b.getLive_courseware(), b.getLive_revideo_id(), b.getLive_duration() + "", "", b.getLive_instructor());
                    info.setVideoTitle(b.getLive_courseware());
                    info.setVideoId(b.getLive_revideo_id());
                    info.setVideoTime(b.getLive_duration() + "");
                    info.setIs_coll(b.getIs_coll());
                    info.setColId(b.getLive_id() + "");
                    info.setCid(b.getLive_id() + "");
                    info.setSid(b.getLive_s_id() + "");
                    info.setYear(b.getYears() + "");
                    videoDatas.add(info);
                }
            }
            // The starting video id and title come from the tapped lesson, while videoDatas
            // carries the whole filtered playback list.
            Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
            intent.putExtra("videoId", picked.getLive_revideo_id());
            intent.putExtra("videoTitle", picked.getPlay_name());
            intent.putExtra("tag", "1");
            intent.putExtra("title", sName);
            intent.putExtra("cid", picked.getPlay_id() + "");
            intent.putExtra("sid", picked.getPlay_sid() + "");
            // type and playback are ints and the other extras are strings, so the player must read
            // each one with the matching getter.
            intent.putExtra("type", 2);
            intent.putExtra("playback", 1);
            intent.putParcelableArrayListExtra("videoDatas", videoDatas);
            picked = null;
            startActivity(intent);
        }
    }

    /** 状态 3 有回放；2 回放生成中；其余为直播未结束 */
    private void play(SCourseTabBean.DataBean.ListBean lesson) {
        // Status 3 stores the lesson and requests the playback list. Status 2 shows the generating
        // notice and any other status, such as 1, shows the not-ended notice, and neither sends a
        // request.
        if (lesson.getLive_status() == 3) {
            picked = lesson;
            new SCourseTabPresenter(this).startPlayBack(header(), params());
        } else {
            ToastUtil.showText(getContext(), lesson.getLive_status() == 2 ? "回放生成中，请耐心等待" : "直播尚未结束，暂无回放");
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Returns if the views are not bound yet. The msg argument is never shown: the panel
        // always gets the same two fixed lines.
        if (netLin == null) {
            return;
        }
        ((TextView) netLin.findViewById(R.id.text_one)).setText("数据加载失败");
        ((TextView) netLin.findViewById(R.id.text_two)).setText("请点击重试");
        netLin.setVisibility(View.VISIBLE);
    }
}
