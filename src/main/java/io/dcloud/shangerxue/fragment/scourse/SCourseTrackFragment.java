/*
 * Shows a paged list of course-track records fetched through SCourseHistoryPresenter, grouped
 * under the string DateUtil.getYear returns for each record's cord_at value. getData sends the
 * stored token, the current page and a fixed count of 10, and the presenter answers through
 * onScuess or onFaile. page and listBeanList carry state between calls: refresh, resume and
 * becoming visible reset page to 1, load-more increments it, and onScuess adds each page to
 * listBeanList and then rebuilds every group from all records held so far. The screen switches
 * among the list (rl), the empty state (courseRecordEmptyRl) and the error panel (netLin).
 */
package io.dcloud.shangerxue.fragment.scourse;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.adapter.scourse.SCourseTrackAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.scourse.SCourseTrackBean;
import io.dcloud.shangerxue.bean.scourse.STackBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseHistoryPresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Contract.BaseView so the presenter created in getData can call back onScuess and
 * onFaile.
 */
public class SCourseTrackFragment extends BaseFragment implements Contract.BaseView {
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
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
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
     * All records received since the last reset to page 1, in arrival order; the groups are
     * rebuilt from this whole list on each reply, so it must be emptied whenever page returns to
     * 1.
     */
    private List<SCourseTrackBean.DataBean.ListBean> listBeanList;
    /**
     * Scratch list holding one date string per record, recreated on every successful reply before
     * duplicate dates are removed.
     */
    private List<STackBean> sTackBeans;
    private SCourseTrackAdapter sCourseTrackAdapter;

    /**
     * 1-based page number sent to the server; after one load-more it is 2.
     */
    private int page = 1;

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only onFaile and loadFail show it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag", "isVisibleToUser: ");
        // Becoming visible reloads from page 1; listBeanList is not cleared here, but onScuess
        // clears it because page is 1.
        if (isVisibleToUser) {
            page = 1;
            getData();
        }
    }

    @Override
    protected void initData() {
        page = 1;
        // Created here, so onResume and onScuess depend on initData having run before them.
        listBeanList = new ArrayList<>();
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After 2000 ms the next page is requested, and the footer's loading state ends
                // right after the request is sent rather than when the reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        // The view fields are nulled on unbind, which can happen during the delay,
                        // so the layout is touched only while it is still bound.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Old records are dropped and the adapter is notified before page 1 is
                        // fetched again.
                        page = 1;
                        if (listBeanList != null) {
                            listBeanList.clear();
                            if (sCourseTrackAdapter != null) {
                                sCourseTrackAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading indicator, which onScuess and onFaile dismiss, and requests
                // the current page again.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_course_track;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground discards held records and starts again from page 1.
        page = 1;
        listBeanList.clear();
        getData();
    }

    public void getData() {
        // The token saved under the key "token" is sent as the Authorization header.
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        //查询历史记录
        SCourseHistoryPresenter presenter = new SCourseHistoryPresenter(this);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        // Page size 10 is also the threshold onScuess uses to detect the last page.
        body.put("count", 10);
        presenter.track(header, body);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof SCourseTrackBean) {
            SCourseTrackBean t = (SCourseTrackBean) object;
            if (t.getErr() == 0) {
                SCourseTrackBean.DataBean data = t.getData();
                if (data != null) {
                    // A null netLin means the views are unbound, so the reply is dropped.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    int total = data.getTotal();
                    sTackBeans = new ArrayList<>();
                    List<SCourseTrackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // A short page, for example 7 records against the count of 10, is treated
                        // as the last one, and the footer stops firing load-more.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        // Page 1 replaces earlier records; later pages are appended.
                        if (page == 1) {
                            listBeanList.clear();
                        }
                        listBeanList.addAll(list);

                        // One bean per held record, carrying only its date string, in the same
                        // order as listBeanList.
                        for (int i = 0; i < listBeanList.size(); i++) {

                            STackBean sTackBean = new STackBean();
                            int collectAt = listBeanList.get(i).getCord_at();
                            sTackBean.setTime(DateUtil.getYear(collectAt));
                            sTackBeans.add(sTackBean);
                        }
                        //排除重复日期
                        Set<String> timeSet = new HashSet<>();
                        List<STackBean> timeList = new ArrayList<>();
                        for (STackBean sTackBean : sTackBeans) {
                            if (timeSet.add(sTackBean.getTime())) {
                                timeList.add(sTackBean);
                            }
                        }

                        // For each distinct date, every held record with the same date string is
                        // collected into a fresh list attached to that group's bean.
                        for (int i = 0; i < timeList.size(); i++) {
                            String time = timeList.get(i).getTime();
                            STackBean sTackBean = timeList.get(i);
                            List<SCourseTrackBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            for (int k = 0; k < listBeanList.size(); k++) {
                                int collectAt = listBeanList.get(k).getCord_at();
                                SCourseTrackBean.DataBean.ListBean listBean = listBeanList.get(k);
                                if (time.equals(DateUtil.getYear(collectAt))) {
                                    listBeans.add(listBean);
                                    sTackBean.setListBeans(listBeans);
                                }
                            }
                        }
                        // The first reply creates the adapter and layout manager; later replies
                        // hand the rebuilt groups to the existing adapter.
                        if (sCourseTrackAdapter == null && courseRecordRecyclerView != null) {
                            sCourseTrackAdapter = new SCourseTrackAdapter(timeList, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(sCourseTrackAdapter);
                        } else {
                            sCourseTrackAdapter.setData(timeList);
                        }

                    } else {
                        // An empty list shows the empty state only when the server reports total
                        // 0; otherwise the current list stays as it is.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // A reply with err 0 but no data shows the empty state, provided the views are
                    // still bound.
                    if (courseRecordEmptyRl == null) {
                        return;
                    }
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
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
    }

    /**
     * Shows the same panel as onFaile's network-available branch for a server reply with a nonzero
     * err, but leaves the empty-state view as it is.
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


    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_text:
                break;
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
        }
    }

}
