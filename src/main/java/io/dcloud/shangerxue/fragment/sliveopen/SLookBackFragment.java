/*
 * Shows a paged list of past live-session playbacks grouped by year, with pull-to-refresh, a
 * delayed load-more, an empty state, and an error panel with retry. getData builds the request
 * from stored preferences and asks SLivePresenter for a page, and results come back through
 * onScuess or onFaile. When the user is not is_stu "2" and no project list is cached, it first
 * fetches the project list, and onScuess then sends the playback request with those ids. Pages
 * build up in endList, and each response regroups the whole list by year and passes it to
 * SOpenBackAdapter. The page field is shared state: refresh and re-show reset it, load-more
 * increments it, and retry reuses it.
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
import io.dcloud.shangerxue.adapter.slive.SLiveAdapter;
import io.dcloud.shangerxue.adapter.slive.SOpenBackAdapter;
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
 * SLivePresenter is built with this fragment as its view, and its results arrive through the
 * Contract.BaseView callbacks onScuess and onFaile.
 */
public class SLookBackFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Both values are copied from the argument bundle in onCreate.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Rebuilt on every getData call; onScuess reuses the latest instance to chain the playback
     * request after the project list arrives.
     */
    private SLivePresenter sLivePresenter;
    /**
     * Holds the Authorization header with the stored token; it is rebuilt per getData call and
     * reused by the chained request in onScuess.
     */
    private Map<String,Object> headmap;
    /**
     * One-based page number sent as "page"; refresh and re-show reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;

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
     * Every playback item loaded so far, across pages; it is cleared on refresh or when a page-1
     * response arrives, and regrouped by year after each non-empty page.
     */
    private List<SLiveStreamBean.DataBean.ListBean> endList;
    private SLiveAdapter sLiveAdapter;
    /**
     * Created on the first non-empty result; later results replace its data through setData.
     */
    private SOpenBackAdapter newPlaybackTimeAdapter;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Puts both strings in the argument bundle so they survive fragment recreation; onCreate reads
     * them back.
     */
    public static SLookBackFragment newInstance(String param1, String param2) {
        SLookBackFragment fragment = new SLookBackFragment();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it reloads from page 1 and re-enables
        // load-more, which finishLoadMoreWithNoMoreData may have turned off; the null check skips
        // this while views are unbound.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null)
                courseRecordRefreshLayout.setNoMoreData(false);
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_live;
    }

    @Override
    protected void initView(View inflate) {
        // The error panel stays hidden until onFaile or loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // endList must exist before the first response, because onScuess appends to it.
        endList = new ArrayList<>();
        getData();

        // This is a static field of the library class, so the no-more-data label applies to every
        // ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";

        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //延迟两秒
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, and finishLoadMore runs as soon as
                        // getData returns, without waiting for onScuess.
                        page++;
                        getData();
                        if (courseRecordRefreshLayout != null)
                            courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the shown list at once so stale items do not stay on screen while page 1
                // is fetched again; onScuess also clears for page 1.
                page = 1;
                if (endList != null) {
                    endList.clear();
                    if (newPlaybackTimeAdapter != null) {
                        newPlaybackTimeAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout != null)
                    courseRecordRefreshLayout.finishRefresh();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page, which is not reset here; a successful response
                // hides the error panel again in onScuess.
                showLoading();
                getData();
            }
        });
    }

    /**
     * 请求数据
     */
    public void getData() {
        // The body carries page, count as the string "10", and rule 2; pid is a comma-joined id
        // list, so ids 3 and 7 give "3,7".
        sLivePresenter = new SLivePresenter(this);
        headmap = new HashMap<>();
        final String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization",token);
        Map<String ,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("count","10");
        map.put("rule",2);
        String trialPid = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.trialPid);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        // For is_stu "2" the ids come from the stored like_list; if that is empty, no request is
        // made and neither callback runs.
        if (is_stu.equals("2")){
            String like_list = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(like_list)){
                List<Integer> prolist = new ArrayList<>();
                List<SLoginBean.DataBean.PListBean> list = GsonUtil.toList(like_list, SLoginBean.DataBean.PListBean.class);
                for (int i = 0; i<list.size();i++){
                    prolist.add(list.get(i).getId());
                }
                String pidString = StringUtils.join(prolist, ",");
                map.put("pid",pidString);
                sLivePresenter.LiveLookBack(headmap, map);
            }
        }else {
            // Otherwise the ids come from the cached project list; without one, the project list
            // is fetched first and onScuess sends the playback request.
            String SProjectListStr = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROJECTLIST);
            if (!TextUtils.isEmpty(SProjectListStr)){
                List<SCourseProlistBean.DataBean> dataBeanList = GsonUtil.toList(SProjectListStr, SCourseProlistBean.DataBean.class);
                List<Integer> prolist = new ArrayList<>();
                for (int i = 0; i<dataBeanList.size();i++){
                    prolist.add(dataBeanList.get(i).getId());
                }
                String pidString = StringUtils.join(prolist, ",");
                map.put("pid",pidString);
                sLivePresenter.LiveLookBack(headmap, map);
            }else {
                sLivePresenter.openproject(headmap);

            }
        }
    }

    @Override
    public void onScuess(Object data) {
        // Dismissed first so that every outcome ends the loading indicator.
        dismissLoading();
        if (data instanceof SLiveStreamBean) {
            SLiveStreamBean sLiveStreamBean = (SLiveStreamBean) data;
            List<SLiveStreamListBean> moretopBeanList = new ArrayList<>();
            // An err of 0 means success; any other value shows the load-failed panel.
            if (0 == sLiveStreamBean.getErr()) {
                SLiveStreamBean.DataBean dataBeanList = sLiveStreamBean.getData();
                if (dataBeanList != null) {
                    List<SLiveStreamBean.DataBean.ListBean> list = dataBeanList.getList();
                    if (list != null) {
                        // Views are null after unbinding, so a response that arrives then is
                        // dropped.
                        if (courseRecordRefreshLayout == null)return;
                        // Fewer than 10 items, the page size, marks the last page and stops
                        // further load-more. For example, a first page of 4 items also clears the
                        // accumulated list.
                        if (list.size() < 10) {
                            if (endList != null)
                                if (page == 1) {
                                    endList.clear();
                                }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            // Page 1 replaces the accumulated items, and later pages append to
                            // them.
                            if (page == 1)
                                endList.clear();
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // The grouping is rebuilt from all of endList, not just the new page,
                            // with one year-only entry per item.
                            for (int i = 0; i < endList.size(); i++) {
                                SLiveStreamListBean sLiveStreamListBean = new SLiveStreamListBean();
                                sLiveStreamListBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                moretopBeanList.add(sLiveStreamListBean);
                            }
                            // Set.add returns false for a year already seen, so topBeanList keeps
                            // the first entry for each distinct year in load order; years A, A, B
                            // give two groups.
                            Set<String> allopBeanList = new HashSet<>();
                            List<SLiveStreamListBean> topBeanList = new ArrayList<>();
                            /**
                             * 按年份去重
                             */
                            for (SLiveStreamListBean moreBean : moretopBeanList) {
                                if (allopBeanList.add(moreBean.getTime())) {
                                    topBeanList.add(moreBean);
                                }
                            }
                            // 将回放按年份归组
                            for (int i = 0; i < topBeanList.size(); i++) {
                                String time = topBeanList.get(i).getTime();
                                SLiveStreamListBean sLiveStreamListBean = topBeanList.get(i);
                                // Each group gets a fresh list filled with every item of the same
                                // year. setList is called again with the same list on each match,
                                // so the group ends up holding all of them.
                                List<SLiveStreamBean.DataBean.ListBean> items = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    SLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    String itemTime = DateUtil.getYear(endList.get(j).getLive_lat());
                                    if (time.equals(itemTime)) {
                                        items.add(listBean);
                                        sLiveStreamListBean.setList(items);
                                    }
                                }
                            }

                            // Groups are sorted on their time field in descending order before
                            // display.
                            List<SLiveStreamListBean> endopBeanList = (List<SLiveStreamListBean>)SortListUtil.sort(topBeanList, "time", "desc");

                            // The layout manager and adapter are attached only once; later pages
                            // just swap the data.
                            if (newPlaybackTimeAdapter == null) {
                                newPlaybackTimeAdapter = new SOpenBackAdapter(endopBeanList,getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                            } else {
                                newPlaybackTimeAdapter.setData(endopBeanList);
                            }
                        } else {
                            // An empty list, a null list, or null data all lead to the empty-state
                            // check in noData.
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        }else if (data instanceof SCourseProlistBean){
            SCourseProlistBean sCourseProlistBean = (SCourseProlistBean) data;
            if (0 == sCourseProlistBean.getErr()) {
                List<SCourseProlistBean.DataBean> dataBeanList = sCourseProlistBean.getData();
                if (dataBeanList != null) {
                    List<Integer> prolist = new ArrayList<>();
                    for (int i = 0; i<dataBeanList.size();i++){
                        prolist.add(dataBeanList.get(i).getId());
                    }
                    String pidString = StringUtils.join(prolist, ",");
                    HashMap<String, Object> proBody = new HashMap<>();
                    proBody.put("pid",pidString);
                    proBody.put("page",page);
                    proBody.put("count",10);
                    proBody.put("rule",2);
                    sLivePresenter.LiveLookBack(headmap,proBody);
                }
            }
        }
    }

    /**
     * Shows the empty state only when nothing has been loaded; if earlier pages exist, they stay
     * visible.
     */
    public void noData() {
        if (endList != null) {
            if (endList.size() == 0) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
            }
        } else {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }

    }


    @Override
    public void onFaile(String tag) {
        Log.e("tag", "onFaile: "+tag );
        dismissLoading();
        // A null textOne means the views are unbound, so only the log and the loading dismissal
        // happen.
        if (textOne == null)return;
        // The image and message depend on connectivity: a no-network prompt when offline,
        // otherwise a load-failure prompt.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            //notnet
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Swaps the list and empty state for the error panel, whose retry button calls getData
        // again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Used when the server answers with a non-zero err. It shows the same panel as the online
     * branch of onFaile, whatever the connectivity.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null)return;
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
