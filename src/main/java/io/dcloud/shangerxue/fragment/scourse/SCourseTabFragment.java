/*
 * Shows the course list for one section, chosen by the first fragment argument, and switches
 * between a list, an empty layout and a load-failure panel. getData sends the stored token and
 * that argument to SAuditionPresenter, and onScuess or onFaile then rebuilds the RecyclerView
 * adapter or shows a fallback panel. Loading starts when the fragment becomes visible, on
 * pull-to-refresh, on the retry button or through refreshData. Every response handler first checks
 * that a bound view is non-null, so a reply that arrives after the views are unbound changes
 * nothing.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import io.dcloud.shangerxue.activity.scourse.SLiveLessonActivity;
import io.dcloud.shangerxue.adapter.scourse.SCourseCollQuesAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.scourse.SClassBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SAuditionPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SCourseTabFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    ImageView imgbtn;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.fl)
    RelativeLayout fl;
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
     * Bundle keys shared by newInstance and the two places that read the arguments back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean isFirstLoad;

    private ArrayList<String> list;
    /**
     * Replaced with a new adapter on every success or failure response, never updated in place.
     */
    private SCourseCollQuesAdapter newcourseCollQuesAdapter;
    /**
     * Kept so the previous scroll listener can be removed before a new one is added.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Sent as the "s_id" field of every list request, so it must be read from the arguments before
     * getData runs.
     */
    private String mParam1;
    private String mParam2;

    public SCourseTabFragment newInstance(String param1, String param2) {
        SCourseTabFragment fragment = new SCourseTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads at creation only if the fragment is already marked visible; otherwise
        // setUserVisibleHint starts the first load.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

            isFirstLoad = true;
            if (getUserVisibleHint()) {
                getData();
                Log.e("tag", "getData: " + mParam1);
                isFirstLoad = false;
            }

        }
    }

    public void getData() {
        // The saved "token" preference goes out unchanged as the Authorization header.
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("s_id", mParam1);
        Log.e("TAG", "getData: ++++mParam1++++" + mParam1);
        // A new presenter is built for each request with this fragment as its view, and the reply
        // is handled in onScuess or onFaile.
        SAuditionPresenter sAuditionPresenter = new SAuditionPresenter(this);
        sAuditionPresenter.getListClass(headMap, bodyMap);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible, not just the first time. The arguments
        // are re-read because this hint can arrive before onCreate has set mParam1.
        if (isVisibleToUser) {
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
            getData();
            Log.e("tag", "getData:sss " + mParam1);
            isFirstLoad = false;
        }
    }

    @Override
    protected void initData() {
        // This is a static field, so the "no more data" text applies to every ClassicsFooter in
        // the app, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is turned off because each request returns the whole list in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRecyclerView == null) {
                    return;
                }
                // After a 2000 ms delay it requests the data and closes the refresh indicator
                // straight away, without waiting for the response.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // This is the layout passed to onRefresh, which shadows the field of the
                        // same name.
                        if (refreshLayout == null) {
                            return;
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        // The retry button hides the failure panel and shows the content container as soon as the
        // request is sent.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });

    }

    public void refreshData() {
        showLoading();
        getData();
        // The null check lets callers use this before the views are bound or after they are
        // unbound; the request is sent either way.
        if (netLin != null) {
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_tab_course_new;
    }

    @Override
    public void onScuess(Object result) {
        dismissLoading();
        // A null ll means the views are already unbound, so the late reply is dropped after the
        // loading dialog is dismissed.
        if(ll == null){
            return;
        }
        if (result instanceof SClassBean) {
            SClassBean sClassBean = (SClassBean) result;
            // An err of 0 means success, and any other value shows the failure panel. A non-null
            // data with a null or empty list shows the empty layout, and a null data changes
            // nothing.
            if (sClassBean.getErr() == 0) {
                SClassBean.DataBean data = sClassBean.getData();
                List<SClassBean.Data1Bean> data1 = sClassBean.getData1();
                if (data != null) {
                    List<SClassBean.DataBean.ListBean> list = data.getList();
                    if (mRecyclerView != null) {
                        if (list != null) {
                            //课程列表
                            if (list.size() > 0) {
                                ll.setVisibility(View.GONE);
                                netLin.setVisibility(View.GONE);
                                // The adapter receives both the course list and data1, and it is
                                // rebuilt with a new layout manager on every response.
                                newcourseCollQuesAdapter = new SCourseCollQuesAdapter(list, getActivity(), data1);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                mRecyclerView.setAdapter(newcourseCollQuesAdapter);
                                newcourseCollQuesAdapter.setNeterror(false);
                                newcourseCollQuesAdapter.setOnItemClickListener(new SCourseCollQuesAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(View view, int position) {
                                        // The row is read from the list captured by this closure,
                                        // so position indexes the list of the response that built
                                        // the adapter.
                                        int s_typ = list.get(position).getS_typ();//2直播课程  1 点播
                                        int s_id = list.get(position).getS_id();
                                        String s_name = list.get(position).getS_name();
                                        int s_year = list.get(position).getS_year();
                                        // A non-zero year is prefixed to the name with no
                                        // separator: year 12 and name "Math" give "12Math".
                                        if (s_year != 0) {
                                            s_name = s_year + s_name;
                                        }
                                        // The course id, year and class URL are stored before the
                                        // screen opens, even when s_typ is neither 1 nor 2 and
                                        // nothing opens.
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("courseId", "" + s_id);
                                        String s_class_url = list.get(position).getS_class_url();
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.DOWNYEAR, s_year + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", s_class_url);
                                        if (s_typ == 2) {
                                            //直播
                                            Intent intent = new Intent(getContext(), SLiveLessonActivity.class);
                                            intent.putExtra("s_id", "" + s_id);
                                            intent.putExtra("s_name", s_name);
                                            startActivity(intent);
                                        } else if (s_typ == 1) {
                                            //点播
                                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.SUBJECT, s_id + "");
                                            Intent intent = new Intent(getContext(), SCopySowCatalogueActivity.class);
                                            // Only this branch sets the SUBJECT preference and
                                            // passes the year as an int extra.
                                            intent.putExtra("stype", 1);
                                            intent.putExtra("s_id", "" + s_id);
                                            intent.putExtra("s_name", s_name);
                                            intent.putExtra("years", s_year);
                                            startActivity(intent);
                                        }

                                    }
                                });
                                // Without this removal, every reload would add another listener to
                                // the same RecyclerView.
                                if (scrollListener != null) {
                                    mRecyclerView.removeOnScrollListener(scrollListener);
                                }
                                scrollListener = new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        //可见的最上面一个item的下标
                                        int visibleItemPosition = manager.findFirstVisibleItemPosition();
                                        // The top button is hidden at item 0 and shown deeper in
                                        // the list, but only once scrolling stops; dragging hides
                                        // it, and settling leaves it as it is.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            if (visibleItemPosition == 0) {
                                                imgbtn.setVisibility(View.GONE);
                                            } else {
                                                imgbtn.setVisibility(View.VISIBLE);
                                            }
                                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                            imgbtn.setVisibility(View.GONE);
                                        }
                                    }
                                };
                                mRecyclerView.addOnScrollListener(scrollListener);
                            } else {
                                noData();
                            }
                        } else {
                            Log.e("tag", "onScuess: ddsssss");
                            noData();
                        }
                    } else {
                        noData();
                    }

                }
            } else {
                Log.e("tag", "onScuess: ddd");
                loadFail();
            }
        }
    }

    /**
     * Shows ll and keeps the RecyclerView visible while hiding the network panel.
     */
    public void noData() {
        Log.e("tag", "noData: ");
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: dddd" + error);
        dismissLoading();
        // A null textOne means the views are unbound, so only the loading dialog is closed.
        if(textOne ==null){
            return;
        }
        // The adapter switches to its network-error mode and is given this fragment, replacing any
        // list shown before.
        newcourseCollQuesAdapter = new SCourseCollQuesAdapter(true, getContext(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(newcourseCollQuesAdapter);
        newcourseCollQuesAdapter.setNeterror(true);
        ll.setVisibility(View.GONE);

    }

    /**
     * Used when the server answers with a non-zero err, which is a different case from onFaile.
     */
    public void loadFail() {
        dismissLoading();
        Log.e("Tag", "loadFail: ");
        // The failure panel gets its image, its two text lines and the retry button, which
        // triggers the reload set up in initData.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn, R.id.recycler_view})
    public void onViewClicked(View view) {
        // Clicks on recycler_view are bound too, but only the btn case does anything: it scrolls
        // smoothly back to the first item.
        switch (view.getId()) {
            case R.id.btn:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
