/*
 * Lists live-class playback records fetched ten per page, regrouped under a date key for
 * SPlaybackTimeAdapter. getData sends the current page through SLivePresenter with a token header.
 * onScuess appends the rows to endList, rebuilds the groups from every row collected so far and
 * hands them to the adapter. The shared page counter is reset to 1 by pull-to-refresh, onResume
 * and re-showing the fragment, and is raised by load-more. Page 1 clears endList once its rows
 * arrive and builds a fresh adapter. Empty results go to noData, server errors to loadFail and
 * request failures to onFaile, and each of these switches which of the list, the empty-state panel
 * and the error panel is visible.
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
import android.util.Log;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.slive.SPlaybackTimeAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.live.SLivePresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SPlaybackTimeFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    /**
     * 1-based page number sent as the "page" parameter. Each reload from scratch sets it to 1
     * before getData, and onScuess treats 1 as replace rather than append.
     */
    private int page = 1;
    private SPlaybackTimeAdapter sPlaybackTimeAdapter;
    @BindView(R.id.rl)
    RelativeLayout rl;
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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Every row received since the last non-empty page-1 response, in arrival order. The groups
     * shown are rebuilt from the whole of it, not just the newest page.
     */
    private List<SLiveStreamBean.DataBean.ListBean> endList;
    /**
     * Rebuilt on each getData call with the Authorization header read from shared preferences.
     */
    private Map<String, Object> headmap;

    public SPlaybackTimeFragment() {
        // Required empty public constructor
    }

    public static SPlaybackTimeFragment newInstance(String param1, String param2) {
        SPlaybackTimeFragment fragment = new SPlaybackTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    protected void initView(View view) {
        // The error panel starts hidden; only onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Created before the first getData so onScuess has a list to add to.
        endList = new ArrayList<>();
        showLoading();
        getData();
        // REFRESH_FOOTER_NOTHING is a static field, so this label applies to every ClassicsFooter
        // in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested. finishLoadMore runs right
                // after the request is sent, so the footer leaves its loading state before the
                // rows arrive.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }

        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset immediately. The delayed task then clears the collected rows, notifies the
                // adapter and asks for page 1.
                page = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (sPlaybackTimeAdapter != null) {
                                sPlaybackTimeAdapter.notifyDataSetChanged();
                            }

                        }
                        getData();
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries whatever page is current, which after a failed load-more is the
                // already-raised number.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_playback_time;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page counter is reset and page 1 is fetched again, so the collected rows match it.
        page = 1;
        getData();
        // The refresh layout is null after unbind, so it is checked before clearing the
        // no-more-data state that onScuess sets when a page has fewer than ten rows.
        if (courseRecordRefreshLayout != null) {
            courseRecordRefreshLayout.setNoMoreData(false);
        }
        Log.e("tag", "onResume: ");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide/show do not get onResume, so becoming visible again repeats
        // the same page-1 reload here.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    public void getData() {
        // A new presenter is made on each call with this fragment as its Contract.BaseView;
        // onScuess and onFaile below are that interface's callbacks.
        SLivePresenter sLivePresenter = new SLivePresenter(this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // count is sent as the string "10", and onScuess uses the same 10 to decide that no more
        // pages remain.
        map.put("count", "10");
        sLivePresenter.LivePlayBackTime(headmap, map);
    }

    /**
     * Only SLiveStreamBean results are handled; any other type just dismisses the loading view.
     * err 0 goes on to grouping, and any other err goes to loadFail.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof SLiveStreamBean) {
            SLiveStreamBean sLiveStreamBean = (SLiveStreamBean) o;
            if (sLiveStreamBean.getErr() == 0) {
                List<SLiveStreamListBean> sLiveStreamListBeans = new ArrayList<>();
                SLiveStreamBean.DataBean data = sLiveStreamBean.getData();
                if (data != null) {
                    List<SLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // A short page is taken as the last one. For example, 7 rows on page 3 put
                        // the footer into its no-more-data state, which stays until onResume or
                        // onHiddenChanged clears it.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            if (endList != null) {
                                // Page 1 replaces everything collected so far; later pages append.
                                if (page == 1) {
                                    endList.clear();
                                }
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            // One time key per collected row, taken from DateUtil.getYear of its
                            // live_lat value, in endList order.
                            for (int i = 0; i < endList.size(); i++) {

                                SLiveStreamListBean sLiveStreamListBean = new SLiveStreamListBean();
                                sLiveStreamListBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                sLiveStreamListBeans.add(sLiveStreamListBean);
                            }
                            //去除相同的时间
                            Set<String> set = new HashSet<>();
                            List<SLiveStreamListBean> newList = new ArrayList<>();
                            for (Iterator<SLiveStreamListBean> iter = sLiveStreamListBeans.iterator();
                                 iter.hasNext(); ) {
                                SLiveStreamListBean element = iter.next();
                                // HashSet.add returns false for a key already seen, so only the
                                // first row with each key adds a group and first-seen order is
                                // kept. For example, keys A, B, A give groups A then B.
                                if (set.add(element.getTime()))
                                    newList.add(element);
                            }
                            //按时间分组的数据
                            for (int i = 0; i < newList.size(); i++) {
                                String time = newList.get(i).getTime();
                                SLiveStreamListBean sLiveStreamListBean1 = newList.get(i);
                                List<SLiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String time1 = DateUtil.getYear(endList.get(j).getLive_lat());
                                    SLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    if (time.equals(time1)) {
                                        listBeans.add(listBean);
                                        sLiveStreamListBean1.setPosition(i);
                                        sLiveStreamListBean1.setList(listBeans);
                                    }
                                }
                            }
                            //排序后的数据
                            List<SLiveStreamListBean> sort = SortListUtil.sort(newList, "time", "desc");

                            // An existing adapter only receives the new groups past page 1. Page
                            // 1, or the very first response, builds a new adapter and layout
                            // manager.
                            if (sPlaybackTimeAdapter != null && page != 1) {
                                if (sPlaybackTimeAdapter != null) {
                                    sPlaybackTimeAdapter.setData(sort);
                                }
                            } else {
                                this.sPlaybackTimeAdapter = new SPlaybackTimeAdapter(sort, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(sPlaybackTimeAdapter);
                            }
                        } else if (page == 1) {
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                // A non-zero err shows the retry panel, not the empty-state text.
                loadFail();
            }
        }
    }

    /**
     * Reached for an empty first page, a missing list or missing data. An empty later page does
     * not land here, so the collected rows stay.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String shows = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);

        // Students (is_stu "1") get one of two fixed messages chosen by the SHOWdirect setting.
        // Anyone else gets the purchase prompt with the tappable phone number from settextSpnn.
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (shows.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }

        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Views are null once the binding is unbound, so a failure arriving after the view is gone
        // only dismisses loading.
        if (textOne == null) {
            return;
        }
        // With no network, the network image and message are shown. Otherwise the load-failure
        // image and message are shown, the same pair loadFail uses.
        if (!NetUtil.isNetworkAvailable(getContext())) {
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
        rl.setVisibility(View.GONE);
        // Unlike loadFail, this also hides the empty-state panel.
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Server-error path from onScuess. It shows the load-failure image and text, and retry then
     * calls getData on the current page.
     */
    public void loadFail() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String str = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        //创建一个 SpannableStringBuilder对象
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new TextClick();
        // 24 is the character count of the fixed text before Constants.PHONE, so the colour span
        // and the click span both run from 24 to the end and cover exactly the phone number.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the number would not
        // respond.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        sp.setSpan(clickableSpan, 24, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置TextView文本
        courseRecordEmptyText.setText(sp);
        //点击后的高亮颜色设为白色，否则会一直出现高亮
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     * updateDrawState is left empty, so ClickableSpan's default link colour and underline are not
     * applied and the blue ForegroundColorSpan is the only styling.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
//     此处用于响应 文本的点击事件
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
