/*
 * Shows a paged list of open classes, grouped by a time key taken from each item, with
 * pull-to-refresh, delayed load-more and a retry panel. getData builds the request from values
 * saved in SharedPreferences and sends it through SLivePresenter. Results come back to onScuess,
 * which either appends a page to endlist and regroups all of it for SLiveOpenAdapter, or, when
 * only a project list arrives, sends the class request itself. The page field is shared by
 * refresh, load-more, reshow and the response handler, and endlist starts over only when a page-1
 * response arrives. Failures switch to the netLin panel, whose retry button re-sends the current
 * page.
 */
package io.dcloud.shangerxue.fragment.sliveopen;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.slive.SLiveOpenAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.live.SLivePresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

/**
 * Use the {@link SOpenClassFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SOpenClassFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The views below are assigned by SOpenClassFragment_ViewBinding and reset to null on unbind,
     * which is what the null checks in the callbacks test for.
     */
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
    /**
     * One-based page index sent as "page". Refresh and reshow reset it to 1 and load-more raises
     * it. onScuess compares it with 1 to decide whether endlist starts over.
     */
    private int page=1;
    /**
     * Replaced on every getData call; onScuess uses the latest one to follow a project-list
     * response with the class request.
     */
    private SLivePresenter sLivePresenter;
    /**
     * Authorization header built in getData and reused by onScuess for its follow-up request.
     */
    private Map<String, Object> headmap;
    /**
     * Every item received since the last page-1 response. Each response regroups this whole list,
     * not just the new page.
     */
    private List<SLiveStreamBean.DataBean.ListBean> endlist;
    /**
     * Created on the first non-empty response and later given new groups through setData.
     */
    private SLiveOpenAdapter newLiveAdapter;


    public SOpenClassFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SOpenClassFragment.
     */
    public static SOpenClassFragment newInstance(String param1, String param2) {
        SOpenClassFragment fragment = new SOpenClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments travel in the Bundle so that onCreate can read them back.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads from page 1 and re-enables load-more,
        // which finishLoadMoreWithNoMoreData may have switched off. endlist is kept until the
        // page-1 response clears it.
        if (!hidden){
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null){

                courseRecordRefreshLayout.setNoMoreData(false);
            }

        }
    }
    @Override
    protected void initView(View view) {
        // The error panel stays hidden until onFaile or loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Must exist before the first getData, since onScuess appends to it.
        endlist = new ArrayList<>();
        getData();
        // This is a static field, so the "no more" footer text applies to every ClassicsFooter,
        // not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested after a 2000 ms delay. finishLoadMore runs right
                // after the request is sent, not when its response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseRecordRefreshLayout != null) {

                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });


        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing endlist and notifying the adapter empties the list at once, before the
                // page-1 response refills it. finishRefresh likewise does not wait for the
                // response.
                page = 1;
                if (endlist !=null){
                    endlist.clear();
                    if (newLiveAdapter !=null){

                        newLiveAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout != null) {

                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page held in page, so a failed load-more retries the same page
                // number.
                showLoading();
                getData();

            }
        });
    }
    /**
     * Builds the query from page, count 10, rule 1 and a comma-joined "pid" of ids, and picks the
     * source of the ids by the saved "is_stu" value.
     */
    public void getData() {
        sLivePresenter = new SLivePresenter(this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        map.put("rule", 1);

        String isstu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        Log.e("tag", "getDatabbbbbbbb: " + isstu);
        // For "2" the ids come from the saved "like_list"; when that is empty, no request is sent
        // and no callback follows.
        if (isstu.equals("2")) {

            String string = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(string)) {
                List<Integer> strings = new ArrayList<>();
                List<SLoginBean.DataBean.PListBean> list = GsonUtil.toList(string, SLoginBean.DataBean.PListBean.class);
                for (int p = 0; p < list.size(); p++) {
                    strings.add(list.get(p).getId());
                }
                // For example, ids 3, 7 and 12 join to "3,7,12".
                String join = StringUtils.join(strings, ",");
                map.put("pid", join);
                sLivePresenter.openclass(headmap, map);


            }
        } else {
            // Other users use the saved project list. Without one, openproject fetches it first
            // and onScuess sends the class request from its answer.
            String projectlist = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROJECTLIST);
            Log.e("tag", "getDatabbbbbbbbgggg: " + projectlist);
            if (!TextUtils.isEmpty(projectlist)) {
                Log.e("tag", "getData: beeeeeeeeee");
                List<SCourseProlistBean.DataBean> dataBeans = GsonUtil.toList(projectlist, SCourseProlistBean.DataBean.class);
                List<Integer> integers = new ArrayList<>();
                for (int h = 0; h < dataBeans.size(); h++) {
                    integers.add(dataBeans.get(h).getId());
                }
                String join = StringUtils.join(integers, ",");
                map.put("pid", join);

                sLivePresenter.openclass(headmap, map);
            } else {
                Log.e("tag", "getData: ffffffffffffff");
                sLivePresenter.openproject(headmap);
            }
        }

    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_live;

    }

    @Override
    public void onScuess(Object data) {
        // netLin is null once the views are unbound, so a late response is dropped.
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if ((data instanceof SLiveStreamBean)) {
            SLiveStreamBean sLiveStreamBean = (SLiveStreamBean) data;
            // Any nonzero err leads to loadFail.
            if (sLiveStreamBean.getErr() == 0) {
                List<SLiveStreamListBean> sLiveStreamListBeans = new ArrayList<>();
                SLiveStreamBean.DataBean data1 = sLiveStreamBean.getData();
                if (data1 != null) {
                    List<SLiveStreamBean.DataBean.ListBean> endl = data1.getList();
                    if (endl != null) {
                        // A page shorter than the 10 sent as "count" is the last one, so load-more
                        // is turned off. On page 1 endlist is cleared here too, so an empty first
                        // page falls through to the empty message below.
                        if (endl.size() < 10) {
                            if (page == 1) {
                                if (endlist != null) {

                                    endlist.clear();
                                }
                            }
                            if (courseRecordRefreshLayout != null) {

                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        if (endl.size() > 0) {

                            // A page-1 response replaces what was shown instead of adding to it.
                            if (page == 1) {
                                if (endlist != null) {

                                    endlist.clear();
                                }
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endlist.addAll(endl);
                            // One time key per item in endlist, in list order, possibly repeated.
                            for (int d = 0; d < endlist.size(); d++) {
                                SLiveStreamListBean sLiveStreamListBean = new SLiveStreamListBean();
                                sLiveStreamListBean.setTime(DateUtil.getYear(endlist.get(d).getLive_lat()));
                                sLiveStreamListBeans.add(sLiveStreamListBean);
                            }
                            // keep one group per distinct time
                            Set<String> time = new HashSet<>();
                            List<SLiveStreamListBean> lists = new ArrayList<>();

                            // HashSet.add returns false for a key already seen, so lists keeps the
                            // first entry for each key in first-seen order. Keys A, B, A give two
                            // groups: A, then B.
                            for (SLiveStreamListBean list : sLiveStreamListBeans) {
                                if (time.add(list.getTime())) {
                                    lists.add(list);
                                }
                            }
                            // Each group then gets every endlist item whose key matches. With keys
                            // A, B, A, the A group holds items 0 and 2 and the B group holds item
                            // 1.
                            for (int k = 0; k < lists.size(); k++) {
                                String tims = lists.get(k).getTime();
                                SLiveStreamListBean sLiveStreamListBean = lists.get(k);
                                List<SLiveStreamBean.DataBean.ListBean> sLiveStreamBeans = new ArrayList<>();
                                for (int g = 0; g < endlist.size(); g++) {
                                    String year = DateUtil.getYear(endlist.get(g).getLive_lat());
                                    SLiveStreamBean.DataBean.ListBean streamBean = endlist.get(g);
                                    if (tims.equals(year)) {
                                        sLiveStreamBeans.add(streamBean);
                                        sLiveStreamListBean.setList(sLiveStreamBeans);
                                    }

                                }
                            }

                            // The order of the groups is set by SortListUtil on the "time"
                            // property, not by arrival order.
                            List<SLiveStreamListBean> slive = SortListUtil.sort(lists, "time");


                            // The layout manager and adapter are set only once; later responses
                            // pass the regrouped list to setData.
                            if (newLiveAdapter == null) {
                                newLiveAdapter = new SLiveOpenAdapter(slive, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newLiveAdapter);
                            } else {
                                newLiveAdapter.setData(slive);
                            }

                        } else {
                            // An empty later page leaves the shown list as it is. The empty
                            // message appears only when nothing has been loaded at all.
                            if (endlist.size() == 0) {

                                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                                courseRecordRecyclerView.setVisibility(View.GONE);
                                courseRecordEmptyText.setText("暂无公开课哦～");
                            }
                        }
                    } else {
                        // A missing list, like missing data below, shows the empty message without
                        // touching endlist.
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                        courseRecordEmptyText.setText("暂无公开课哦～");
                    }
                }else {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                }
            } else {
                loadFail();
            }
        } else {
            // Answer to openproject: its ids become "pid" for the class request at the current
            // page, reusing headmap from getData. When data is null or err is nonzero, nothing
            // follows and nothing on screen changes.
            if ((data instanceof SCourseProlistBean)) {
                SCourseProlistBean sCourseProlistBean = (SCourseProlistBean) data;
                if (sCourseProlistBean.getErr() == 0) {
                    List<SCourseProlistBean.DataBean> dataBeans = sCourseProlistBean.getData();
                    if (dataBeans != null) {
                        List<Integer> integers = new ArrayList<>();
                        for (int h = 0; h < dataBeans.size(); h++) {
                            integers.add(dataBeans.get(h).getId());
                        }
                        String join = StringUtils.join(integers, ",");
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("pid", join);
                        map1.put("page", page);
                        map1.put("count", 10);
                        map1.put("rule", 1);
                        Log.e("tag", "onScuessdddd: " + map1.toString());
                        sLivePresenter.openclass(headmap, map1);
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // textOne is null after unbind, so the failure is dropped.
        if (textOne == null) {
            return;
        }
        // The text and image tell a missing network apart from any other failure. Both cases show
        // the retry panel and hide the list, the empty view and rl.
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
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the same panel as onFaile's non-network case; it is used when the server answers with
     * a nonzero err.
     */
    public void loadFail() {
        dismissLoading();

        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }
}
