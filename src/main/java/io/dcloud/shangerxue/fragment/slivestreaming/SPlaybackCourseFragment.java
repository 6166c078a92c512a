/*
 * Shows live-stream playback courses in a pull-to-refresh list, with an error panel and an
 * empty-state message as fallbacks. getData sends the stored token through SLivePresenter. The
 * presenter is given this fragment as its Contract.BaseView, whose onScuess and onFaile overrides
 * handle the reply. onScuess keeps only entries with at least one sub-item whose cscount is
 * nonzero, removes repeats, builds a new adapter and wires item clicks to open
 * SCopySowCatalogueActivity. Pull-to-refresh, showing the fragment again after it was hidden, and
 * the retry button each call getData again, while noData picks the empty message from two stored
 * flags.
 */
package io.dcloud.shangerxue.fragment.slivestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.scourse.SCopySowCatalogueActivity;
import io.dcloud.shangerxue.adapter.slive.SPlaybackCourseAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.slive.SPlaybackCourseBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.live.SLivePresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SPlaybackCourseFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The views below are filled in by SPlaybackCourseFragment_ViewBinding and set back to null by
     * its unbind, which is why the callbacks check netLin or the refresh layout for null before
     * touching any view.
     */
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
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
    private String mParam1;
    private String mParam2;
    private SPlaybackCourseAdapter sPlaybackCourseAdapter;
    /**
     * Raw entries from the last successful reply; it is replaced by a new list on each success.
     */
    private List<SPlaybackCourseBean.DataBean> list;
    /**
     * Entries with a nonzero cscount, added once per matching sub-item, before repeats are
     * removed.
     */
    private List<SPlaybackCourseBean.DataBean> newList;

    /**
     * Stores both strings in the arguments bundle so they survive re-creation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static SPlaybackCourseFragment newInstance(String param1, String param2) {
        SPlaybackCourseFragment fragment = new SPlaybackCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_playback_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View inflateView) {
        // After a pull, waits 1000 ms on the list's handler and then reloads; finishRefresh runs
        // right after the request is sent, not when the reply arrives.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                if (collectCourseRecyclerView != null) {
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the one-second delay, so
                            // return before any null view is touched.
                            if (collectCourseRefreshLayout == null) return;
                            if (list != null) {
                                list.clear();
                                if (sPlaybackCourseAdapter != null) {
                                    sPlaybackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            getData();
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only this first load shows the loading indicator; pull-to-refresh and onHiddenChanged
        // reload without it, and onScuess or onFaile dismisses it.
        showLoading();
        getData();
    }

    public void getData() {
        // The token saved under "token" is sent as the Authorization entry, and a fresh presenter
        // is created for every request.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        SLivePresenter contractPresenter = new SLivePresenter(this);
        contractPresenter.livePlayBackCourse(map);
    }

    @Override
    public void onScuess(Object object) {
        // Loading is dismissed before any check, so it closes even when the reply has another type
        // or a nonzero err.
        dismissLoading();
        if (object instanceof SPlaybackCourseBean) {
            SPlaybackCourseBean sPlaybackCourseBean = (SPlaybackCourseBean) object;
            int err = sPlaybackCourseBean.getErr();
            // A nonzero err, a null data list or an empty one all end in noData.
            if (err == 0) {
                List<SPlaybackCourseBean.DataBean> data = sPlaybackCourseBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        if (this.list != null) this.list.clear();
                        this.list = new ArrayList<>();
                        this.list.addAll(data);
                        // If the view has been unbound, stop after storing the data.
                        if (netLin == null) return;
                        //收集有课的条目（cscount不为0说明有课）
                        newList = new ArrayList<>();
                        // Each entry is added once per sub-item with a nonzero cscount. An entry
                        // whose citems have cscounts 0, 3 and 5 is added twice, and one whose
                        // cscounts are all zero is not added.
                        for (int i = 0; i < this.list.size(); i++) {
                            SPlaybackCourseBean.DataBean di = list.get(i);
                            List<SPlaybackCourseBean.DataBean.CitemsBean> citems = this.list.get(i).getCitems();
                            for (int j = 0; j < citems.size(); j++) {
                                int cscount = citems.get(j).getCscount();
                                if (cscount != 0) {
                                    newList.add(di);
                                }
                            }
                        }
                        //去重
                        Set<SPlaybackCourseBean.DataBean> set1 = new HashSet<>();
                        List<SPlaybackCourseBean.DataBean> newList1 = new ArrayList<SPlaybackCourseBean.DataBean>();
                        for (SPlaybackCourseBean.DataBean cd : newList) {
                            if (set1.add(cd)) {//set中已经存在的不会被添加，add会返回boolean
                                newList1.add(cd);//最后新建一个List放已经去重的条目
                            }
                        }
                        //设置空
                        if (newList1.size() > 0) {
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        } else {
                            noData();
                        }
                        // A new adapter and layout manager are created on every success, replacing
                        // the previous ones.
                        sPlaybackCourseAdapter = new SPlaybackCourseAdapter(newList1, getContext());
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(sPlaybackCourseAdapter);
                        // Stores the entry's course_url under "class_url", then opens the
                        // catalogue with stype 2, the cid as a string, and a title of year and
                        // kname joined directly. For example, year 2023 with kname "Math" gives
                        // "2023Math".
                        sPlaybackCourseAdapter.setEvent((item, position) -> {
                            int cid = item.getCid();
                            int s_year = item.getS_year();
                            String course_url = item.getCourse_url();
                            SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", course_url);
                            String kname = item.getKname();
                            Intent intent = new Intent(getContext(), SCopySowCatalogueActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", cid + "");
                            intent.putExtra("s_name", s_year + kname);
                            intent.putExtra("years", s_year);
                            startActivity(intent);
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }

    }

    @Override
    public void onFaile(String message) {
        // The panel text depends on connectivity at the moment of failure: with no network it
        // shows the network message and image, otherwise the load-failure ones.
        dismissLoading();
        if (netLin == null) return;
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Shows the retry button and the panel and hides the list; the empty-state layout is left
        // as it was.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the error panel and picks the empty message from two stored strings. is_stu "1" with
     * SHOWdirect "1" gives the class-type message, is_stu "1" otherwise gives the no-playback
     * message, and any other is_stu shows the purchase message with a tappable phone number.
     */
    public void noData() {
        if (netLin == null) return;
        netLin.setVisibility(View.GONE);
        String tag = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (tag.equals("1")) {
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {
            collectCourseNull.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    public void settextSpnn() {
        // The fixed prefix is 24 characters long, so the spans from 24 to the end cover exactly
        // Constants.PHONE, which is both colored and made clickable.
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(ForegroundColorSpan, 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps; the highlight color sets what
        // the span shows while pressed.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new TextClick(), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(builder);
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Opens the dialer with Constants.PHONE filled in; with ACTION_DIAL the user still has to
     * place the call.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Left empty so the default link color and underline are not applied, letting the
         * ForegroundColorSpan color show.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Reloads each time the fragment becomes visible again after being hidden, without the loading
     * indicator.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    /**
     * Both text_two and retry are routed here, but only the retry id has a case; it shows the
     * loading indicator and reloads.
     */
    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

}
